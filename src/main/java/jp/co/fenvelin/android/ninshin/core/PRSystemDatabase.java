/*
 * Stores string values keyed by integer in a SQLite file through SQLiteOpenHelper, as one shared
 * instance set by createInstance and read through getInstance. createInstance seeds default system
 * rows whenever the sid 0 row reads empty. Each accessor is synchronized on the instance, opens
 * the database, runs one statement and closes it, so calls from different threads run one at a
 * time. Reads return an empty string when no row matches; inserts need a sid not yet present, and
 * updates need one that is.
 */
package jp.co.fenvelin.android.ninshin.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.UUID;

import jp.co.fenvelin.android.ninshin.PRApplication;

public class PRSystemDatabase extends SQLiteOpenHelper {

	/**
	 * インスタンス取得用
	 */
	private static PRSystemDatabase instance;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public PRSystemDatabase(Context context) {
		// Schema version 1; raising it makes the helper call onUpgrade, which leaves the tables as
		// they are.
		super(context, "library2.db", null, 1);
	}
	/**
	 * インスタンス生成
	 * @param context
	 * @param app
	 */
	public static PRSystemDatabase createInstance(Context context, PRApplication app) {
		// Reassigning instance discards any earlier helper. The seed block runs only while sid 0
		// reads empty, so the defaults are written once per database file.
		instance = new PRSystemDatabase(context);
		
		// 最初のインストールの場合
		if (instance.selectSystem(0).equals("")) {
			// UUIDを登録する
			instance.insertSystem(PRSystemConsts.SYSTEM_KEY_UUID, UUID.randomUUID().toString());
			// アプリ名を登録する.
			instance.insertSystem(PRSystemConsts.SYSTEM_KEY_APP_NAME, app.getAppName());
			// インストール日
			instance.insertSystem(PRSystemConsts.SYSTEM_KEY_REVIEW_INSTALL_DATE, String.valueOf(System.currentTimeMillis()));
			// 起動回数
			instance.insertSystem(PRSystemConsts.SYSTEM_KEY_REVIEW_LAUNCH_TIMES, String.valueOf(0));
			//レビュー促進オプトアウト
			instance.insertSystem(PRSystemConsts.SYSTEM_KEY_REVIEW_OPT_OUT, String.valueOf(false));
			//アプリ解析
			instance.insertSystem(PRSystemConsts.SYSTEM_KEY_ANALITICS_LAST_SEND_DATE, String.valueOf(0));
			//テキスト広告
			instance.insertSystem(PRSystemConsts.SYSTEM_KEY_TEXT_ADVERTISE_INTERVAL, String.valueOf(0));
		}

		return instance;
	}
	
