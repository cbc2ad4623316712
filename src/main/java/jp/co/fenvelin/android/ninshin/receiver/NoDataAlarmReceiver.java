/*
 * Shows reminder notifications timed from the install date: REQUEST_PUSH_DIARY at 14:00 and
 * REQUEST_PUSH_KENSHIN at 21:00 on the day after install. setAlarmIfNeeded schedules a broadcast
 * back to this receiver carrying the request code, but only while that time lies ahead.
 * AlarmController.set() calls it with REQUEST_PUSH_KENSHIN. onReceive picks the text by request
 * code and uses the code both as notification id and as content PendingIntent request code, so the
 * two kinds do not replace each other's notification or tap extra. Nothing is shown in papa mode,
 * after a birthday is stored, or while getStopGekkeibiType() is 1.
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

public class NoDataAlarmReceiver extends BroadcastReceiver {
    /**
     * This extra name differs from CampaignAlarmReceiver's, so the two receivers' tap intents
     * carry different keys.
     */
    public static final String FROM_ALARM_CODE = "from_alarm_code";
    private static final String REQUEST_CODE = "request_code";
    /**
     * Each code serves three roles: alarm request code, content request code and notification id.
     */
    public static final int REQUEST_PUSH_DIARY = 10005;
    public static final int REQUEST_PUSH_KENSHIN = 10006;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    public void onReceive(Context context, Intent data) {
        // For any other value, such as 0 when the extra is absent, neither text branch below
        // matches and no content text is set.
        int reqCode = data.getIntExtra(REQUEST_CODE, 0);
        if (NinshinKVS.isPapa() || NinshinKVS.getBirthday() != null) {
            // パパモードの場合には、終了
            // 生後も通知しないようにする

            return;
        }
        AppDatabase2 db = new AppDatabase2(context);
        Child child = db.getChild();
        if (child.getStopGekkeibiType() == 1) {
            // 月経日が止まっているのに通知がここで来てたら、通知しない
            return;
        }

        Intent startAppIntent = new Intent(context, MainActivity.class);
        // 起動元のアラームを識別するためのコード
        startAppIntent.putExtra(FROM_ALARM_CODE, reqCode);
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, reqCode, startAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel");
        builder.setSmallIcon(R.drawable.icon_status);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentIntent(contentIntent);
        builder.setContentTitle(context.getString(R.string.app_name));

        if (reqCode == REQUEST_PUSH_DIARY) {
            builder.setContentText("書いた日記はCDにできるよ！出産までにたくさん書きためておこう【詳しく見る】");
        } else if (reqCode == REQUEST_PUSH_KENSHIN) {
            builder.setContentText("次の健診はいつ？予定を登録するとアラームでお知らせします【タップで予定を登録】");
        }

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setVibrate(new long[]{0, 50, 100, 150, 200, 250, 300, 350});
        builder.setDefaults(Notification.DEFAULT_LIGHTS);

        Notification n = builder.build();
        n.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManagerCompat.from(context).notify(reqCode, n);
    }

    /**
     * Each call for a code replaces the pending alarm for that code. Unlike CampaignAlarmReceiver,
     * papa mode is not checked here; onReceive filters it out instead.
     */
    public static void setAlarmIfNeeded(Context context, int requestCode) {
        Calendar cal = getAlarmSetTime(context, requestCode);
        Calendar now = Calendar.getInstance();
        if (cal != null) {
            // 未来のときだけセットする
            if (cal.compareTo(now) >= 0) {
                Intent intent = new Intent(context, NoDataAlarmReceiver.class);
                intent.putExtra(REQUEST_CODE, requestCode);
                PendingIntent pIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pIntent);
            }
        }
    }

    private static Calendar getAlarmSetTime(Context context, int requestCode) {
        int pinstallDate = NinshinKVS.getInstallDate();
        Date installDate = new Date();
        try {
            // If parsing throws, installDate keeps its new Date() default, so the alarm falls on
            // the day after today.
            installDate = dateFormat.parse("" + pinstallDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (installDate == null) {
            return null;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(installDate);

        // Any other request code keeps the hour of the parsed date, which is 0 for a yyyyMMdd
        // value, giving midnight.
        if (requestCode == REQUEST_PUSH_DIARY) {
            cal.set(Calendar.HOUR_OF_DAY, 14);
        } else if (requestCode == REQUEST_PUSH_KENSHIN) {
            cal.set(Calendar.HOUR_OF_DAY, 21);
        }

        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Install day D with REQUEST_PUSH_KENSHIN gives D+1 at 21:00:00. The month and year roll
        // over as needed.
        cal.add(Calendar.DATE, 1);
        return cal;
    }

}
