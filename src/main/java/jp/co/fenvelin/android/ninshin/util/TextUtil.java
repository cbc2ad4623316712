package jp.co.fenvelin.android.ninshin.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class TextUtil {

    /**
     * Parses HTML text for display. FROM_HTML_MODE_LEGACY parses the same way as the older
     * single-argument call used before API 24.
     */
    public static Spanned getFromHtml(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }
}
