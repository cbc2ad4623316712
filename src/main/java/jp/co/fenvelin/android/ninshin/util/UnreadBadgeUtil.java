package jp.co.fenvelin.android.ninshin.util;

import android.content.Context;

public class UnreadBadgeUtil {

    /**
     * Sets the unread count stored under key in the mamabiyori preferences back to 0, which marks
     * everything counted there as read.
     */
    public static void initUnreadBudgeNum(Context context, String key) {
        SharedPreferenceUtils.saveInt(context, key, 0);
    }
}
