package jp.co.fenvelin.android.ninshin;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.fragments.PapaFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: papa mode opened from the partner's link. */
@RunWith(RobolectricTestRunner.class)
public class PapaTest {

    static String ymd(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    static Intent link(String date) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("jp.co.fenvelin.ninshin://papa?date=" + date));
    }

    /** The scheduled alarm whose PendingIntent has this request code, null when none. */
    static ShadowAlarmManager.ScheduledAlarm alarm(Context context, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == requestCode) return a;
        }
        return null;
    }

    @Test
    public void linkOnAPapaInstallSetsTheDueDateUnlessItsDateIsBroken() throws Exception {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 30);
        MainActivity activity = AppDriver.launch();
        AppDriver.click(activity, R.id.start_papa);
        assertTrue(AppDriver.screen(activity) instanceof PapaFragment);

        activity = AppDriver.launch(link(ymd(due.getTime())));
        assertTrue(AppDriver.screen(activity) instanceof PapaFragment);
        assertEquals(ymd(due.getTime()), ymd(NinshinKVS.getSyussan()));

        // A date that does not parse leaves the stored one as it was.
        activity = AppDriver.launch(link("next-week"));
        assertTrue(AppDriver.screen(activity) instanceof PapaFragment);
        assertEquals(ymd(due.getTime()), ymd(NinshinKVS.getSyussan()));

        // The day-after-install nudge stays quiet in papa mode.
        ShadowAlarmManager.ScheduledAlarm nudge = alarm(activity, 10006);
        nudge.operation.send();
        AppDriver.settle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
