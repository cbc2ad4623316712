/*
 * Schedules and shows a single campaign notification at 12:05 on the day after the install date.
 * AlarmController.set() calls setAlarm on the runs that get that far. setAlarm sets a broadcast
 * back to this receiver only while the computed time is still ahead, so the alarm stops being
 * renewed once that time has passed. onReceive uses the request code both as notification id and
 * as content PendingIntent request code, and passes it to MainActivity under FROM_ALARM_CODE. Papa
 * mode suppresses both scheduling and display.
 */
package jp.co.fenvelin.android.ninshin.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

public class CampaignAlarmReceiver extends BroadcastReceiver {
    /**
     * The extra name under which the request code reaches MainActivity when the notification is
     * tapped.
     */
    public static final String FROM_ALARM_CODE = "from_campaign_alarm_code";
    private static final String REQUEST_CODE = "request_code";
    public static final int REQUEST_PUSH_CAMPAIGN = 20001;

    /**
     * Parses the install date, which is stored as an eight-digit yyyyMMdd number.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    public void onReceive(Context context, Intent data) {
        if (NinshinKVS.isPapa()) {
            return;
        }
        AppDatabase2 db = new AppDatabase2(context);
        Child child = db.getChild();
        // The same suppression as in AlarmReceiver.
        if (child.getStopGekkeibiType() == 1) {
            // 月経日が止まっているのに通知がここで来てたら、通知しない
            return;
        }
        // The value is 0 when the extra is absent, and then both the notification id and the
        // content request code are 0.
        int reqCode = data.getIntExtra(REQUEST_CODE, 0);

        Intent startAppIntent = new Intent(context, MainActivity.class);
        startAppIntent.putExtra(FROM_ALARM_CODE, reqCode);
        // Using reqCode rather than AlarmReceiver's 0 keeps this content PendingIntent separate,
        // so FLAG_UPDATE_CURRENT here does not overwrite the other notification's tap intent.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, reqCode, startAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel");
        builder.setSmallIcon(R.drawable.icon_status);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentIntent(contentIntent);
        builder.setContentTitle(context.getString(R.string.app_name));

        builder.setContentText("ママびよりでプレゼントキャンペーン実施中");

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setVibrate(new long[]{0, 50, 100, 150, 200, 250, 300, 350});
        builder.setDefaults(Notification.DEFAULT_LIGHTS);

        Notification n = builder.build();
        n.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManagerCompat.from(context).notify(reqCode, n);
    }

    public static void setAlarm(Context context, int requestCode) {
        if (NinshinKVS.isPapa()) {
            return;
        }

        Calendar cal = getAlarmSetTime(context, requestCode);
        Calendar now = Calendar.getInstance();
        if (cal != null) {
            // 未来のときだけセットする
            if (cal.compareTo(now) >= 0) {
                Intent intent = new Intent(context, CampaignAlarmReceiver.class);
                intent.putExtra(REQUEST_CODE, requestCode);
                // A fixed request code means each renewal replaces the pending campaign alarm.
                PendingIntent pIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pIntent);
            }
        }
    }

    private static Calendar getAlarmSetTime(Context context, int requestCode) {
        int pinstallDate = NinshinKVS.getInstallDate();
        Date installDate = new Date();
        // If parsing throws, installDate keeps its new Date() default, and the alarm lands at
        // 12:05 the day after today.
        try {
            installDate = dateFormat.parse("" + pinstallDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (installDate == null) {
            return null;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(installDate);

        // Seconds are cleared but milliseconds are not; a parsed yyyyMMdd date already has 0 ms.
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 5);
        cal.set(Calendar.SECOND, 0);
        // The day is added after the time fields are set, and add() rolls over month and year:
        // install day D gives D+1 at 12:05:00.
        cal.add(Calendar.DATE, 1);
        return cal;
    }

}
