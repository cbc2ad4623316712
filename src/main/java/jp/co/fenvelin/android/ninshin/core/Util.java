/*
 * Static helpers for the update-message version check kept in PRSystemDatabase, install checks
 * over lists of package names, and theme attribute lookup. The version helpers compare and store
 * the app's versionCode as text under SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE, so
 * PRSystemDatabase.createInstance must have run first.
 */
package jp.co.fenvelin.android.ninshin.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.TypedValue;

public class Util {

	/**
	 * スリープ
	 *
	 * @param time 時間(ms)
	 */
	public static void sleep(long time) {
		// An interrupt ends the sleep early and is swallowed; Thread.sleep clears the interrupt
		// flag when it throws, so callers see no trace of it.
		try {
			Thread.sleep(time);
		} catch (InterruptedException ignore) {
		}
	}

	/**
	 * アクティビティ間で共通のアップデートメッセージバージョンチェックをする
	 */
	public static boolean checkUpdateMessageVersionCode(Context context) {
		try {
			// True only when the stored text equals the current versionCode, for example "42"
			// stored and versionCode 42; an unset row reads as empty and gives false.
			return PRSystemDatabase.getInstance().selectSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE)
					.equals(String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).versionCode));
		} catch (NameNotFoundException e) {
		}

		// エラーの場合は表示させる可能性
		return false;
	}

	/**
	 * アップデート後のバージョンコードを取得する
	 */
	public static String getUpdateMessageVersionCode() {
		return PRSystemDatabase.getInstance().selectSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE);
	}

	/**
	 * アップデート後のバージョンコードを設定する
	 */
	public static void setUpdateMessageVersionCode(Context context) {
		try {
			// Inserts when the row is missing and updates otherwise, because updateSystem changes
			// nothing for a missing sid and insertSystem fails on an existing one.
			if (PRSystemDatabase.getInstance().selectSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE).equals("")) {
				PRSystemDatabase.getInstance().insertSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE,
						String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(),
								PackageManager.GET_META_DATA).versionCode));
			} else {
				PRSystemDatabase.getInstance().updateSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE,
						String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(),
								PackageManager.GET_META_DATA).versionCode));
			}
		} catch (NameNotFoundException e) {
		}
	}

	/**
	 * アップデート後のバージョンコードを初期化する
	 */
	public static void initUpdateMessageVersionCode() {
		// A plain insert, so it throws SQLException if the row already exists.
		PRSystemDatabase.getInstance().insertSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE, "0");
	}

	/**
	 * 他社アプリのインストール一覧を取得する
	 *
	 * @param context Context
	 *
	 * @return String
	 */
	public static String getAppInstallStatus(Context context) {
		PackageManager pm = context.getPackageManager();
		StringBuilder sb = null;
		sb = new StringBuilder();

		// One character per INSTALL_APP_LIST entry in list order, "1" when the package is found
		// and "0" otherwise; with only the first and third of the twelve entries installed the
		// result is "101000000000".
		for (int i = 0; i < INSTALL_APP_LIST.length; i++) {
			// インストール状態を取得する
			try {
				pm.getApplicationInfo(INSTALL_APP_LIST[i], PackageManager.GET_META_DATA);
				sb.append("1");
			} catch (NameNotFoundException e) {
				sb.append("0");
			}
		}

		return sb.toString();
	}
	// 他社で着目しているアプリの一覧
	private static final String[] INSTALL_APP_LIST = {
			"org.amd.baby",
			"com.iaine.pregnancy",
			"jp.co.benesse.maitama",
			"com.hp.pregnancy.lite",
			"com.mas.apps.pregnancy",
			"com.tsuyuguchi.laborclock",
			"jp.co.benesse.android.tamahiyo.tamacounter",
			"com.mmbsrv.plife.jintu",
			"jp.co.stnet.medicinehandbook3",
			"jp.co.nicho.jpokusuri",
			"com.nttdocomo.medicine.notebook",
			"jp.qlife.qlifemedsappv2"
	};
	// 他社で着目しているアプリの名前一覧
	private static final String[] INSTALL_APP_NAME_LIST = {
			"いま何週？",
			"妊娠週数",
			"たまひよ妊娠",
			"妊娠＋",
			"妊娠・Sprout",
			"陣痛時計",
			"たまひよの胎動・陣痛カウンター",
			"陣痛／お腹の張りカウンター",
			"e-お薬手帳",
			"「お薬手帳プラス」",
			"アインお薬手帳",
			"総合お薬検索"
	};

	/**
	 * 自社アプリとしてインストールされているのアプリのインストール一覧を取得する
	 *
	 * @param context Context
	 *
	 * @return String
	 */
	public static String getMyAppInstallStatus(Context context) {
		PackageManager pm = context.getPackageManager();
		StringBuilder sb = null;
		sb = new StringBuilder();

		// Same encoding, over PRSystemConsts.INSTALL_MY_APP_LIST.
		for (int i = 0; i < PRSystemConsts.INSTALL_MY_APP_LIST.length; i++) {
			// インストール状態を取得する
			try {
				pm.getApplicationInfo(PRSystemConsts.INSTALL_MY_APP_LIST[i], PackageManager.GET_META_DATA);
				sb.append("1");
			} catch (NameNotFoundException e) {
				sb.append("0");
			}
		}

		return sb.toString();
	}

	public static String isInstalledwithStringReturn(Context context, String uri) {
		PackageManager pm = context.getPackageManager();

		try {
			// Prints a stack trace for each package not found; the returned text is the event
			// label in PRAnalytics.sendAppDownloadStatus.
			pm.getApplicationInfo(uri, PackageManager.GET_META_DATA);
			return "Installed";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "None";
		}
	}

	public static int getResourseIdFromTheme(Context context, int attr) {
		TypedValue outValue = new TypedValue();
		// resolveRefs true follows references to the final resource; if the theme lacks the
		// attribute, outValue keeps its default and 0 is returned.
		context.getTheme().resolveAttribute(attr, outValue, true);
		return outValue.resourceId;
	}

}
