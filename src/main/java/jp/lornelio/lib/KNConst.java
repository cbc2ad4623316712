/*
 * Holds shared constants: the service base URL and app query parameter, the SharedPreferences file
 * name and its keys, and the numeric mode values. KNFirebaseUtil reads PREF_NAME and
 * PREF_KEY_MAMABKEY from here.
 */
package jp.lornelio.lib;

/**
 * 
 * API 定数
 *
 */
public class KNConst {

	public static final String BASE_URL = "https://app-service.example";
	/**
	 * A ready-made key=value pair rather than a bare id.
	 */
	public static final String APP_ID = "app=2";
	public static final String PREF_NAME = "knp_app_user_info";
	public static final String PREF_KEY_USER_KEY = "user_key";
	public static final String PREF_KEY_MAMABKEY = "mamab_key";
	public static final String PREF_KEY_MODE = "mode";
	public static final String PREF_KEY_DEVICE_TOKEN = "device_token";
	public static final String PREF_KEY_UUID = "uuid";
	public static final String PREF_KEY_SELECTED_CHILD = "selected_child";
	public static final String PREF_KEY_INIT_FAMILY = "init_family";

	// mode
	/** モード：ママ */
	public static final long PREF_VAL_MODE_MAMA    = 0;
	/** モード：家族 */
	public static final long PREF_VAL_MODE_FAMILY  = 1;
	/** モード：接続 */
	public static final long PREF_VAL_MODE_CONNECT = 2;

}
