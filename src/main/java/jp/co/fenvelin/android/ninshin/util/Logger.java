package jp.co.fenvelin.android.ninshin.util;

import android.util.Log;

/**
 * Debug log output of the app under one tag.
 */
public class Logger {

    private static final String TAG = "ninshin";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, throwable.toString(), throwable);
    }
}
