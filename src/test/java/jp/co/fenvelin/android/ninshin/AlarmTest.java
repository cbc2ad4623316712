/*
 * Robolectric tests of alarm scheduling and of the notifications the alarms post, with alarms
 * looked up by request code through PapaTest.alarm. mamaWithCheckup builds a mama install due in
 * 100 days and writes a checkup row straight into the kenshin table. It then sends BOOT_COMPLETED
 * so the app sets its alarms again. at and extra read back an alarm's trigger minute and its saved
 * intent extras. The tests fire the PendingIntents by hand and read the posted notifications, and
 * the last test follows an install referrer into an analytics screen view.
 */
package jp.co.fenvelin.android.ninshin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static jp.co.fenvelin.android.ninshin.PapaTest.alarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarms, their notifications and where tapping them leads; the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    /**
     * Minute precision lets trigger times be compared without seconds or milliseconds.
     */
    private static final SimpleDateFormat MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /** Today plus days, at hour:minute, as yyyy-MM-dd HH:mm. */
    static String day(int days, int hour, int minute) {
        // Starts from AppDriver.daysFromToday and sets hour and minute, leaving seconds as they
        // were, which MINUTE then drops.
        Calendar c = AppDriver.daysFromToday(days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return MINUTE.format(c.getTime());
    }

    private static String at(Context context, int requestCode) {
        // A code with no alarm makes alarm return null, so at would throw here. Tests that expect
        // no alarm call alarm directly instead.
        return MINUTE.format(alarm(context, requestCode).getTriggerAtMs());
    }

    private static String extra(Context context, int requestCode, String key) {
        // Reads the Intent saved inside the alarm's PendingIntent, so it shows what the app
        // actually scheduled.
        return shadowOf(alarm(context, requestCode).operation).getSavedIntent().getStringExtra(key);
    }

    /** A mama install due in 100 days (week 25 day 5) with a checkup at this time; the device restarts. */
    static MainActivity mamaWithCheckup(String checkup) throws Exception {
        Calendar due = AppDriver.daysFromToday(100);
        MainActivity activity = AppDriver.launchAsMama(due);
        // The row takes the selected child id from preferences, so the checkup belongs to the
        // launched install's child.
        new AppDatabase2(activity).getWritableDatabase().execSQL(
                "insert into kenshin (child_id, kenshin_title, kenshin_desc, kenshin_date) values (?, ?, ?, ?)",
                new Object[]{SharedPreferenceUtils.getInt(activity, "selected_child", -1), "妊婦健診", "", checkup});
        // setPackage makes the boot broadcast explicit so the app's receiver gets it, and settle
        // lets the alarms be set again.
        activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(activity.getPackageName()));
        AppDriver.settle();
        return activity;
    }

    static Notification posted(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(id);
        // A notification id that was never posted gives null here, so this line fails on it too.
        assertEquals("channel", n.getChannelId());
        return n;
    }

    static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void alarmsAtBootPostTheirNotifications() throws Exception {
        // The checkup is two days out at 23:59.
        String checkup = day(2, 23, 59);
        MainActivity activity = mamaWithCheckup(checkup);

        // Week 26 begins in two days: the weekly message at 8:03; the re-arm at midnight; the nudge
        // and the campaign the day after install.
        assertEquals(day(2, 8, 3), at(activity, 10002));
        assertTrue(extra(activity, 10002, "MESSAGE2").startsWith("今日で妊娠25週です♪"));
        assertEquals(day(1, 0, 0), at(activity, 10000));
        assertEquals(day(1, 21, 0), at(activity, 10006));
        // 20001 is the same campaign code that opens the campaign page in AdsTest.
        assertEquals(day(1, 12, 5), at(activity, 20001));
        // Reminding "at the time" looks at today's checkups only.
        assertNull(alarm(activity, 10001));

        // Settings: remind two days before.
        AppDriver.click(activity, R.id.setting);
        Spinner lead = AppDriver.view(activity, R.id.kenshinAlertTime);
        // Index 6 is the two-day lead. The listener is called by hand so the change is applied at
        // once.
        lead.setSelection(6);
        lead.getOnItemSelectedListener().onItemSelected(lead, null, 6, 6);
        AppDriver.settle();
        // Two days before a 23:59 checkup that is two days away gives 23:59 today.
        assertEquals(day(0, 23, 59), at(activity, 10001));
        assertEquals(checkup + " 妊婦健診の予定です", extra(activity, 10001, "MESSAGE1"));

        // Sends each alarm's PendingIntent directly, as the AlarmManager would at its trigger
        // time.
        for (int code : new int[]{10001, 10002, 10006, 20001}) {
            alarm(activity, code).operation.send();
        }
        AppDriver.settle();
        // The checkup alarm posts under id 1 and the weekly one under id 2, while the nudge and
        // the campaign use their request codes as ids.
        assertEquals(checkup + " 妊婦健診の予定です", text(posted(activity, 1)));
        assertTrue(text(posted(activity, 2)).startsWith("今日で妊娠25週です♪"));
        Notification nudge = posted(activity, 10006);
        assertTrue(text(nudge).startsWith("次の健診はいつ？"));
        Notification campaign = posted(activity, 20001);
        assertTrue(text(campaign).contains("プレゼントキャンペーン"));

    }

    /**
     * A checkup today at 23:59 with the default lead is armed at its own time. Switching a kind
     * off cancels its alarm, and switching it on sets it again. With stop_gekkeibi_type set to 1,
     * PendingIntents captured earlier still reach the receivers, yet none posts.
     */
    @Test
    public void switchesTurnAlarmsOffAndStopModeKeepsThemQuiet() throws Exception {
        MainActivity activity = mamaWithCheckup(day(0, 23, 59));
        assertEquals(day(0, 23, 59), at(activity, 10001));
        // Captured before the switches change, so they can still be sent after their alarms are
        // cancelled or set again.
        PendingIntent weekly = alarm(activity, 10002).operation;
        PendingIntent nudge = alarm(activity, 10006).operation;
        PendingIntent campaign = alarm(activity, 20001).operation;

        AppDriver.click(activity, R.id.setting);
        AppDriver.click(activity, R.id.alarmWeekly);
        AppDriver.click(activity, R.id.alarmKenshin);
        assertNull(alarm(activity, 10002));
        assertNull(alarm(activity, 10001));
        AppDriver.click(activity, R.id.alarmWeekly);
        assertNotNull(alarm(activity, 10002));

        // Stop mode: the child's period count is stopped; no receiver posts anything.
        new AppDatabase2(activity).getWritableDatabase().execSQL("update child set stop_gekkeibi_type = 1");
        weekly.send();
        nudge.send();
        campaign.send();
        AppDriver.settle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    /**
     * The papa install opens through the PapaTest link carrying the due date. Its weekly alarm is
     * set for 12:03 instead of the mama's 8:03, and the text reports the mama's week 26.
     */
    @Test
    public void papaGetsTheWeeklyMessageAtNoon() throws Exception {
        Calendar due = AppDriver.daysFromToday(100);
        AppDriver.click(AppDriver.launch(), R.id.start_papa);
        MainActivity activity = AppDriver.launch(PapaTest.link(PapaTest.ymd(due.getTime())));
        activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(activity.getPackageName()));
        AppDriver.settle();
        assertEquals(day(2, 12, 3), at(activity, 10002));
        alarm(activity, 10002).operation.send();
        AppDriver.settle();
        assertEquals("今日でママは妊娠26週になりました♪", text(posted(activity, 2)));
    }

    @Test
    public void installReferrerReachesAnalytics() throws Exception {
        MainActivity activity = AppDriver.launch();
        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(activity.getPackageName()).putExtra("referrer", "utm_source=partner"));
        AppDriver.settle();
        assertEquals("utm_source=partner", ((PRApplication) activity.getApplication()).getReferrer());

        AppDriver.click(activity, R.id.start_papa);
        // mCommonTracker is private, so reflection reads it to reach the hits it has sent.
        Field field = PRAnalytics.class.getDeclaredField("mCommonTracker");
        field.setAccessible(true);
        List<Map<String, String>> hits = ((Tracker) field.get(PRAnalytics.getInstance())).getSentHits();
        // The daily sister-app events come from a thread of their own, with the referrer read before
        // it was stored, so the screen view is looked up among the hits.
        Map<String, String> screen = null;
        for (Map<String, String> hit : hits) {
            // If several hits match, the last one is kept.
            if ("パパなうp1".equals(hit.get("&cd")) && "screenview".equals(hit.get("&t"))) screen = hit;
        }
        assertEquals("utm_source=partner", screen.get("&cd1"));
    }
}
