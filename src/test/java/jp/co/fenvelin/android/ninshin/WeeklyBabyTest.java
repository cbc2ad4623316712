/*
 * Robolectric tests that start the app with a due date or birthday a given number of days from
 * today, open the weekly baby screen with its button, and read the week or month label as the prev
 * and next buttons step through it. The pregnancy tests share openAt, which launches in the
 * mother's mode and checks that the screen opened. The after-birth test writes the init flag and
 * birthday itself before a plain launch. Stepping past week 42, before week 4 or before month 0
 * leaves the label as it was.
 */
package jp.co.fenvelin.android.ninshin;


import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.next.fragments.WeeklyBabyFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static jp.co.fenvelin.android.ninshin.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The weekly baby screen. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyBabyTest {

    /**
     * The due date is today plus daysLeft, and a negative value puts it in the past. The assertion
     * fails the test early when the button leads to some other fragment.
     */
    private static MainActivity openAt(int daysLeft) throws Exception {
        Calendar due = AppDriver.daysFromToday(daysLeft);
        MainActivity activity = AppDriver.launchAsMama(due);
        AppDriver.click(activity, R.id.weeklyBabyBtn);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentRoot) instanceof WeeklyBabyFragment);
        return activity;
    }

    @Test
    public void opensAtTheCurrentWeekAndSteps() throws Exception {
        // With 100 days left the app shows week 25. The other tests rely on 14 days past the due
        // date showing week 42, and 270 days left showing week 4.
        MainActivity activity = openAt(100);
        assertEquals("妊娠25週", text(activity, R.id.now));
        assertEquals("妊娠25週の赤ちゃん", text(activity, R.id.sizeBaby));
        assertEquals("妊娠25週のママのようすです。", text(activity, R.id.yousuMama));

        AppDriver.click(activity, R.id.prev);
        assertEquals("妊娠24週", text(activity, R.id.now));
        assertEquals("妊娠24週の赤ちゃんのようすです。", text(activity, R.id.yousuBaby));
        // The first next goes from 24 back to 25 and the second reaches 26.
        AppDriver.click(activity, R.id.next);
        AppDriver.click(activity, R.id.next);
        assertEquals("妊娠26週", text(activity, R.id.now));
    }

    @Test
    public void stopsAtWeek42() throws Exception {
        MainActivity activity = openAt(-14);
        assertEquals("妊娠42週", text(activity, R.id.now));
        AppDriver.click(activity, R.id.next);
        assertEquals("妊娠42週", text(activity, R.id.now));
    }

    @Test
    public void stopsAtWeek4() throws Exception {
        MainActivity activity = openAt(270);
        assertEquals("妊娠4週", text(activity, R.id.now));
        AppDriver.click(activity, R.id.prev);
        assertEquals("妊娠4週", text(activity, R.id.now));
    }

    @Test
    public void afterBirthStepsByMonthFrom0() throws Exception {
        // The mother's launch is skipped here. Marking init done and storing a birthday three days
        // ago before launch() makes the screen count months since birth instead of pregnancy
        // weeks.
        Calendar birth = AppDriver.daysFromToday(-3);
        NinshinKVS.setInit(true);
        NinshinKVS.setBirthday(birth.getTime());
        MainActivity activity = AppDriver.launch();
        AppDriver.click(activity, R.id.weeklyBabyBtn);
        assertEquals("生後0ヵ月", text(activity, R.id.now));
        AppDriver.click(activity, R.id.prev);
        assertEquals("生後0ヵ月", text(activity, R.id.now));
        AppDriver.click(activity, R.id.next);
        assertEquals("生後1ヵ月", text(activity, R.id.now));
        // The label expects ヵ and the text expects ヶ, as the screen shows them.
        assertEquals("生後1ヶ月の赤ちゃんのようすです。", text(activity, R.id.yousuBaby));
    }
}
