/*
 * Stores the "referrer" string extra of each received broadcast through NinshinKVS.setReferrer;
 * when the extra is absent, getStringExtra yields null and that null is passed on.
 */
package jp.co.fenvelin.android.ninshin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

public class ReferrerReceiver extends BroadcastReceiver {
    public ReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        NinshinKVS.setReferrer(referrer);
    }


}
