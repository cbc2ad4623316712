/*
 * Saves and reads the linked mamab_key in the private SharedPreferences file named by
 * KNConst.PREF_NAME, and derives the mode from NinshinKVS.isPapa(). With a null Context,
 * setMamabKey does nothing and getMamabKey returns null.
 */
package jp.lornelio.lib;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

/**
 * 連携先のmamab_keyをSharedPreferencesで管理するためのクラス
 *
 */
public class KNFirebaseUtil {
	public static int getMode() {
		// 2 and 0 equal KNConst.PREF_VAL_MODE_CONNECT and PREF_VAL_MODE_MAMA.
		return NinshinKVS.isPapa() ? 2 : 0;
	}

	public static void setMamabKey(Context context, String mamabKey) {
		if(context == null) return;

		SharedPreferences sp = context.getSharedPreferences(KNConst.PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor el = sp.edit();
		el.putString(KNConst.PREF_KEY_MAMABKEY, mamabKey);
		el.commit();
	}

	public static String getMamabKey(Context context) {
		if(context == null) return null;
		SharedPreferences sp = context.getSharedPreferences(KNConst.PREF_NAME, Context.MODE_PRIVATE);
		return sp.getString(KNConst.PREF_KEY_MAMABKEY, null);
	}
}
