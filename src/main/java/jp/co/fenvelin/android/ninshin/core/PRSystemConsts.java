/*
 * Holds the sid keys of system_tbl rows read and written through PRSystemDatabase, plus the
 * package list whose install states Util.getMyAppInstallStatus turns into a digit string.
 */
package jp.co.fenvelin.android.ninshin.core;

/**
 * システム値群のインタフェース
 */
public interface PRSystemConsts {
	/**
	 * PRSystemDatabase.createInstance treats an empty value at sid 0 as a first install, so this
	 * key must stay 0.
	 */
	public final static long SYSTEM_KEY_UUID						= 0;
	public final static long SYSTEM_KEY_APP_NAME                    = 1;
	public final static long SYSTEM_KEY_AMOAD_SID                   = 2;
	public final static long SYSTEM_KEY_REVIEW_INSTALL_DATE 		= 3;
	public final static long SYSTEM_KEY_REVIEW_LAUNCH_TIMES 		= 4;
	public final static long SYSTEM_KEY_REVIEW_OPT_OUT 		        = 5;
	public final static long SYSTEM_KEY_MTBURN_MEDIAID		        = 6;
	public final static long SYSTEM_KEY_MTBURN_SPOTID			 	= 7;
	public final static long SYSTEM_KEY_REFERRER                    = 8;

	/**
	 * Holds "0" until the first daily app-status send, then the millisecond time of the last one.
	 */
	public final static long SYSTEM_KEY_ANALITICS_LAST_SEND_DATE    = 2000;

	/**
	 * Not seeded on first install; Util inserts it when first stored and updates it afterwards.
	 */
	public final static long SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE = 1000;

	public final static long SYSTEM_KEY_TEXT_ADVERTISE_INTERVAL 	= 3000;
	public final static long SYSTEM_KEY_TEXT_ADVERTISE_LASTSEND_TIME = 3001;

	/**
	 * Each entry's position is the index of its digit in getMyAppInstallStatus's result, so
	 * inserting or reordering shifts every later digit.
	 */
	public final static String[] INSTALL_MY_APP_LIST = {
			"jp.co.fenvelin.android.ninshin",
			"jp.co.fenvelin.android.jintsu",
			"jp.co.fenvelin.android.bpnote",
			"jp.co.fenvelin.android.okusurinote",
			"jp.co.fenvelin.android.babynote",
			"jp.co.fenvelin.android.ninshin_money",
			"jp.co.fenvelin.android.love_baby",
			"jp.lornelio.tsuin_note",
			"jp.co.fenvelin.android.love_iku_note",
			"jp.co.fenvelin.android.ninshin_shitakamo",
			"jp.co.fenvelin.android.nagara_biyou",
			"jp.co.fenvelin.android.headachenote",
			"jp.co.fenvelin.android.lunanote",
			"jp.lornelio.kenshin_book",
			"jp.co.fenvelin.android.dont_cry_baby",
			"jp.co.fenvelin.android.kaiun_stretch",
			"jp.co.fenvelin.android.diabetesnote",
			"jp.co.fenvelin.android.sango_diet",
			"jp.co.fenvelin.android.mamahiroba",
			"jp.co.fenvelin.android.tsubo_dictionary",
			"jp.co.fenvelin.android.jenerikkuikura_kantan_yi_liao",
			"jp.co.fenvelin.android.lornelio",
			"jp.co.fenvelin.android.kinenrose",
			"jp.co.fenvelin.android.echoframe"
	};
}
