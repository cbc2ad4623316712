package jp.co.fenvelin.android.ninshin.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds the intents that send data to the partner's phone.
 */
public class IntentManager {

    /**
     * Opens the share chooser with a text that carries the due date (yyyyMMdd) as a link. Opened
     * on the partner's phone, the link starts MainActivity, which reads the date query parameter
     * in papa mode and stores it as the due date.
     */
    public static void createCustomIntent(Activity activity, String yoteibi) {
        String text = "出産予定日をお知らせします。\nアプリで開いてください。\n"
                + "jp.co.fenvelin.ninshin://papa?date=" + yoteibi;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "パパに送る"));
    }
}
