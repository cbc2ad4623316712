/*
 * Stores one app's records in a local SQLite database and maps its rows to and from Child, Diary,
 * Kenshin and Album objects. The constructor opens the writable database once and keeps it in db,
 * and every other method runs its SQL on that one handle. Dates are kept as text in
 * SIMPLE_DATE_FORMAT and parsed back when rows are read, and day lookups match the "yyyy-MM-dd"
 * prefix of that text. Diaries are read through a LEFT JOIN on image.diary_dbid, so each diary
 * comes with its image path, if it has one. Several child queries pick the row whose id is stored
 * under the preference key "selected_child", and diary and kenshin reads take their pregnancy day
 * from NinshinKVS.
 */
package jp.co.fenvelin.android.ninshin.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.next.models.Album;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class AppDatabase2 extends SQLiteOpenHelper {
	/**
	 * Opened in the constructor and shared by every method; nothing in this class closes it.
	 */
	SQLiteDatabase db;
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion, so
	 * each raise needs a matching branch there.
	 */
	private static final int DB_VERSION = 3;
	/**
	 * Layout of every stored date column (reg_date, kenshin_date, diary_reg_date); the fields are
	 * zero-padded and fixed-width, so sorting these strings as text gives chronological order.
	 */
	public static final SimpleDateFormat SIMPLE_DATE_FORMAT =
			new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private Context context;

	public AppDatabase2(Context context) {
		super(context, "mamabiyori", null, DB_VERSION);
		// getWritableDatabase runs onCreate or onUpgrade the first time, so the schema is current
		// before any method below can use db.
		this.db = getWritableDatabase();
		this.context = context;
	}

	/**
	 * Returns the file path of the open database, as SQLite reports it.
	 */
	public String getDatabasePath() {
		return this.db.getPath();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 赤ちゃんテーブル
		String strSQL = "create table child("
				+ "  id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "  yoteibi_type INTEGER,"
				+ "  yoteibi INTEGER,"
				+ "  gekkeibi INTEGER,"
				+ "  name TEXT,"
				+ "  birthday INTEGER,"
				+ "  sex INTEGER,"
				+ "  stop_gekkeibi_type INTEGER,"
				+ "  stop_gekkeibi INTEGER"
				+ ");";
		// child rows have AUTOINCREMENT ids, so ids start at 1 and are never negative; saveChild
		// and getChild depend on this by using -1 to mean no row.
		db.execSQL(strSQL);

		// 日記テーブル
		strSQL = "create table diary("
				+ "  id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "  child_id INTEGER,"
				+ "  diary_text TEXT,"
				+ "  image BLOB,"
				+ "  reg_date TEXT"
				+ ");";
		db.execSQL(strSQL);

		strSQL = "create table kenshin("
				+ "  id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "  child_id INTEGER,"
				+ "  kenshin_title TEXT,"
				+ "  kenshin_desc TEXT,"
				+ "  kenshin_date TEXT"
				+ ");";
		db.execSQL(strSQL);

		strSQL = "create table image("
				+ "  id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "  image_path TEXT,"
				+ "  diary_dbid INTEGER,"
				+ "  reg_date TEXT"
				+ ");";
		db.execSQL(strSQL);
		// The unique index allows at most one image row per diary, which lets the INSERT OR
		// REPLACE in saveDiary swap a diary's image rather than add a second one.
		db.execSQL("CREATE UNIQUE INDEX index_i ON image(diary_dbid)");

		// album.id is a plain INTEGER with no key or default, so callers pass the id; updateAlbum
		// deletes the old rows first so the same id is not stored twice.
		strSQL = "create table album("
				+ "  id INTEGER,"
				+ "  child_id INTEGER,"
				+ "  image_path TEXT,"
				+ "  diary_reg_date TEXT"
				+ ");";
		db.execSQL(strSQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String strSQL;
		// Each step runs when the stored version is older than the version that introduced it; a
		// new version needs its own branch here plus the same change in onCreate.
		if (oldVersion < newVersion) {
			// A stored version 1 runs both branches, first creating album and then adding the
			// child columns; a stored version 2 runs only the second branch.
			if (oldVersion < 2) {
				strSQL = "create table album("
						+ "  id INTEGER,"
						+ "  child_id INTEGER,"
						+ "  image_path TEXT,"
						+ "  diary_reg_date TEXT"
						+ ");";
				db.execSQL(strSQL);
			}
			if (oldVersion < 3) {
				// Rows that already exist get NULL in the two new columns; rows created through
				// onCreate have them from the start.
				String sql = "alter table child add column stop_gekkeibi_type INTEGER";
				db.execSQL(sql);
				sql = "alter table child add column stop_gekkeibi INTEGER";
				db.execSQL(sql);
			}
		}
	}


	// 赤ちゃん情報の保存
	public int saveChild(Child child) {
		// Returns the row id: the child's own id on update, or the new rowid on insert, which
		// SQLiteDatabase.insert sets to -1 when the insert fails.
		int id;
		// An id of -1 marks a child that has not been saved yet. Any other id rewrites every
		// column of that row, and only name is bound as a parameter. The id is returned whether or
		// not a row matched.
		if (child.getId() != -1) {
			//更新の場合
			String strSQL = "update child set"
					+ " yoteibi_type = " + child.getYoteibiType() + ","
					+ " yoteibi = " + child.getYoteibi() + ","
					+ " gekkeibi = " + child.getGekkeibi() + ","
					+ " name = ?,"
					+ " birthday = " + child.getBirthday() + ","
					+ " sex = " + child.getSex() + ","
					+ " stop_gekkeibi_type = " + child.getStopGekkeibiType() + ","
					+ " stop_gekkeibi= " + child.getStopGekkeibi() + ""
					+ "  where id=" + child.getId() + ";";
			db.execSQL(strSQL, new Object[]{child.getName()});
			id = child.getId();
		} else {
			//新規の場合
			ContentValues values = new ContentValues();
			values.put("yoteibi_type", child.getYoteibiType());
			values.put("yoteibi", child.getYoteibi());
			values.put("gekkeibi", child.getGekkeibi());
			values.put("name", child.getName());
			values.put("birthday", child.getBirthday());
			values.put("sex", child.getSex());
			values.put("stop_gekkeibi_type", child.getStopGekkeibiType());
			values.put("stop_gekkeibi", child.getStopGekkeibi());
			id = (int) db.insert("child", null, values);
		}
		return id;
	}

	// 赤ちゃん情報削除
	public void deleteChild(int _id) {
		// Removes only the child row; its diary and kenshin rows stay until deleteDiaryChildId and
		// deleteKenshinChildId are called with the same id.
		db.delete("child", "id = '" + _id + "'", null);
	}

	// 赤ちゃん情報をすべて取得する
	public List<Child> getChildAll() {
		// Gives an empty list, never null, when the table is empty; rows come out in ascending id
		// order.
		List<Child> list = new ArrayList<Child>();
		String strSQL = "SELECT * FROM child ORDER BY id";
		Cursor cursor = db.rawQuery(strSQL, null);

		if(cursor.moveToFirst()){
			// Walks getCount rows from the first one, calling moveToNext after each, so every row
			// is mapped exactly once.
			for(int i=0;i<cursor.getCount();i++) {
				Child child = new Child();
				child.setId(cursor.getInt(cursor.getColumnIndex("id")));
				child.setYoteibiType(cursor.getInt(cursor.getColumnIndex("yoteibi_type")));
				child.setYoteibi(cursor.getLong(cursor.getColumnIndex("yoteibi")));
				child.setGekkeibi(cursor.getLong(cursor.getColumnIndex("gekkeibi")));
				child.setBirthday(cursor.getLong(cursor.getColumnIndex("birthday")));
				child.setName(cursor.getString(cursor.getColumnIndex("name")));
				child.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
				child.setStopGekkeibiType(cursor.getInt(cursor.getColumnIndex("stop_gekkeibi_type")));
				child.setStopGekkeibi(cursor.getLong(cursor.getColumnIndex("stop_gekkeibi")));
				list.add(child);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	// 赤ちゃん情報の読み込み
	public Child getChild() {
		// With no stored selection the id is -1, which no AUTOINCREMENT row has, so the method
		// returns null.
		String strSQL = "SELECT * FROM child WHERE id = " + SharedPreferenceUtils.getInt(context, "selected_child", -1);
		Cursor cursor = db.rawQuery(strSQL, null);
		Child child = null;

		// id is the primary key, so at most one row can match and only the first is read.
		if(cursor.moveToFirst() && cursor.getCount() > 0){
			child = new Child();
			child.setId(cursor.getInt(cursor.getColumnIndex("id")));
			child.setYoteibiType(cursor.getInt(cursor.getColumnIndex("yoteibi_type")));
			child.setYoteibi(cursor.getLong(cursor.getColumnIndex("yoteibi")));
			child.setGekkeibi(cursor.getLong(cursor.getColumnIndex("gekkeibi")));
			child.setBirthday(cursor.getLong(cursor.getColumnIndex("birthday")));
			child.setName(cursor.getString(cursor.getColumnIndex("name")));
			child.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
			child.setStopGekkeibiType(cursor.getInt(cursor.getColumnIndex("stop_gekkeibi_type")));
			child.setStopGekkeibi(cursor.getLong(cursor.getColumnIndex("stop_gekkeibi")));
		}
		cursor.close();
		return child;
	}

	// 赤ちゃん情報の読み込み
	public Child getChildById(int id) {
		// Same mapping as getChild but for a given id; returns null when there is no such row.
		String strSQL = "SELECT * FROM child WHERE id = " + id;
		Cursor cursor = db.rawQuery(strSQL, null);
		Child child = null;

		if(cursor.moveToFirst() && cursor.getCount() > 0){
			child = new Child();
			child.setId(cursor.getInt(cursor.getColumnIndex("id")));
			child.setYoteibiType(cursor.getInt(cursor.getColumnIndex("yoteibi_type")));
			child.setYoteibi(cursor.getLong(cursor.getColumnIndex("yoteibi")));
			child.setGekkeibi(cursor.getLong(cursor.getColumnIndex("gekkeibi")));
			child.setBirthday(cursor.getLong(cursor.getColumnIndex("birthday")));
			child.setName(cursor.getString(cursor.getColumnIndex("name")));
			child.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
			child.setStopGekkeibiType(cursor.getInt(cursor.getColumnIndex("stop_gekkeibi_type")));
			child.setStopGekkeibi(cursor.getLong(cursor.getColumnIndex("stop_gekkeibi")));
		}
		cursor.close();
		return child;
	}

	/**
	 * 月経情報の停止フラグを判定
	 */
	public boolean isSelectedBabyStopGekkeibi() {
		// Reads the selected child's row in the same way getChild does; the result is true only
		// when stop_gekkeibi_type is exactly 1.
		String strSQL = "SELECT * FROM child WHERE id = " + SharedPreferenceUtils.getInt(context, "selected_child", -1);
		Cursor cursor = db.rawQuery(strSQL, null);
		Child child = null;

		if(cursor.moveToFirst() && cursor.getCount() > 0){
			child = new Child();
			child.setId(cursor.getInt(cursor.getColumnIndex("id")));
			child.setYoteibiType(cursor.getInt(cursor.getColumnIndex("yoteibi_type")));
			child.setYoteibi(cursor.getLong(cursor.getColumnIndex("yoteibi")));
			child.setGekkeibi(cursor.getLong(cursor.getColumnIndex("gekkeibi")));
			child.setBirthday(cursor.getLong(cursor.getColumnIndex("birthday")));
			child.setName(cursor.getString(cursor.getColumnIndex("name")));
			child.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
			child.setStopGekkeibiType(cursor.getInt(cursor.getColumnIndex("stop_gekkeibi_type")));
			child.setStopGekkeibi(cursor.getLong(cursor.getColumnIndex("stop_gekkeibi")));
		}
		cursor.close();

		// With no selected child the answer is false, the same as a stored type of 0.
		return child == null ? false : child.getStopGekkeibiType() == 1;
	}

	/**
	 * 月経情報の停止フラグを更新
	 */
	public void updateSelectedBabyStopGekkeibi(boolean isCheck) {
		// Loads the selected child's row and then writes it back with new stop values; if no child
		// is selected, nothing is written.
		String strSQL = "SELECT * FROM child WHERE id = " + SharedPreferenceUtils.getInt(context, "selected_child", -1);
		Cursor cursor = db.rawQuery(strSQL, null);
		Child child = null;

		if(cursor.moveToFirst() && cursor.getCount() > 0){
			child = new Child();
			child.setId(cursor.getInt(cursor.getColumnIndex("id")));
			child.setYoteibiType(cursor.getInt(cursor.getColumnIndex("yoteibi_type")));
			child.setYoteibi(cursor.getLong(cursor.getColumnIndex("yoteibi")));
			child.setGekkeibi(cursor.getLong(cursor.getColumnIndex("gekkeibi")));
			child.setBirthday(cursor.getLong(cursor.getColumnIndex("birthday")));
			child.setName(cursor.getString(cursor.getColumnIndex("name")));
			child.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
			child.setStopGekkeibiType(cursor.getInt(cursor.getColumnIndex("stop_gekkeibi_type")));
			child.setStopGekkeibi(cursor.getLong(cursor.getColumnIndex("stop_gekkeibi")));
		}
		cursor.close();
		if (child != null) {
			// The flag is the inverse of isCheck. true stores type 0 and time 0. false stores type
			// 1 and the current time in milliseconds, which isSelectedBabyStopGekkeibi then
			// reports as true.
			int stopType = 0;
			long stopDay = 0;
			if (isCheck == false) {
				stopType = 1;
				Calendar cal = Calendar.getInstance();
				stopDay = cal.getTimeInMillis();
			}
			// Writes the other columns back with the values just read, so only the two stop
			// columns change.
			String strSQLValue = "update child set"
					+ " yoteibi_type = " + child.getYoteibiType() + ","
					+ " yoteibi = " + child.getYoteibi() + ","
					+ " gekkeibi = " + child.getGekkeibi() + ","
					+ " name = ?,"
					+ " birthday = " + child.getBirthday() + ","
					+ " sex = " + child.getSex() + ","
					+ " stop_gekkeibi_type = " + stopType + ","
					+ " stop_gekkeibi = " + stopDay + ""
					+ "  where id=" + child.getId() + ";";
			db.execSQL(strSQLValue, new Object[]{child.getName()});
		}
	}


	// 日記をすべて取得する
	public List<Diary> getDiaryAll(int childId) {
		// 妊娠日数の計算に使う情報
		int yoteibiType = NinshinKVS.getYoteibiType();
		// The pregnancy-day inputs are read once before the loop and reused for every row;
		// getDiaryByDate instead passes context for each row.
		Date gekkei = NinshinKVS.getGekkei();
		Date syussan = NinshinKVS.getSyussan();
		Calendar cal = Calendar.getInstance();
		List<Diary> list = new ArrayList<Diary>();
		String strSQL;
		// The LEFT JOIN keeps diaries that have no image, and for them image_path is null. The
		// unique index on diary_dbid means each diary gives at most one row. DESC on the
		// fixed-width reg_date text puts the newest entry first.
		strSQL = "SELECT diary.id AS id, diary.reg_date AS reg_date, image_path, diary_text, child_id "
				+ "FROM diary "
				+ " LEFT JOIN image ON diary.id = image.diary_dbid "
				+ "WHERE child_id = "+childId+" ORDER BY diary.reg_date DESC";

		Cursor cursor = db.rawQuery(strSQL, null);

		Date date;
		if(cursor.moveToFirst()){
			for(int i=0;i<cursor.getCount();i++) {
				Diary diary = new Diary();
				diary.setId(cursor.getInt(cursor.getColumnIndex("id")));
				diary.setChildId(cursor.getInt(cursor.getColumnIndex("child_id")));

				String eventTime = cursor.getString(cursor.getColumnIndex("reg_date"));
				date = null;
				try {
					// reg_date has to be in SIMPLE_DATE_FORMAT ("yyyy-MM-dd HH:mm") for this parse
					// to produce a date.
					date = SIMPLE_DATE_FORMAT.parse(eventTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// One Calendar serves the whole loop; setTime overwrites its value for each row.
				cal.setTime(date);
				diary.setDateTime(cal.getTimeInMillis());

				// 妊娠は何日目
				int dayOfPregnancy = NinshinKVS.getPregnancyDays(yoteibiType, gekkei, syussan,
						date);
				diary.setDayOfPrefnancy(dayOfPregnancy);

				// 画像
				diary.setDiaryImagePath(cursor.getString(cursor.getColumnIndex("image_path")));
				diary.setDiaryText(cursor.getString(cursor.getColumnIndex("diary_text")));

				list.add(diary);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	// 指定日の日記を取得する
	public List<Diary> getDiaryByDate(int childId, long dateTime) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dateTime);
		List<Diary> list = new ArrayList<Diary>();
		String strSQL;
		strSQL = "SELECT diary.id AS id, diary.reg_date AS reg_date, image_path, diary_text, child_id "
				+ "FROM diary "
				+ " LEFT JOIN image ON diary.id = image.diary_dbid "
				+ "WHERE child_id = " + childId + " AND diary.reg_date like '" + new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + "%' "
				+ "ORDER BY diary.reg_date DESC";

		Cursor cursor = db.rawQuery(strSQL, null);

		Date date;
		if(cursor.moveToFirst()){
			for(int i=0;i<cursor.getCount();i++) {
				Diary diary = new Diary();
				diary.setId(cursor.getInt(cursor.getColumnIndex("id")));
				diary.setChildId(cursor.getInt(cursor.getColumnIndex("child_id")));

				String eventTime = cursor.getString(cursor.getColumnIndex("reg_date"));
				date = null;
				try {
					date = SIMPLE_DATE_FORMAT.parse(eventTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// A new Calendar is made for each row here, while getDiaryAll reuses one.
				cal = Calendar.getInstance();
				cal.setTime(date);
				diary.setDateTime(cal.getTimeInMillis());

				// 妊娠は何日目
				int dayOfPregnancy = NinshinKVS.getPregnancyDays(context, date);
				diary.setDayOfPrefnancy(dayOfPregnancy);

				// 画像
				diary.setDiaryImagePath(cursor.getString(cursor.getColumnIndex("image_path")));
				diary.setDiaryText(cursor.getString(cursor.getColumnIndex("diary_text")));

				list.add(diary);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}


	// 健診全部取得
	public List<Kenshin> getKinshinAll(int childId) {
		// 妊娠日数の計算に使う情報
		int yoteibiType = NinshinKVS.getYoteibiType();
		Date gekkei = NinshinKVS.getGekkei();
		Date syussan = NinshinKVS.getSyussan();
		Date date;
		List<Kenshin> list = new ArrayList<Kenshin>();
		String strSQL;

		strSQL = "SELECT * FROM kenshin "
				+ "WHERE child_id = "+childId+" ORDER BY kenshin_date DESC";

		Cursor cursor = db.rawQuery(strSQL, null);

		if(cursor.moveToFirst()){
			for(int i=0;i<cursor.getCount();i++) {
				Kenshin kenshin = new Kenshin();
				kenshin.setId(cursor.getInt(cursor.getColumnIndex("id")));
				kenshin.setChildId(cursor.getInt(cursor.getColumnIndex("child_id")));

				String eventTime = cursor.getString(cursor.getColumnIndex("kenshin_date"));
				date = null;
				try {
					date = SIMPLE_DATE_FORMAT.parse(eventTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// The milliseconds come straight from the parsed Date, with no Calendar step.
				kenshin.setDateTime(date.getTime());

				// 妊娠は何日目
				int dayOfPregnancy = NinshinKVS.getPregnancyDays(yoteibiType, gekkei, syussan,
						date);
				kenshin.setDayOfPrefnancy(dayOfPregnancy);

				kenshin.setTitle(cursor.getString(cursor.getColumnIndex("kenshin_title")));
				kenshin.setMemo(cursor.getString(cursor.getColumnIndex("kenshin_desc")));

				list.add(kenshin);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	// 指定日の健診を取得
	public List<Kenshin> getKinshinByDate(int childId, long dateTime) {
		Date date;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dateTime);
		List<Kenshin> list = new ArrayList<Kenshin>();
		String strSQL;

		// The day match uses the same "yyyy-MM-dd%" prefix as getDiaryByDate, so kenshin_date must
		// start with that layout.
		strSQL = "SELECT * FROM kenshin WHERE child_id = " + childId + " AND kenshin_date like '" + new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + "%' "
				+ "ORDER BY kenshin_date DESC";

		Cursor cursor = db.rawQuery(strSQL, null);

		if(cursor.moveToFirst()){
			for(int i=0;i<cursor.getCount();i++) {
				Kenshin kenshin = new Kenshin();
				kenshin.setId(cursor.getInt(cursor.getColumnIndex("id")));
				kenshin.setChildId(cursor.getInt(cursor.getColumnIndex("child_id")));

				String eventTime = cursor.getString(cursor.getColumnIndex("kenshin_date"));
				date = null;
				try {
					date = SIMPLE_DATE_FORMAT.parse(eventTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				kenshin.setDateTime(date.getTime());

				// 妊娠は何日目
				int dayOfPregnancy = NinshinKVS.getPregnancyDays(context, date);
				kenshin.setDayOfPrefnancy(dayOfPregnancy);

				kenshin.setTitle(cursor.getString(cursor.getColumnIndex("kenshin_title")));
				kenshin.setMemo(cursor.getString(cursor.getColumnIndex("kenshin_desc")));

				list.add(kenshin);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	// 健診一件取得
	public Kenshin getKenshinById(int childId, int kenShinId) {
		Date date = null;
		Kenshin kenshin = null;
		// Both id and child_id must match, so asking for another child's kenshin returns null.
		String strSQL = "SELECT * FROM kenshin WHERE id = " + kenShinId +  " AND child_id = " + childId;
		Cursor cursor = db.rawQuery(strSQL, null);

		if(cursor.moveToFirst() && cursor.getCount() > 0){
			kenshin = new Kenshin();
			kenshin.setId(cursor.getInt(cursor.getColumnIndex("id")));
			kenshin.setChildId(cursor.getInt(cursor.getColumnIndex("child_id")));

			String eventTime = cursor.getString(cursor.getColumnIndex("kenshin_date"));
			try {
				date = SIMPLE_DATE_FORMAT.parse(eventTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			kenshin.setDateTime(date.getTime());

			// 妊娠は何日目
			int dayOfPregnancy = NinshinKVS.getPregnancyDays(context, date);
			kenshin.setDayOfPrefnancy(dayOfPregnancy);


			kenshin.setTitle(cursor.getString(cursor.getColumnIndex("kenshin_title")));
			kenshin.setMemo(cursor.getString(cursor.getColumnIndex("kenshin_desc")));

		}
		cursor.close();

		return kenshin;
	}

	// 健診登録
	public int insertKenshin(int childId, String title, String memo, String date) {
		int id;

		//新規の場合
		ContentValues values = new ContentValues();
		// date is stored exactly as given; the readers parse it with SIMPLE_DATE_FORMAT and day
		// lookups match its first ten characters, so it has to follow that layout.
		values.put("child_id", childId);
		values.put("kenshin_title", title);
		values.put("kenshin_desc", memo);
		values.put("kenshin_date", date);
		// Returns the new rowid, or -1 when the insert fails.
		id = (int) db.insert("kenshin", null, values);

		return id;
	}

	// 健診更新
	public void updateKenshin(String title, String memo, String date, int id) {
		// child_id is left unchanged. The quoted id is compared to an INTEGER column, so SQLite's
		// column affinity turns it into a number before matching.
		String strSQL = "update kenshin set"
				+ " kenshin_title = ?,"
				+ " kenshin_desc = ?,"
				+ " kenshin_date = ?"
				+ " where id='" + id + "';";
		db.execSQL(strSQL, new Object[]{title, memo, date});
	}

	// 日記一件取得
	public Diary getDiaryById(int id) {
		Diary diary = null;
		Date date = null;
		// diary.id is not selected and setId is never called, so the returned Diary carries only
		// child, date, day, image and text.
		String strSQL = "SELECT diary.reg_date AS reg_date, image_path, diary_text, child_id "
				+ "FROM diary "
				+ " LEFT JOIN image ON diary.id = image.diary_dbid "
				+ " WHERE diary.id = "+id+" ORDER BY diary.reg_date DESC";
		Cursor cursor = db.rawQuery(strSQL, null);

		if(cursor.moveToFirst()){
			diary = new Diary();
			diary.setChildId(cursor.getInt(cursor.getColumnIndex("child_id")));

			String eventTime = cursor.getString(cursor.getColumnIndex("reg_date"));
			try {
				date = SIMPLE_DATE_FORMAT.parse(eventTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			diary.setDateTime(cal.getTimeInMillis());

			// 妊娠は何日目
			int dayOfPregnancy = NinshinKVS.getPregnancyDays(context, date);
			diary.setDayOfPrefnancy(dayOfPregnancy);

			// 画像
			diary.setDiaryImagePath(cursor.getString(cursor.getColumnIndex("image_path")));
			diary.setDiaryText(cursor.getString(cursor.getColumnIndex("diary_text")));

		}
		cursor.close();

		return diary;
	}

	// 日記保存
	public int saveDiary(int childId, int id, String dateStr, String diaryText, String imagePath) {
		// An id of 0 means a new diary; getFirstDiaryIdPerDay also returns 0 when a day has no
		// diary, so its result can be passed here directly.
		if (id != 0) {
			//更新の場合
			String strSQL = "update diary set"
					+ " child_id = " + childId + ","
					+ " diary_text = ?,"
					+ " reg_date = ?"
					+ "  where id='" + id + "';";
			db.execSQL(strSQL, new Object[]{diaryText, dateStr});

			//Imageアップデート
			if (imagePath != null && !imagePath.equals("")) {
				// The id column is NULL, so SQLite assigns a new one. If this diary already has an
				// image row, the unique index on diary_dbid makes REPLACE delete it first.
				// reg_date is stored as NULL on this path.
				strSQL = "INSERT OR REPLACE INTO image VALUES (NULL, ?, '" + id + "', NULL)";
				db.execSQL(strSQL, new Object[]{imagePath});
			}

		} else {
			// 日記テーブル
			//新規の場合
			ContentValues values = new ContentValues();
			values.put("child_id", childId);
			values.put("diary_text", diaryText);
			values.put("reg_date", dateStr);
			id = (int) db.insert("diary", null, values);

			// 日記の紐付く画像
			if (imagePath != null && !imagePath.equals("")) {
				// last_insert_rowid() is the diary row just inserted, and column 0 is its id, so
				// did equals the id returned by insert.
				String strSQL = "select * from diary where ROWID = last_insert_rowid();";
				Cursor cursor = db.rawQuery(strSQL, null);
				cursor.moveToFirst();
				int did = cursor.getInt(0);

				// imageテーブル
				String imageQuery = "insert into image(image_path,diary_dbid,reg_date) "
						+ "values (?, '" + did + "', ?);";
				db.execSQL(imageQuery, new Object[]{imagePath, dateStr});
				cursor.close();
			}
		}

		return id;
	}

	// ALBUM一件取得
	public Album getALbumById(int childId, int id) {
		Album album = null;
		Date date = null;
		// diary_reg_date is aliased to reg_date so the parsing below reads it the same way the
		// diary code does; returns null when this child has no album with that id.
		String strSQL = "SELECT id, diary_reg_date AS reg_date, image_path, child_id "
				+ "FROM album "
				+ " WHERE child_id = "+ childId + " AND album.id = " + id;
		Cursor cursor = db.rawQuery(strSQL, null);

		if(cursor.moveToFirst()){
			album = new Album();
			album.setId(cursor.getInt(cursor.getColumnIndex("id")));
			album.setChildId(cursor.getInt(cursor.getColumnIndex("child_id")));

			String eventTime = cursor.getString(cursor.getColumnIndex("reg_date"));

			try {
				date = SIMPLE_DATE_FORMAT.parse(eventTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			album.setDiaryDateTime(cal.getTimeInMillis());

			// 画像
			album.setAlbumImagePath(cursor.getString(cursor.getColumnIndex("image_path")));
		}
		cursor.close();

		return album;
	}
	
	// ALBUMをすべて取得する
	public List<Album> getAlbumAll(int childId) {
		Date date;
		List<Album> list = new ArrayList<Album>();
		String strSQL="";
		// Ordered by the caller-chosen album id, not by date.
		strSQL = "SELECT id, diary_reg_date AS reg_date, image_path, child_id "
				+ "FROM album "
				+ " WHERE child_id = " + childId + " ORDER BY id";

		Cursor cursor = db.rawQuery(strSQL, null);

		if(cursor.moveToFirst()){
			Calendar cal = Calendar.getInstance();
			for(int i=0;i<cursor.getCount();i++) {
				Album album = new Album();
				album.setId(cursor.getInt(cursor.getColumnIndex("id")));
				album.setChildId(cursor.getInt(cursor.getColumnIndex("child_id")));

				String eventTime = cursor.getString(cursor.getColumnIndex("reg_date"));

				date = null;
				try {
					date = SIMPLE_DATE_FORMAT.parse(eventTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				cal.setTime(date);
				album.setDiaryDateTime(cal.getTimeInMillis());

				// 画像
				album.setAlbumImagePath(cursor.getString(cursor.getColumnIndex("image_path")));
				list.add(album);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	/**
	 * Gives back SQLiteDatabase.insert's result. album has no INTEGER PRIMARY KEY, so this is
	 * SQLite's own rowid (or -1 on failure), not albumId.
	 */
	public int updateAlbum(int albumId, int childId, String filePath, String regDate) {
		int id = 0;

		// 同じIDのアルバムを消してから登録し直す
		deleteAlbum(albumId);

		//insert
		ContentValues values = new ContentValues();
		values.put("id", albumId);
		values.put("child_id", childId);
		values.put("image_path", filePath);
		values.put("diary_reg_date", regDate);
		id = (int) db.insert("album", null, values);

		return id;
	}

	// アルバムを削除する
	public void deleteAlbum(int id) {
		// Deletes every album row with this id, whatever its child_id.
		db.delete("album", "id = '" + id + "'", null);
	}

	// 日記削除
	public void deleteDiary(int _id) {
		db.delete("diary", "id = '" + _id + "'", null);
	}

	// 健診削除
	public void deleteKenshin(int _id) {
		db.delete("kenshin", "id = '" + _id + "'", null);
	}

	// 指定日の最新の日記IDを取得（なければ0）
	public int getFirstDiaryIdPerDay(int childId,Calendar calendar) {
		// Sorting reg_date DESC makes the first row the latest diary of that day; 0 is returned
		// when the day has none.
		int id = 0;
		String strSQL = "SELECT * FROM diary "
				+ "WHERE child_id =" + childId + " AND reg_date LIKE '" + sdfDate.format(calendar.getTime()) + "%' "
				+ "ORDER BY reg_date DESC";
		Cursor cursor = db.rawQuery(strSQL, null);
		if (cursor.moveToFirst()) {
			id = cursor.getInt(cursor.getColumnIndex("id"));
		}
		cursor.close();
		return id;
	}

	// 画像削除
	public void deleteImageByDiaryId(int diaryId) {
		String where = "diary_dbid = ?";
		String[] args = { String.valueOf(diaryId) };
		// diaryId is bound as an argument; removing the image row does not touch the diary row.
		db.delete("image",where, args);
	}

	/**
	 * Maps a column key to an SQL type: "id" gives an autoincrement primary key, "sortId" gives
	 * INTEGER, and any other key gives TEXT.
	 */
	private static String getType(String key) {
		if (key.equals("id")) {
			return "INTEGER PRIMARY KEY AUTOINCREMENT";
		} else if (key.equals("sortId")) {
			return "INTEGER";
		} else {
			return "TEXT";
		}
	}

	/**
	 * Day-only layout; its output is the prefix getFirstDiaryIdPerDay uses with LIKE.
	 */
	private final static SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Clears only the child table; diary, kenshin, image and album rows stay.
	 */
	public void deleteChildAll() {
		db.delete("child", null, null);
	}

	// 日記をすべて削除
	public void deleteDiaryAll() {
		// image rows that point at the deleted diaries remain until deleteImageAll runs.
		db.delete("diary", null, null);
	}

	// 健康ノートを削除
	public void deleteKenshinAll() {
		db.delete("kenshin", null, null);
	}

	// 日記に紐づく画像をすべて削除
	public void deleteImageAll() {
		db.delete("image", null, null);
	}

	// 健康ノートインポート
	public int importKenshin(int childId, List<Kenshin> kenshins) throws Exception {
		// Returns how many rows were inserted before the first failure: 5 items with the third
		// failing gives i = 2, and if all succeed it gives kenshins.size(). Rows already inserted
		// are kept.
		int i = 0;
		int lastId = 0;
		Calendar calendar = Calendar.getInstance();
		for (i = 0; i < kenshins.size(); i++) {
			Kenshin kenshin = kenshins.get(i);

			calendar.setTimeInMillis(kenshin.getDateTime());
			// Builds the same text as SIMPLE_DATE_FORMAT. Calendar.MONTH starts at 0, hence the
			// +1, so month index 0 is written as "01".
			String dateStr = String.format("%04d-%02d-%02d %02d:%02d",
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE));
			//新規の場合
			ContentValues values = new ContentValues();
			values.put("child_id", childId);
			values.put("kenshin_title", kenshin.getTitle());
			values.put("kenshin_desc", kenshin.getMemo());
			values.put("kenshin_date", dateStr);

			// 挿入に失敗したら終了
			lastId = (int) db.insert("kenshin", null, values);
			if (lastId <= 0) {
				break;
			}
		}

		// 登録できた件数
		return i;
	}


	// 日記インポート
	public int importDiary(int childId, List<Diary> diaries) throws Exception {
		// Uses the same count-until-failure rule as importKenshin; an item whose image insert
		// fails still counts, because only the diary insert result is checked.
		int i = 0;
		int lastId = 0;
		Calendar calendar = Calendar.getInstance();

		for (i = 0; i < diaries.size(); i++) {
			Diary diary = diaries.get(i);

			calendar.setTimeInMillis(diary.getDateTime());
			String dateStr = String.format("%04d-%02d-%02d %02d:%02d",
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE));

			//新規の場合
			ContentValues values = new ContentValues();
			values.put("child_id", childId);
			values.put("diary_text", diary.getDiaryText());
			values.put("reg_date", dateStr);
			lastId = (int) db.insert("diary", null, values);

			// 挿入に失敗したら終了
			if (lastId <= 0) {
				break;
			}

			// 日記の紐付く画像
			if (diary.getDiaryImagePath() != null && !diary.getDiaryImagePath().equals("")) {
				// The rowid from insert is the new diary's id, so here it links the image
				// directly, where saveDiary looks it up again.
				int did = lastId;

				// imageテーブル
				String imageQuery = "insert into image(image_path,diary_dbid,reg_date) "
						+ "values (?, '" + did + "', ?);";
				db.execSQL(imageQuery, new Object[]{diary.getDiaryImagePath(), dateStr});
			}
		}

		// 登録できた件数
		return i;
	}

	/**
	 * Removes every diary of one child; their image rows are left in place.
	 */
	public void deleteDiaryChildId(int childId) {
		db.delete("diary", "child_id = '" + childId + "'", null);
	}

	/**
	 * Removes every kenshin row of one child.
	 */
	public void deleteKenshinChildId(int childId) {
		db.delete("kenshin", "child_id = '" + childId + "'", null);
	}
}
