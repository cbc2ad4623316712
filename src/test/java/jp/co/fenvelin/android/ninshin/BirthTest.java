/*
 * Tests the birth button on the home screen through AppDriver: when it is shown, relative to the
 * due date, and what a birth records. A birth is confirmed in an AlertDialog and the day then
 * comes from a date picker. The day is checked in NinshinKVS and in AppDatabase2's child, and the
 * screen should switch to CongratsSyussanFragment. Dates are compared as yyyy-MM-dd, because
 * AppDriver.daysFromToday keeps the current time of day.
 */
package jp.co.fenvelin.android.ninshin;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.next.fragments.CongratsSyussanFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "産まれた" on today's baby records the birth. */
@RunWith(RobolectricTestRunner.class)
public class BirthTest {

    /**
     * Compares days only, so differing times of day on the same date still match.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    @Test
    public void chosenBirthdayIsRecordedAndCongratulated() throws Exception {
        // A due date 10 days away is within the 21-day window where the button is shown.
        MainActivity activity = AppDriver.launchAsMama(AppDriver.daysFromToday(10));
        AppDriver.click(activity, R.id.umareta);
        confirm(DialogInterface.BUTTON_POSITIVE);
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        // Clears alarms from setup, so the later non-empty check proves the birth scheduled alarms
        // of its own.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            alarms.cancel(alarm.operation);
        }
        Calendar birthday = AppDriver.daysFromToday(-1);
        AppDriver.pickDate(birthday);

        assertEquals(DAY.format(birthday.getTime()), DAY.format(NinshinKVS.getBirthday()));
        // The birthday is stored twice, in NinshinKVS and on the child row, and both must agree.
        assertEquals(DAY.format(birthday.getTime()), DAY.format(new AppDatabase2(activity).getChild().getBirthday()));
        Fragment congrats = AppDriver.screen(activity);
        assertTrue(congrats instanceof CongratsSyussanFragment);
        String shown = ((TextView) congrats.getView().findViewById(R.id.birthday)).getText().toString();
        assertTrue(shown, shown.contains(new SimpleDateFormat("yyyy/MM/dd").format(birthday.getTime())));
        // Birth one day ago with the due date in 10 days is 11 days early; 280 − 11 = 269 matches
        // the expected count.
        assertEquals("269日", ((TextView) congrats.getView().findViewById(R.id.naka_count)).getText().toString());
        assertTrue(!shadowOf(alarms).getScheduledAlarms().isEmpty());

        // The congratulations tells the home to switch 500 ms after it opens; closing shows it.
        AppDriver.settle();
        AppDriver.click(activity, R.id.close_button);
        // The home fragment is looked up by its tag, because the congratulations screen may still
        // hold the container.
        View home = activity.getSupportFragmentManager().findFragmentByTag("HOME").getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.sanAfterLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sanBeforeLayout).getVisibility());
    }

    @Test
    public void buttonIsHiddenMoreThan21DaysBeforeTheDueDate() throws Exception {
        // At 22 days before the due date the button is hidden.
        MainActivity far = AppDriver.launchAsMama(AppDriver.daysFromToday(22));
        assertEquals(View.GONE, AppDriver.view(far, R.id.umareta).getVisibility());
    }

    @Test
    public void cancelledPickerRecordsTodayAndNotYetChangesNothing() throws Exception {
        // At exactly 21 days the button is shown, so 21 is the last day it appears.
        MainActivity activity = AppDriver.launchAsMama(AppDriver.daysFromToday(21));
        assertEquals(View.VISIBLE, AppDriver.view(activity, R.id.umareta).getVisibility());
        AppDriver.click(activity, R.id.umareta);
        // Declining the confirmation stores no birthday and opens no picker.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertNull(NinshinKVS.getBirthday());

        AppDriver.click(activity, R.id.umareta);
        confirm(DialogInterface.BUTTON_POSITIVE);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).cancel();
        AppDriver.settle();
        assertEquals(DAY.format(Calendar.getInstance().getTime()), DAY.format(NinshinKVS.getBirthday()));
        assertTrue(AppDriver.screen(activity) instanceof CongratsSyussanFragment);
    }

    private static void confirm(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppDriver.settle();
    }
}
