package jp.co.fenvelin.android.ninshin.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for decimal fields such as weight and height. The text may hold at most
 * integerDigits digits before the point and at most fractionDigits after it; an edit that would
 * go past either is refused. For example, with (3, 1) "52.5" is accepted and "52.55" is not.
 */
public class DecimalFilterUtil implements InputFilter {

    private final Pattern pattern;

    public DecimalFilterUtil(int integerDigits, int fractionDigits) {
        pattern = Pattern.compile("[0-9]{0," + integerDigits + "}(\\.[0-9]{0," + fractionDigits + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole text as it would be after the edit is checked, so pasting and deleting are
        // handled the same way as typing.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (pattern.matcher(result).matches()) {
            // null keeps the edit as it is.
            return null;
        }
        // Refused: keep the replaced part of dest, so nothing changes.
        return dest.subSequence(dstart, dend);
    }
}
