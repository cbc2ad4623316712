/*
 * Responds to every broadcast it is registered for by registering the app's alarms through
 * AlarmController.set, without reading the intent.
 */
package jp.co.fenvelin.android.ninshin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //アラームの登録
        AlarmController.set(context);
    }
}
