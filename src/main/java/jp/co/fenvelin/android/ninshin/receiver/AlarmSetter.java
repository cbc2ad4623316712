/*
 * Receives the midnight broadcast and reruns AlarmController.set(), which may schedule the next
 * one.
 */
package jp.co.fenvelin.android.ninshin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * アラーム配信が終了したら、次の日以降のアラームを再設定する。
 */
public class AlarmSetter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmController.set(context);
    }

}
