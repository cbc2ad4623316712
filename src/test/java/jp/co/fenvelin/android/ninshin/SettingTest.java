/*
 * Drives the settings screens of MainActivity under Robolectric and checks what each action leaves
 * in NinshinKVS, SharedPreferences, AppDatabase2 and the shadowed AlarmManager, dialogs and
 * NotificationManager. Every helper acts on the screen returned by top, the newest fragment with a
 * view that is not a dialog, and settles the main looper after each step. A test is therefore a
 * sequence of taps, item clicks and dialog confirmations whose order must match how screens are
 * pushed and popped. Alarms are cleared before a change, so any alarm found afterwards was
 * scheduled by that change.
 */
package jp.co.fenvelin.android.ninshin;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.next.fragments.SettingBabyFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.SettingBabyListFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.WeeksPregnancyCountFragment;
import jp.co.fenvelin.android.ninshin.receiver.AlarmReceiver;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static jp.co.fenvelin.android.ninshin.AppDriver.daysFromToday;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, the baby list, a baby's dates and name, the week counting. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Formats dates to the day, so stored Dates can be compared without their time of day.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    @Test
    public void settingsStoreAlarmChoicesRearmAlarmsAndOpenPages() throws Exception {
        MainActivity activity = AppDriver.launchAsMama(daysFromToday(100));
        openSettings(activity);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SETTING"));
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));

        // Clearing first means the alarms found after the tap were scheduled by it. Turning weekly
        // off still leaves alarms scheduled.
        clearAlarms(activity);
        tap(activity, R.id.alarmWeekly);
        assertFalse(NinshinKVS.isAlarmWeekly());
        assertFalse(alarms.getScheduledAlarms().isEmpty());
        clearAlarms(activity);
        tap(activity, R.id.alarmWeekly);
        assertTrue(NinshinKVS.isAlarmWeekly());
        // hasAlarm looks for a scheduled PendingIntent whose intent carries the MESSAGE2 extra,
        // the same extra that weekly builds for AlarmReceiver.
        assertTrue(hasAlarm(alarms, "MESSAGE2"));

        tap(activity, R.id.alarmKenshin);
        assertFalse(NinshinKVS.isAlarmKenshin());
        clearAlarms(activity);
        Spinner leadTime = top(activity).getView().findViewById(R.id.kenshinAlertTime);
        // Selecting index 5 of the lead-time spinner stores 5 and schedules alarms again, even
        // though the checkup alarm was just switched off.
        leadTime.setSelection(5);
        AppDriver.settle();
        assertEquals(5, NinshinKVS.getAlarmKenshinTime());
        assertFalse(alarms.getScheduledAlarms().isEmpty());

        // Each info entry pushes a WebFragment. Popping it returns to settings, so the next tap
        // finds its view on top.
        for (int id : new int[]{R.id.eulaInfo, R.id.privacyInfo, R.id.faqInfo}) {
            tap(activity, id);
            assertTrue(top(activity) instanceof WebFragment);
            activity.getSupportFragmentManager().popBackStack();
            AppDriver.settle();
        }
    }

    @Test
    public void babiesAreAddedNamedSelectedAndDeleted() throws Exception {
        MainActivity activity = AppDriver.launchAsMama(daysFromToday(100));
        // The id of the baby selected at launch; this baby is expected to be gone after the
        // deletion below.
        int first = SharedPreferenceUtils.getInt(activity, "selected_child", -1);
        openSettings(activity);
        tap(activity, R.id.manageBaby);
        ListView list = top(activity).getView().findViewById(R.id.babylist);
        assertEquals(2, list.getAdapter().getCount());

        // A new baby: a name left empty (no due date yet), then its due date and a real name.
        itemClick(list, 1);
        // The list starts with two rows, and the row at position 1 opened the screen for a new
        // baby.
        assertTrue(top(activity) instanceof SettingBabyFragment);
        // An empty name is accepted, and the due date field stays empty until a date is picked.
        rename(activity, "");
        assertEquals("", text(activity, R.id.yoteibi));
        tap(activity, R.id.yoteibi_layout);
        tap(activity, R.id.yoteibi_button);
        Calendar due2 = daysFromToday(50);
        AppDriver.pickDate(due2);
        tap(activity, R.id.back);
        // The screen shows the picked date as year, month and day with Japanese unit characters
        // and no zero padding.
        assertEquals(new SimpleDateFormat("yyyy年M月d日").format(due2.getTime()), text(activity, R.id.yoteibi));
        rename(activity, "はな");
        assertEquals("はな", text(activity, R.id.name));
        tap(activity, R.id.back);
        list = top(activity).getView().findViewById(R.id.babylist);
        assertEquals(3, list.getAdapter().getCount());
        // The new baby is read back from the database as the second child, with the name typed
        // here.
        Child second = new AppDatabase2(activity).getChildAll().get(1);
        assertEquals("はな", second.getName());
        assertEquals(1, second.getYoteibiType());

        // Selecting it makes its due date the app's.
        touchUp(((View) list.getAdapter().getItem(1)).findViewById(R.id.check_status));
        // Selection reacts to a touch-up on the check mark rather than to a click, hence touchUp.
        // The chosen baby's id goes to the selected_child preference, and its due date becomes
        // NinshinKVS's.
        assertEquals(second.getId(), SharedPreferenceUtils.getInt(activity, "selected_child", -1));
        assertEquals(DAY.format(due2.getTime()), DAY.format(NinshinKVS.getSyussan()));

        // Edit mode: the selected baby stays, the other is deleted after the dialog.
        tap(activity, R.id.right);
        list = top(activity).getView().findViewById(R.id.babylist);
        // In edit mode, clicking the selected baby at position 1 opens no new dialog; the check is
        // that the latest dialog is the same object. Clicking the other baby asks for
        // confirmation, and OK deletes it.
        Dialog before = ShadowDialog.getLatestDialog();
        itemClick(list, 1);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        itemClick(list, 0);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, new AppDatabase2(activity).getChildAll().size());
        assertNull(new AppDatabase2(activity).getChildById(first));
        list = top(activity).getView().findViewById(R.id.babylist);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void birthdayIsSetFromTheBabyScreenAndReset() throws Exception {
        // A due date 10 days away keeps the home's birth button shown.
        MainActivity activity = AppDriver.launchAsMama(daysFromToday(10));
        // Born through the home's button, then the birthday is changed on the baby's screen.
        AppDriver.click(activity, R.id.umareta);
        confirm(DialogInterface.BUTTON_POSITIVE);
        // The birth is confirmed with yesterday's date, which makes the baby screen show its
        // birthday row.
        AppDriver.pickDate(daysFromToday(-1));
        openSettings(activity);
        tap(activity, R.id.manageBaby);
        itemClick(top(activity).getView().findViewById(R.id.babylist), 0);
        assertEquals(View.VISIBLE, top(activity).getView().findViewById(R.id.umareta_layout).getVisibility());
        tap(activity, R.id.umareta_layout);
        Calendar birthday = daysFromToday(-5);
        DatePicker picker = top(activity).getView().findViewById(R.id.birthday);
        // Changing the DatePicker stores the birthday at once, before Back is pressed.
        picker.updateDate(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH));
        AppDriver.settle();
        assertEquals(DAY.format(birthday.getTime()), DAY.format(NinshinKVS.getBirthday()));
        tap(activity, R.id.back);
        assertEquals(new SimpleDateFormat("yyyy年M月d日").format(birthday.getTime()), text(activity, R.id.birthday));

        // Reset: cancel keeps it, OK clears it in the store and the app.
        tap(activity, R.id.birthday_reset_layout);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(NinshinKVS.getBirthday());
        tap(activity, R.id.birthday_reset_layout);
        // OK clears the birthday in NinshinKVS, sets it to 0 in the database and returns to the
        // baby list; the Cancel just before leaves it set.
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertNull(NinshinKVS.getBirthday());
        assertEquals(0, new AppDatabase2(activity).getChild().getBirthday());
        assertTrue(top(activity) instanceof SettingBabyListFragment);
    }

    @Test
    public void stoppedWeekCountingKeepsNotificationsQuietUntilRestarted() throws Exception {
        MainActivity activity = AppDriver.launchAsMama(daysFromToday(10));
        assertEquals(View.VISIBLE, AppDriver.view(activity, R.id.umareta).getVisibility());
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);

        openSettings(activity);
        tap(activity, R.id.manageBaby);
        // Stopping the count sets the child's stop flag to 1, and a weekly alarm then posts no
        // notification.
        toggleWeekCounting(activity);
        assertEquals(1, new AppDatabase2(activity).getChild().getStopGekkeibiType());
        new AlarmReceiver().onReceive(activity, weekly(activity));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // Back on the home, the birth button of the counting is hidden while stopped.
        activity.onBackPressed();
        AppDriver.settle();
        // back2 leaves the screen reached by Back, so the home shows again with the birth button
        // gone.
        AppDriver.click(activity, R.id.back2);
        assertEquals(View.GONE, AppDriver.view(activity, R.id.umareta).getVisibility());

        openSettings(activity);
        tap(activity, R.id.manageBaby);
        // Toggling again restarts the count, sets the flag back to 0 and lets the same weekly
        // alarm post one notification.
        toggleWeekCounting(activity);
        assertEquals(0, new AppDatabase2(activity).getChild().getStopGekkeibiType());
        new AlarmReceiver().onReceive(activity, weekly(activity));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    /**
     * Opens the first baby's week counting screen and presses whichever of stop or restart is
     * visible, so the same helper switches both ways. After OK, the app returns to the baby list.
     */
    private static void toggleWeekCounting(MainActivity activity) throws Exception {
        itemClick(top(activity).getView().findViewById(R.id.babylist), 0);
        tap(activity, R.id.weeksPregnancyCountLayout);
        assertTrue(top(activity) instanceof WeeksPregnancyCountFragment);
        View stop = top(activity).getView().findViewById(R.id.stopBtn);
        tap(activity, stop.getVisibility() == View.VISIBLE ? R.id.stopBtn : R.id.restartBtn);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(top(activity) instanceof SettingBabyListFragment);
    }

    /**
     * The intent a weekly alarm delivers, recognised by its MESSAGE2 extra.
     */
    private static Intent weekly(Context context) {
        return new Intent(context, AlarmReceiver.class).putExtra("MESSAGE2", "week");
    }

    /**
     * Opens the name dialog shown as the textInput fragment, types the name into its text field
     * and confirms with OK.
     */
    private static void rename(FragmentActivity activity, String name) throws Exception {
        tap(activity, R.id.name_layout);
        DialogFragment input = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("textInput");
        AlertDialog dialog = (AlertDialog) input.getDialog();
        ((TextView) dialog.findViewById(R.id.text)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
    }

    private static void openSettings(FragmentActivity activity) throws Exception {
        AppDriver.click(activity, R.id.setting);
    }

    /**
     * Presses a button of the newest dialog, which must be an AlertDialog or the cast fails.
     */
    private static void confirm(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppDriver.settle();
    }

    /**
     * Builds the row view from the adapter with no recycled view, so it works without a laid-out
     * ListView. The position is also passed as the item id.
     */
    private static void itemClick(ListView list, int position) throws Exception {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.settle();
    }

    /**
     * Sends a lone ACTION_UP at (0, 0) with equal down and event times, which is enough for views
     * that act on the up event.
     */
    private static void touchUp(View view) throws Exception {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AppDriver.settle();
    }

    /** The screen on top: the last fragment added to the activity that has a view. */
    private static Fragment top(FragmentActivity activity) {
        // Scans from the newest fragment backwards, skipping fragments without a view and any
        // DialogFragment, and throws an AssertionError if none is left.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getView() != null && !(fragments.get(i) instanceof DialogFragment)) return fragments.get(i);
        }
        throw new AssertionError("no screen");
    }

    /**
     * Fails with the id's resource name when the view is not on the top screen; otherwise it
     * clicks and settles.
     */
    private static void tap(FragmentActivity activity, int id) throws Exception {
        View view = top(activity).getView().findViewById(id);
        if (view == null) throw new AssertionError("not on screen: " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        AppDriver.settle();
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) top(activity).getView().findViewById(id)).getText().toString();
    }

    /**
     * Cancels each alarm's PendingIntent through the AlarmManager, so the shadow no longer lists
     * it.
     */
    private static void clearAlarms(Context context) {
        AlarmManager manager = context.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            manager.cancel(alarm.operation);
        }
    }

    /**
     * Skips alarms without a PendingIntent and returns true as soon as any saved intent has the
     * extra, whatever its value.
     */
    private static boolean hasAlarm(ShadowAlarmManager alarms, String extra) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null
                    && shadowOf(alarm.operation).getSavedIntent().getStringExtra(extra) != null) return true;
        }
        return false;
    }
}
