/*
 * Drives the checkup screen through the running app under Robolectric. Each test launches
 * MainActivity as a mama due in 100 days, opens the diary list from the calendar tab and reaches
 * the checkup form through newCheckup. Assertions read the three places a save touches: the
 * selected child's database rows via kenshins, the alarm found by its request code via reminder,
 * and the activity Robolectric records as started for the send to LINE. The first test then edits
 * and deletes that same record, so its steps must run in the order written.
 */
package jp.co.fenvelin.android.ninshin;

import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRSystemConsts;
import jp.co.fenvelin.android.ninshin.core.PRSystemDatabase;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.next.fragments.DiaryListFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.KenshinFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static jp.co.fenvelin.android.ninshin.AppDriver.click;
import static jp.co.fenvelin.android.ninshin.AppDriver.settle;
import static jp.co.fenvelin.android.ninshin.AppDriver.shown;
import static jp.co.fenvelin.android.ninshin.AppDriver.row;
import static jp.co.fenvelin.android.ninshin.AppDriver.text;
import static jp.co.fenvelin.android.ninshin.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkups with their reminder and the schedule handed to LINE. */
@RunWith(RobolectricTestRunner.class)
public class KenshinTest {

    @Test
    public void addSetsReminderAndSendsToLineThenEditAndDelete() throws Exception {
        Calendar due = AppDriver.daysFromToday(100);
        MainActivity activity = AppDriver.launchAsMama(due);
        // The settings screen's choice "2日前" (its position 6 is what it stores).
        NinshinKVS.setAlarmKenshinTime(6);
        click(activity, R.id.calendar);
        click(activity, R.id.diaryList);
        DiaryListFragment list = shown(activity, DiaryListFragment.class);
        View page = newCheckup(activity, list);

        // No title: refused.
        tap(page, R.id.save_button);
        // Saving with an empty title only shows a toast, and the zero count proves nothing reached
        // the database.
        assertEquals("タイトルを入力してください", ShadowToast.getTextOfLatestToast());
        assertEquals(0, kenshins(activity).size());

        // The checkup is two days ahead at 23:59, so a reminder two days earlier falls on today at
        // 23:59, which is still in the future for any run before that minute.
        Calendar day = AppDriver.daysFromToday(2);
        tap(page, R.id.kenshin_date);
        AppDriver.pickDate(day);
        tap(page, R.id.kenshin_time);
        AppDriver.pickTime(23, 59);
        ((EditText) page.findViewById(R.id.kenshin_title)).setText("妊婦健診");
        ((EditText) page.findViewById(R.id.kenshin_memo)).setText("母子手帳");
        // Selecting the check button turns on sending to LINE for this save.
        tap(page, R.id.check_button);
        // Drains every activity Robolectric recorded as started before saving, so the
        // getNextStartedActivity call after saving returns only what the save itself started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // only what saving starts counts
        }
        tap(page, R.id.save_button);

        // This is the expected text of the stored date and time. For a checkup two days ahead it
        // is that day as yyyy-MM-dd plus " 23:59", and the same text prefixes the alarm's message.
        String when = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 23:59";
        List<Kenshin> saved = kenshins(activity);
        assertEquals(1, saved.size());
        assertEquals("母子手帳", saved.get(0).getMemo());
        assertEquals(when, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(saved.get(0).getDateTime()));

        // The reminder rings two days before, at the checkup's time.
        ShadowAlarmManager.ScheduledAlarm alarm = reminder(activity);
        // Rebuilds the expected trigger time: the checkup day minus 2 days (the setting 6 stored
        // above), at 23:59, with seconds and milliseconds cleared. It must equal the alarm's time
        // to the millisecond.
        Calendar ring = (Calendar) day.clone();
        ring.add(Calendar.DATE, -2);
        ring.set(Calendar.HOUR_OF_DAY, 23);
        ring.set(Calendar.MINUTE, 59);
        ring.set(Calendar.SECOND, 0);
        ring.set(Calendar.MILLISECOND, 0);
        assertEquals(ring.getTimeInMillis(), alarm.triggerAtTime);
        // The alarm's PendingIntent carries the reminder text in extra MESSAGE1, built from the
        // date, the time and the title.
        assertEquals(when + " 妊婦健診の予定です", shadowOf(alarm.operation).getSavedIntent().getStringExtra("MESSAGE1"));

