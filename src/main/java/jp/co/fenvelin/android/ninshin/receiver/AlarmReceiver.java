/*
 * Turns reminder broadcasts into a status-bar notification that opens MainActivity when tapped.
 * The first non-null extra among MESSAGE1 to MESSAGE4 supplies the text and the notification id 1
 * to 4. A newer message of the same kind therefore replaces the one still shown, while different
 * kinds appear side by side. Broadcasts without any of these extras show nothing, and so does
 * every broadcast while the child record's getStopGekkeibiType() is 1.
 */
package jp.co.fenvelin.android.ninshin.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {

    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("Alarm called. ");


        String message = null;
        int requestCode = -1;
        // The extras are checked in order, so an intent carrying both MESSAGE1 and MESSAGE2 shows
        // only MESSAGE1.
        if (intent.getStringExtra("MESSAGE1") != null) {
            message = intent.getStringExtra("MESSAGE1");
            requestCode = 1;
        } else if (intent.getStringExtra("MESSAGE2") != null) {
            message = intent.getStringExtra("MESSAGE2");
            requestCode = 2;
        } else if (intent.getStringExtra("MESSAGE3") != null) {
            message = intent.getStringExtra("MESSAGE3");
            requestCode = 3;
        }  else if (intent.getStringExtra("MESSAGE4") != null) {
            message = intent.getStringExtra("MESSAGE4");
            requestCode = 4;
        }

        if (requestCode == -1) {
            return;
        }

        // A missing child record does not block the notification; only type 1 does.
        Child child = new AppDatabase2(context).getChild();
        if (child != null && child.getStopGekkeibiType() == 1) {
            // 月経日が止まっているのに通知がここで来てたら、通知しない
            return;
        }


        System.out.println("Alarm called. message is " + message);
        Intent startAppIntent = new Intent(context, MainActivity.class);

        // Request code 0 with no extras means all notifications from here share one content
        // PendingIntent.
        PendingIntent
                contentIntent = PendingIntent.getActivity(
                context, 0, startAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android 8 and later the notification appears only if a channel with this id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel");
        // The vibration pattern alternates off and on durations in milliseconds, starting with a 0
        // ms wait and then 50 ms on, 100 ms off, and so on.
        builder.setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setTicker(message)
                .setSmallIcon(R.drawable.icon_status)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(contentIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[]{0, 50, 100, 150, 200, 250, 300, 350})
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        Notification n = builder.build();
        // The assignment replaces every flag the builder set with FLAG_AUTO_CANCEL alone, which
        // dismisses the notification when it is tapped.
        n.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManagerCompat.from(context).notify(requestCode, n);
    }


}
