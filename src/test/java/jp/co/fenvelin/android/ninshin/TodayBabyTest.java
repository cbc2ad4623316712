/*
 * Launches the app as mama, either with a due date or after birth with only a birthday, and reads
 * the home tab's texts to check the day count, stage and messages. It then follows the camera and
 * weight buttons.
 */
package jp.co.fenvelin.android.ninshin;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.activities.TodayBabyShareActivity;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.ui.fragment.TodayBabyFragment;
import jp.co.fenvelin.android.ninshin.ui.fragment.WeightGraphFragment;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static jp.co.fenvelin.android.ninshin.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's baby on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class TodayBabyTest {

    @Test
    public void showsTheDayOfThePregnancyAndItsTexts() throws Exception {
        Calendar due = AppDriver.daysFromToday(100);
        MainActivity activity = AppDriver.launchAsMama(due);

        // 280 - 100 = 180 days = 25 weeks 5 days, the 7th 28-day month
        assertEquals("100", text(activity, R.id.yoteibi_count));
        // 180 days is written as 25w5d: 25 × 7 = 175, plus 5.
        assertEquals("25w5d", text(activity, R.id.week_day));
        assertEquals("妊娠7ヶ月", text(activity, R.id.today_month));
        assertEquals("妊娠25週5日の赤ちゃん", text(activity, R.id.sanBeforeBabyMessage));
        assertEquals("妊娠25週5日のママへのひとことです。", text(activity, R.id.sanBeforeMamaMessage));
        assertEquals("体さわってさわって〜!", text(activity, R.id.hukidashi));
        // With 100 days to go, the birth button stays hidden.
        assertEquals(View.GONE, AppDriver.view(activity, R.id.umareta).getVisibility());

        // The storage permission is granted beforehand; the camera button is then expected to
        // start TodayBabyShareActivity carrying the baby info extra.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(activity, R.id.cameraButton);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(TodayBabyShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.hasExtra(TodayBabyFragment.INTENT_TODAY_BABY_INFO));

        // The weight button replaces the fragment in fragmentRoot with the weight graph.
        AppDriver.click(activity, R.id.weightSeeBtn);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentRoot) instanceof WeightGraphFragment);
    }

    @Test
    public void afterBirthShowsTheAge() throws Exception {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, -2);
        // Marks setup as done and sets only a birthday two months back, before launch, so the app
        // opens after birth.
        NinshinKVS.setInit(true);
        NinshinKVS.setBirthday(birth.getTime());
        MainActivity activity = AppDriver.launch();

        // Calendar months start at 0, hence the + 1. For example, a birth 61 days ago expects
        // 生後61日目 and 産後61日目の赤ちゃん.
        long days = ChronoUnit.DAYS.between(LocalDate.of(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH) + 1,
                birth.get(Calendar.DAY_OF_MONTH)), LocalDate.now());
        // The big count shows whole months, 2, with ヶ月 as its unit, and the before-birth layout is
        // hidden.
        assertEquals("2", text(activity, R.id.yoteibi_count));
        assertEquals("ヶ月", text(activity, R.id.one_day));
        assertEquals("生後" + days + "日目", text(activity, R.id.sanAfterDay));
        assertEquals("産後" + days + "日目の赤ちゃん", text(activity, R.id.sanAfterMamaMessage));
        assertEquals(View.GONE, AppDriver.view(activity, R.id.sanBeforeLayout).getVisibility());
    }
}
