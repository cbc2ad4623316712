/*
 * Thin static wrappers around one app-private SharedPreferences file. Each save method opens the
 * file named by PREF_KEY, writes one typed value under the caller's key and commits it; the
 * matching get method reads that key back and returns the caller's default when the key is absent.
 * The String constants are the key names that callers pass in. Only the save method a caller picks
 * fixes the type stored under a key, so every read and write of one key must use the same type.
 */
package jp.co.fenvelin.android.ninshin.util;

import android.content.Context;

public class SharedPreferenceUtils {
    /**
     * This is the name of the preference file, not a key. Every method opens the file by this
     * name, so renaming it would make all previously saved values unreachable.
     */
    public static final String PREF_KEY = "mamabiyori";
    public static final String AR_SUPPORT = "ar_support";
    public static final String SHOW_RESETTING_DIALOG = "show_resetting_dialog";
    public static final String TARGET_WEIGHT_TYPE = "target_weight_type"; //!< 目標体重の設定状況
    public static final String BEFORE_PREGNANCY_HEIGHT = "before_pregnancy_height"; //!< 妊娠前の身長
    public static final String BEFORE_PREGNANCY_WEIGHT = "before_pregnancy_weight"; //!< 妊娠前の体重
    public static final String BEFORE_PREGNANCY_TARGET_WEIGHT = "before_pregnancy_target_weight"; //!< 妊娠前の目標体重
    public static final String BEFORE_PREGNANCY_TARGET_WEIGHT_GAIN = "before_pregnancy_target_weight_gain"; //!< 妊娠前の目標体重(増加量)
    public static final String POSTPARTUM_TARGET_WEIGHT = "postpartum_target_weight"; //!< 出産後の目標体重
    public static final String POSTPARTUM_HEIGHT = "postpartum_height"; //!< 出産後の身長
    public static final String SHOW_WEIGHT_GAIN_CHANGE_DIALOG = "show_weight_gain_change_dialog";
    public static final String SHOW_FOOD_LIST_DIALOG = "show_food_list_dialog";
    public static final String SHOW_AD = "show_ad"; // 広告表示メモリー
    public static final String SHOW_ALBUM_DIALOG = "show_album_dialog";
    /**
     * The constant name and its key string differ. Stored data lives under the string, so the
     * string must stay as it is.
     */
    public static final String MEMORY_NINISHIN = "memory_ninshin"; // 妊娠中or育児中のメモリー
    public static final String TODAY_BABY_SAVE_TAP = "today_baby_save_tap";
    public static final String CLICK_AD_SANZEN = "click_ad_sanzen"; // 妊娠タブ広告クリック回数メモリー
    public static final String AD_DISPLAY_TIME_SANZEN = "ad_display_time_sanzen";
    public static final String CLICK_AD_SANGO = "click_ad_sango"; // 育児タブ広告クリック回数メモリー
    public static final String AD_DISPLAY_TIME_SANGO = "ad_display_time_sango";
    public static final String IS_DURING_PREGNANCY_WEIGHT = "is_during_pregnancy_weight";
    public static final String SHOW_YOGA_DIALOG = "show_yoga_dialog"; //!< ヨガのダイアログを表示するか否か
    /**
     * This key string also differs from the constant name, and saved counts are found only under
     * the string.
     */
    public static final String ADVICE_UNREAD_BADGE_NUM = "advice_tab_notification_num"; // アドバイス未読数を保持
    public static final String DB_MIGRATE_FINISHED = "db_migrate_finished";
    public static final String SHOW_JINTSU_KITAKAMO_36W0D_DISPLAY = "show_jintsu_kitakamo_36w0d_display";
    public static final String SHOW_JINTSU_KITAKAMO_38W0D_DISPLAY = "show_jintsu_kitakamo_38w0d_display";

    // 選択されている子供
    public static final String SELECTED_CHILD = "selected_child";

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory values at once, so a following get sees the new value. It
        // writes to disk in the background and reports no failure to the caller.
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // defaultValue is returned only when the key is absent. If the key holds a value of
        // another type, SharedPreferences throws ClassCastException.
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    public static void saveLong(Context context, String key, long value) {
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .getLong(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        // Passing null as value removes the key, so a later getString returns its default.
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    public static void saveFloat(Context context, String key, float value) {
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .getFloat(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        // After removal, every get for this key returns its default until the key is saved again.
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .edit().remove(key).apply();
    }
}