	/**
	 * インスタンス取得
	 * @return PRSystemDatabase
	 */
	public static PRSystemDatabase getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs lazily on the first getReadableDatabase or getWritableDatabase call, after the
		// field initializers, so the SQL string fields declared further down are already set.
		db.execSQL(CREATE_SYSTEM);
		db.execSQL(CREATE_SETTING);
		db.execSQL(CREATE_ALARM);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 初回はなにもしない
	} 
	
	/** システム値テーブル作成SQL */
	private final String CREATE_SYSTEM = "CREATE TABLE system_tbl (sid INTEGER PRIMARY KEY, value TEXT)";
	/** システム値テーブルインサートSQL */
	private final String INSERT_SYSTEM = "INSERT INTO system_tbl VALUES (?, ?)";
	/** システム値テーブルアップデートSQL */
	private final String UPDATE_SYSTEM = "UPDATE system_tbl SET value=? WHERE sid=?";
	/** システム値テーブルセレクトSQL */
	private final String SELECT_SYSTEM = "SELECT value FROM system_tbl WHERE sid=?";

	/**
	 * システム値を挿入する
	 * @param system
	 * @param value
	 */
	public synchronized void insertSystem(long system, String value) {
		SQLiteDatabase db = getWritableDatabase();
		
		// sid is the primary key, so execSQL throws SQLException when a row with this sid already
		// exists.
		db.execSQL(INSERT_SYSTEM, new Object[]{Long.valueOf(system), value});
		db.close();
	}
	
	/**
	 * システム値を更新する
	 * @param system
	 * @param value
	 */
	public synchronized void updateSystem(long system, String value) {
		SQLiteDatabase db = getWritableDatabase();
		
		// An update for a sid with no row changes nothing and gives no error.
		db.execSQL(UPDATE_SYSTEM, new Object[]{value, Long.valueOf(system)});
		db.close();
	}
	
	/**
	 * システム値を取得する
	 * @param system
	 * @return
	 */
	public synchronized String selectSystem(long system) {
		SQLiteDatabase db = getReadableDatabase();
		
		Cursor crs = db.rawQuery(SELECT_SYSTEM, new String[]{String.valueOf(system)});
		
		// Stays empty when no row matches, so a missing row and a stored empty string look the
		// same to callers; with sid as primary key at most one row comes back.
		String result = "";
		while (crs.moveToNext()) {
			result = crs.getString(0);
		}
		crs.close();
		db.close();
		
		return result;
	}
	
	/** 設定値テーブル作成SQL */
	private final String CREATE_SETTING = "CREATE TABLE setting_tbl (sid INTEGER PRIMARY KEY, value TEXT)";
	/** 設定値テーブルインサートSQL */
	private final String INSERT_SETTING = "INSERT INTO setting_tbl VALUES (?, ?)";
	/** 設定値テーブルアップデートSQL */
	private final String UPDATE_SETTING = "UPDATE setting_tbl SET value=? WHERE sid=?";
	/** 設定値テーブルセレクトSQL */
	private final String SELECT_SETTING = "SELECT value FROM setting_tbl WHERE sid=?";
	/** 設定値テーブル存在チェックSQL */
	private final String SELECT_SETTING_CNT = "SELECT count(sid) FROM setting_tbl WHERE sid=?";

	/**
	 * 設定値を挿入する
	 * @param system
	 * @param value
	 */
	public synchronized void insertSetting(long system, String value) {
		SQLiteDatabase db = getWritableDatabase();
		
		db.execSQL(INSERT_SETTING, new Object[]{Long.valueOf(system), value});
		db.close();
	}
	
	/**
	 * 設定値を更新する
	 * @param system
	 * @param value
	 */
	public synchronized void updateSetting(long system, String value) {
		SQLiteDatabase db = getWritableDatabase();
		
		db.execSQL(UPDATE_SETTING, new Object[]{value, Long.valueOf(system)});
		db.close();
	}
	
	/**
	 * 設定値を取得する
	 * @param system
	 * @return
	 */
	public synchronized String selectSetting(long system) {
		SQLiteDatabase db = getReadableDatabase();
		
		Cursor crs = db.rawQuery(SELECT_SETTING, new String[]{String.valueOf(system)});
		
		String result = "";
		while (crs.moveToNext()) {
			result = crs.getString(0);
		}
		crs.close();
		db.close();
		
		return result;
	}
	
	/**
	 * 設定値が存在するかのチェック
	 * @param system
	 * @return boolean
	 */
	public synchronized boolean isExistSetting(long system) {
		SQLiteDatabase db = getReadableDatabase();
		
		Cursor crs = db.rawQuery(SELECT_SETTING_CNT, new String[]{String.valueOf(system)});
		
		// count(sid) always yields one row, so result ends up as the match count, 0 or 1.
		int result = 0;
		while (crs.moveToNext()) {
			result = crs.getInt(0);
		}
		crs.close();
		db.close();
		
		return (result == 0) ? false : true;
	}
	
	/** アラームテーブル作成SQL */
	private final String CREATE_ALARM = "CREATE TABLE alarm_tbl (table_id INTEGER, table_key INTEGER, "
			  						  + "alarm_date INTEGER, alarm_time INTEGER, class_name TEXT, "
			  						  + "notification_icon INTEGER, notification_title TEXT, notification_text TEXT, "
			  						  + "PRIMARY KEY(table_id, table_key))";
	
	/** アラームテーブルインサートSQL */
	private final String INSERT_ALARM = "INSERT INTO alarm_tbl VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
	
	/** アラームテーブルデリートSQL */
	private final String DELETE_ALARM = "DELETE FROM alarm_tbl WHERE table_id=? AND table_key=?";
	
	/** 今日アラームのあるイベント取得SQL */
	private final String SELECT_ALARM = "SELECT * FROM alarm_tbl WHERE alarm_date=?";
	
	/** アラームテーブルIDチェックSQL */
	private final String SELECT_ALARM_BY_ID = "SELECT * FROM alarm_tbl WHERE table_id=? AND table_key=?";
}
