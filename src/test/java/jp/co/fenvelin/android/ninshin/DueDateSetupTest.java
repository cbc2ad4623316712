/*
 * Covers three ways through first-run setup as mama: a due date given, a due date followed by a
 * last-period date, and skip. Each test reads the outcome in three places: NinshinKVS, the Child
 * row chosen by the "selected_child" preference, and texts on the home screen. day() cuts dates to
 * yyyy-MM-dd so that the time of day never affects the comparisons.
 */
package jp.co.fenvelin.android.ninshin;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.ui.fragment.MamaFragment;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The first-run due-date setup. */
@RunWith(RobolectricTestRunner.class)
public class DueDateSetupTest {

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static Child selectedChild(MainActivity activity) {
        // A missing preference gives id -1, and callers use the result without a null check, so a
        // failed setup shows up as a NullPointerException.
        return new AppDatabase2(activity).getChildById(SharedPreferenceUtils.getInt(activity, "selected_child", -1));
    }

    @Test
    public void dueDateIsStoredAndHomeOpensWithTutorial() throws Exception {
        Calendar due = AppDriver.daysFromToday(100);
        MainActivity activity = AppDriver.launchAsMama(due);

        assertTrue(AppDriver.screen(activity) instanceof MamaFragment);
        // The tutorial dialog is found by its fragment tag, so it is attached when home first
        // shows.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TutorialDialog"));
        // Type 1 goes with a stored due date (syussan), both in NinshinKVS and on the child.
        assertEquals(1, NinshinKVS.getYoteibiType());
        assertEquals(day(due.getTime()), day(NinshinKVS.getSyussan()));
        Child child = selectedChild(activity);
        assertEquals(1, child.getYoteibiType());
        assertEquals(day(due.getTime()), day(new Date(child.getYoteibi())));
        assertEquals("赤ちゃん", ((TextView) AppDriver.view(activity, R.id.title)).getText().toString());
    }

    /** "Complete" waits for a date; the date picked last decides the type. */
    @Test
    public void lastPeriodPickedAfterDueDateWins() throws Exception {
        MainActivity activity = AppDriver.launch();
        AppDriver.click(activity, R.id.start_mama);
        // Complete stays disabled until a date has been picked.
        assertFalse(AppDriver.view(activity, R.id.complete).isEnabled());

        Calendar due = AppDriver.daysFromToday(100);
        AppDriver.click(activity, R.id.yoteibi_button);
        AppDriver.pickDate(due);
        Calendar period = AppDriver.daysFromToday(-70);
        AppDriver.click(activity, R.id.gekkei_button);
        AppDriver.pickDate(period);
        assertTrue(AppDriver.view(activity, R.id.complete).isEnabled());
        AppDriver.click(activity, R.id.complete);

        assertTrue(AppDriver.screen(activity) instanceof MamaFragment);
        // With the last-period date picked last, the type is 0, gekkei is stored and syussan is
        // null, even though a due date was picked first.
        assertEquals(0, NinshinKVS.getYoteibiType());
        assertEquals(day(period.getTime()), day(NinshinKVS.getGekkei()));
        assertNull(NinshinKVS.getSyussan());
        assertEquals(day(period.getTime()), day(new Date(selectedChild(activity).getGekkeibi())));
        // 70 days since the last period is exactly 10 weeks, which shows as 10w0d.
        assertEquals("10w0d", ((TextView) AppDriver.view(activity, R.id.week_day)).getText().toString());
    }

    @Test
    public void skipStoresAChildWithoutDates() throws Exception {
        MainActivity activity = AppDriver.launch();
        AppDriver.click(activity, R.id.start_mama);
        AppDriver.click(activity, R.id.skip);

        assertTrue(AppDriver.screen(activity) instanceof MamaFragment);
        // Skip still stores a child, with type -1, and home shows "---" in place of the due-date
        // count, plus a prompt to register a due date.
        assertEquals(-1, selectedChild(activity).getYoteibiType());
        assertEquals("---", ((TextView) AppDriver.view(activity, R.id.yoteibi_count)).getText().toString());
        assertEquals("予定日を登録すると、毎日のひとことが表示されます。",
                ((TextView) AppDriver.view(activity, R.id.sanBeforeMamaMessage)).getText().toString());
    }
}
