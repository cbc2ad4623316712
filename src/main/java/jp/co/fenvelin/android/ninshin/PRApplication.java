/*
 * Contract that application classes fulfil. PRAbstractMultiDexApplication calls onCreateLogic
 * during startup, and the other methods report app name, debug mode, week counts, referrer and
 * tracker values.
 */
package jp.co.fenvelin.android.ninshin;

import android.content.Context;

public interface PRApplication {

    void onCreateLogic();

    /** デバッグモードか */
    boolean isDebugMode();

    /** 何週目か(妊娠週)を返す */
    int getPregnancyWeek();
    /** 何週目か(誕生日からの週)を返す */
    int getWeekFromBirthday();

    /** アプリ名を返す */
    String getAppName();

    /** referrerを返す */
    String getReferrer();

    /** Trackerコンポーネントの定義ID */
    int getCommonTrackerInfo();

    /** customDimension4の設定値を返す */
    String getCustomDim4Val(Context pContext);
}