        // After draining, the first started activity is the ACTION_SEND aimed at LINE's package,
        // and its text must mention both the time and the title.
        Intent line = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, line.getAction());
        assertEquals("jp.naver.line.android", line.getPackage());
        String text = line.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("23:59") && text.contains("妊婦健診"));

        // The list shows it; edit the title with sending switched off.
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        // The adapter counts two items for one checkup. The checkup sits at position 1, and its
        // title is shown with the time appended.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("妊婦健診 23:59", text(rows, 1, R.id.kenshin_title));
        row(rows, 1).findViewById(R.id.kenshin_layout_base).performClick();
        settle();
        page = shown(activity, KenshinFragment.class).requireView();
        assertEquals("妊婦健診", ((EditText) page.findViewById(R.id.kenshin_title)).getText().toString());
        // The sending choice made at creation is restored when the record is reopened. Tapping the
        // button switches sending off, which is why no activity starts after this save.
        assertTrue(page.findViewById(R.id.check_button).isSelected());
        tap(page, R.id.check_button);
        ((EditText) page.findViewById(R.id.kenshin_title)).setText("血液検査");
        tap(page, R.id.save_button);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Editing updates the one row in place rather than adding a second. The reminder is
        // rescheduled with the new title in MESSAGE1.
        assertEquals("血液検査", kenshins(activity).get(0).getTitle());
        assertEquals(1, kenshins(activity).size());
        assertEquals("血液検査 23:59", text(rows, 1, R.id.kenshin_title));
        assertEquals(when + " 血液検査の予定です", shadowOf(reminder(activity).operation).getSavedIntent().getStringExtra("MESSAGE1"));

        // Delete it.
        row(rows, 1).findViewById(R.id.kenshin_layout_base).performClick();
        settle();
        // Delete asks for confirmation. Only the positive button removes the row, and afterwards
        // the list shows no items at all, the other item included.
        click(activity, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, kenshins(activity).size());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void withoutLineTheCheckupIsSavedAndTheUserTold() throws Exception {
        Calendar due = AppDriver.daysFromToday(100);
        MainActivity activity = AppDriver.launchAsMama(due);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when nothing
        // resolves a started intent, as with the send to LINE here. The app answers with the toast
        // but still keeps the record and its list item.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity, R.id.calendar);
        click(activity, R.id.diaryList);
        DiaryListFragment list = shown(activity, DiaryListFragment.class);
        View page = newCheckup(activity, list);
        ((EditText) page.findViewById(R.id.kenshin_title)).setText("両親学級");
        tap(page, R.id.check_button);
        tap(page, R.id.save_button);
        assertEquals("LINEがインストールされていません", ShadowToast.getTextOfLatestToast());
        assertEquals("両親学級", kenshins(activity).get(0).getTitle());
        assertEquals(2, ((RecyclerView) list.requireView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void anUpdateFromVersion82LeavesSendingOff() throws Exception {
        // The first launch stores the mama's setup. The update-message key is then set to 82
        // before the second launch reads it.
        AppDriver.launchAsMama(AppDriver.daysFromToday(100));
        // Started again as updated from version 82: the start sets its own flag, not the checkup's.
        PRSystemDatabase.getInstance().updateSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE, "82");
        MainActivity activity = AppDriver.launch();
        click(activity, R.id.calendar);
        click(activity, R.id.diaryList);
        View page = newCheckup(activity, shown(activity, DiaryListFragment.class));
        // A new checkup opened after that start begins with sending switched off.
        assertFalse(page.findViewById(R.id.check_button).isSelected());
    }

    /** The diary list's write button, then "checkup" in its menu. */
    private static View newCheckup(FragmentActivity activity, DiaryListFragment list) throws InterruptedException {
        // The write button opens a list dialog whose item 1 is the checkup entry. settle lets the
        // fragment transaction finish before the form's view is taken.
        tap(list.requireView(), R.id.write_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        return shown(activity, KenshinFragment.class).requireView();
    }

    /**
     * Finds the checkup reminder among all scheduled alarms by its PendingIntent's request code,
     * 10001. Alarms without a PendingIntent are skipped, and when nothing matches the test fails.
     */
    private static ShadowAlarmManager.ScheduledAlarm reminder(FragmentActivity activity) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (a.operation != null && shadowOf(a.operation).getRequestCode() == 10001) return a;
        }
        throw new AssertionError("no checkup reminder");
    }

    /**
     * Reads every checkup stored for the child id saved under selected_child, or for -1 when that
     * preference is missing.
     */
    private static List<Kenshin> kenshins(FragmentActivity activity) {
        return new AppDatabase2(activity).getKinshinAll(SharedPreferenceUtils.getInt(activity, "selected_child", -1));
    }
}
