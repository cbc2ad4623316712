package jp.co.fenvelin.android.ninshin;

/**
 * buildConfig の生成クラス.
 */

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jp.co.fenvelin.android.ninshin";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "6.6.0";
  public static final int VERSION_CODE = 143;
}
