package jp.co.fenvelin.android.ninshin.util;

import android.content.Context;

import org.threeten.bp.DayOfWeek;

public class LocalDateUtil {

    /**
     * Indexed by DayOfWeek.getValue() - 1, Monday first.
     */
    private static final String[] WEEK_STR = {"月", "火", "水", "木", "金", "土", "日"};

    /**
     * Returns the one-character Japanese name of the day, for example "月" for MONDAY.
     */
    public static String getWeekStr(Context context, DayOfWeek dayOfWeek) {
        return WEEK_STR[dayOfWeek.getValue() - 1];
    }
}
