/*
 * Stores a pregnancy diary app's data in one SQLite database named "diary", at schema version 5,
 * through SQLiteOpenHelper. onCreate builds the full schema, and onUpgrade adds the tables that
 * older versions lack. Read methods turn diary and checkup rows into model objects. For each row
 * they parse the stored "yyyy-MM-dd HH:mm" text and compute a pregnancy day count with NinshinKVS.
 * The SaveBackupData* methods restore server data: each looks for a link row in the matching
 * *_backup table by web id and account id, then either inserts a new local row plus a link row or
 * updates the linked local row. Every query shares the one writable handle opened while the object
 * is constructed.
 */
package jp.co.fenvelin.android.ninshin.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.fenvelin.android.ninshin.models.Condition;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.models.Phrase;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.lang3.time.FastDateFormat;

// データベースへの接続を扱うクラス
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * Used only by getKenshinById and getDiaryById, which pass it to NinshinKVS to compute
     * pregnancy days.
     */
    private Context context;

    // データベース名・バージョン
    private static final String DB_NAME = "diary";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, so each
     * increase needs a matching oldVersion check there.
     */
    private static final int DB_VERSION = 5;

    // フォーマット
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Formats only the day part, so getFirstDiaryIdPerDay can use it as a LIKE prefix against the
     * longer reg_date text.
     */
    private static final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

    // データベース
    SQLiteDatabase db = getWritableDatabase();

    /**
     * コンストラクタ
     */
    public AppDatabase(Context context) {
        // Java runs the field initializers right after super returns, so the db field is opened
        // here, and onCreate or onUpgrade runs if needed, before context is assigned on the next
        // line.
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Returns the file location of the handle opened at construction.
     */
    public String getDatabasePath(){
        return db.getPath();
    }
    
    /**
     * データベースが存在しないときにテーブル作成処理
     * 
     * @param SQLiteDatabase
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // reg_date and the other date columns hold zero-padded "yyyy-MM-dd HH:mm" text, so ORDER
        // BY on the text sorts in time order and SIMPLE_DATE_FORMAT can parse it back.
        String createDiary = "create table diary( "
                + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " diary_text TEXT, "
                + " image BLOB, "
                + " reg_date TEXT);";
        db.execSQL(createDiary);

        String createKenshin = "create table kenshin( "
                + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " kenshin_title TEXT, "
                + " kenshin_desc TEXT, "
                + " kenshin_date TEXT);";
        db.execSQL(createKenshin);

        String createImage = "create table image( "
                + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " image_path TEXT, "
                + " diary_dbid INTEGER, "
                + " reg_date TEXT);";
        db.execSQL(createImage);
        
        // The unique index allows at most one image row per diary id. saveDiary relies on it so
        // that INSERT OR REPLACE swaps the photo of an edited diary instead of adding a second
        // one.
        String createImageIndex = "CREATE UNIQUE INDEX index_i ON image(diary_dbid)";
        db.execSQL(createImageIndex);
        
        String createMemorial = "create table memorial( "
                + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " m_title TEXT, "
                + " m_year INTEGER, "
                + " m_month INTEGER, "
                + " m_day INTEGER, "
                + " m_hour INTEGER, "
                + " m_minute INTEGER, "
                + " m_frame INTEGER, "
                + " m_end INTEGER, "
                + " m_check TEXT);";
            db.execSQL(createMemorial);

            String createBackupId = "create table backup_id( "
                    + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + " appli_db_id INTEGER, "
                    + " web_db_id INTEGER);";
                db.execSQL(createBackupId);

            String createUserAccount = "create table user_account( "
                    + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + " kn_mail TEXT, "
                    + " kn_pass TEXT);";
                db.execSQL(createUserAccount);

                // Each *_backup table repeats its base table's columns and adds account_id,
                // app_db_id (the local row id) and web_db_id (the server id). The SaveBackupData*
                // methods join on app_db_id.
                String createKenshinBackup = "create table kenshin_backup( "
                        + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + " kenshin_title TEXT, "
                        + " kenshin_desc TEXT, "
                        + " kenshin_date TEXT, "
                        + " account_id INTEGER, "
                        + " app_db_id INTEGER, "
                        + " web_db_id INTEGER);";
                    db.execSQL(createKenshinBackup);

                    String createDiaryBackup = "create table diary_backup( "
                            + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + " diary_text TEXT, "
                            + " image BLOB, "
                            + " reg_date TEXT, "
                            + " account_id INTEGER, "
                            + " app_db_id INTEGER, "
                            + " web_db_id INTEGER);";
                        db.execSQL(createDiaryBackup);

                        String createImageBackup = "create table image_backup( "
                                + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + " image_path TEXT, "
                                + " diary_dbid INTEGER, "
                                + " reg_date TEXT, "
                                + " account_id INTEGER, "
                                + " app_db_id INTEGER, "
                                + " web_db_id INTEGER);";
                            db.execSQL(createImageBackup);

                            String createMemorialBackup = "create table memorial_backup( "
                                    + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                    + " m_title TEXT, "
                                    + " m_year INTEGER, "
                                    + " m_month INTEGER, "
                                    + " m_day INTEGER, "
                                    + " m_hour INTEGER, "
                                    + " m_minute INTEGER, "
                                    + " m_frame INTEGER, "
                                    + " m_end INTEGER, "
                                    + " m_check TEXT, "
                                    + " account_id INTEGER, "
                                    + " app_db_id INTEGER, "
                                    + " web_db_id INTEGER);";
                                db.execSQL(createMemorialBackup);
    }

    /**
     * バージョンアップ時に、旧バージョンに存在しないテーブルを作成する。
     * 
     * @param SQLiteDatabase, int, int
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Each step checks oldVersion alone, so an install that skips versions runs every later
    	// step in order. For example, upgrading from 2 to 5 runs the <3, <4 and <5 blocks.
    	if (oldVersion < 2) {
    		String createImage = "create table image( "
                    + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + " image_path TEXT, "
                    + " diary_dbid INTEGER, "
                    + " reg_date TEXT);";
            db.execSQL(createImage);
            
            String createImageIndex = "CREATE UNIQUE INDEX index_i ON image(diary_dbid)";
            db.execSQL(createImageIndex);
    	}
    	
    	if (oldVersion < 3) {
    		String s = "create table memorial( "
                    + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + " m_title TEXT, "
                    + " m_year INTEGER, "
                    + " m_month INTEGER, "
                    + " m_day INTEGER, "
                    + " m_hour INTEGER, "
                    + " m_minute INTEGER, "
                    + " m_frame INTEGER, "
                    + " m_end INTEGER, "
                    + " m_check TEXT);";
            db.execSQL(s);
    	}

    	if (oldVersion < 4) {
            String createBackupId = "create table backup_id_diary( "
                    + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + " appli_db_id INTEGER, "
                    + " web_db_id INTEGER);";
                db.execSQL(createBackupId);
        }

    	if (oldVersion < 5) {

            	// Version-5 tables are created only when absent, so running this step against a
            	// database that already holds some of them does not stop on "table already
            	// exists".
            	if(CheckTableExist("user_account",db)==false) {
            		String createUserAccount = "create table user_account( "
    	                    + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
    	                    + " kn_mail TEXT, "
    	                    + " kn_pass TEXT);";
    	                db.execSQL(createUserAccount);
            	}

            	if(CheckTableExist("kenshin_backup",db)==false) {
            		String createKenshinBackup = "create table kenshin_backup( "
    	                    + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
    	                    + " kenshin_title TEXT, "
    	                    + " kenshin_desc TEXT, "
    	                    + " kenshin_date TEXT, "
    	                    + " account_id INTEGER, "
    	                    + " app_db_id INTEGER, "
    	                    + " web_db_id INTEGER);";
    	                db.execSQL(createKenshinBackup);
            	}

            	if(CheckTableExist("diary_backup",db)==false) {
            		String createDiaryBackup = "create table diary_backup( "
    	                    + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
    	                    + " diary_text TEXT, "
    	                    + " image BLOB, "
    	                    + " reg_date TEXT, "
    	                    + " account_id INTEGER, "
    	                    + " app_db_id INTEGER, "
    	                    + " web_db_id INTEGER);";
    	                db.execSQL(createDiaryBackup);
            	}

            	if(CheckTableExist("image_backup",db)==false) {
            		String createImageBackup = "create table image_backup( "
                            + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + " image_path TEXT, "
                            + " diary_dbid INTEGER, "
                            + " reg_date TEXT, "
                            + " account_id INTEGER, "
                            + " app_db_id INTEGER, "
                            + " web_db_id INTEGER);";
                        db.execSQL(createImageBackup);
            	}
                	
            	if(CheckTableExist("memorial_backup",db)==false) {
                	String createMemorialBackup = "create table memorial_backup( "
    	                    + " id INTEGER PRIMARY KEY AUTOINCREMENT, "
    	                    + " m_title TEXT, "
    	                    + " m_year INTEGER, "
    	                    + " m_month INTEGER, "
    	                    + " m_day INTEGER, "
    	                    + " m_hour INTEGER, "
    	                    + " m_minute INTEGER, "
    	                    + " m_frame INTEGER, "
    	                    + " m_end INTEGER, "
    	                    + " m_check TEXT, "
    	                    + " account_id INTEGER, "
    	                    + " app_db_id INTEGER, "
    	                    + " web_db_id INTEGER);";
    	                db.execSQL(createMemorialBackup);
            	}
            }

    }

    /**
     * Takes the handle as a parameter because during onUpgrade the db field has not been assigned
     * yet: the upgrade runs inside the field's own getWritableDatabase call. It counts
     * sqlite_master entries of type table with that name and reads the count as text, so "0" means
     * absent.
     */
    private boolean CheckTableExist(String tableName,SQLiteDatabase db ) {
        String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='"+tableName+"';";
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        String strExistence = c.getString(0);
        c.close();

        if( !strExistence.equals("0") ){
            return true;
        }

        return false;
    }

    /**
     * すべての日記データ取得
     * 
     * @return 取得したデータ
     */
    public List<Diary> getDiaryAll() {
        // Reads the pregnancy settings once, before the loop, so every row is measured against the
        // same type, gekkei and syussan values.
        int type = NinshinKVS.getYoteibiType();
        Date gekkei = NinshinKVS.getGekkei();
        Date syussan = NinshinKVS.getSyussan();

        List<Diary> diarys = new ArrayList<Diary>();
        // The LEFT JOIN keeps diaries that have no image, leaving image_path null. The unique
        // index on image.diary_dbid keeps the result to one row per diary. Newest entries come
        // first.
        String sql = "SELECT diary.id AS id, diary.reg_date AS reg_date, image_path, diary_text FROM diary "
                + " LEFT JOIN image ON diary.id = image.diary_dbid ORDER BY diary.reg_date DESC";
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            // Walks exactly getCount rows and advances the cursor at the end of each pass, so each
            // result row becomes one Diary.
            for (int i = 0; i < c.getCount(); i++) {
                Diary diary = new Diary();
                diary.setId(c.getInt(c.getColumnIndex("id")));
                String val = c.getString(c.getColumnIndex("reg_date"));
                Date date = null;
                try {
                    date = SIMPLE_DATE_FORMAT.parse(val);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                diary.setDateTime(cal.getTimeInMillis());
                // Passes the three settings and the entry's parsed date. Each row's pregnancy day
                // therefore depends on when the entry was written, not on today.
                diary.setDayOfPrefnancy(NinshinKVS.getPregnancyDays(type, gekkei, syussan, date));
                diary.setDiaryImagePath(c.getString(c.getColumnIndex("image_path")));
                diary.setDiaryText(c.getString(c.getColumnIndex("diary_text")));
                diarys.add(diary);
                c.moveToNext();
            }
        }

        c.close();
        return diarys;
    }
    
    /**
     * すべての健診データ取得
     * 
     * @return 取得したデータ
     */
    public List<Kenshin> getKinshinAll() {
        int type = NinshinKVS.getYoteibiType();
        Date gekkei = NinshinKVS.getGekkei();
        Date syussan = NinshinKVS.getSyussan();

        List<Kenshin> kenshins = new ArrayList<Kenshin>();
        // The textual kenshin_date sorts newest first for the same reason as diary.reg_date.
        String sql = "SELECT * FROM kenshin ORDER BY kenshin_date DESC";
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            for (int i = 0; i < c.getCount(); i++) {
                Kenshin kenshin = new Kenshin();
                kenshin.setId(c.getInt(c.getColumnIndex("id")));
                String val = c.getString(c.getColumnIndex("kenshin_date"));
                Date date = null;
                try {
                    date = SIMPLE_DATE_FORMAT.parse(val);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The epoch millisecond value is kept in the model, and the parsed Date also feeds
                // the pregnancy day calculation below.
                kenshin.setDateTime(date.getTime());
                kenshin.setDayOfPrefnancy(NinshinKVS.getPregnancyDays(type, gekkei, syussan, date));
                kenshin.setTitle(c.getString(c.getColumnIndex("kenshin_title")));
                kenshin.setMemo(c.getString(c.getColumnIndex("kenshin_desc")));
                kenshins.add(kenshin);
                c.moveToNext();
            }
        }

        c.close();
        return kenshins;
    }

    /**
     * IDによる健診データ取得
     * 
     * @return 取得したデータ
     */
    public Kenshin getKenshinById(int id) {
        String sql = "SELECT * FROM kenshin WHERE id = " + id;
        Cursor c = db.rawQuery(sql, null);
        Kenshin entity = null;
        // Returns null when no checkup has this id, so callers must check for null before use.
        if (c.moveToFirst() && (c.getCount() > 0)) {
            entity = new Kenshin();
            entity.setId(c.getInt(c.getColumnIndex("id")));

            Date kenshinDate = null;
            try {
                kenshinDate = SIMPLE_DATE_FORMAT.parse(c.getString(c.getColumnIndex("kenshin_date")));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            entity.setDateTime(kenshinDate.getTime());
            // Uses the context overload of getPregnancyDays instead of the three-setting form used
            // in the list methods.
            entity.setDayOfPrefnancy(NinshinKVS.getPregnancyDays(context, kenshinDate));
            entity.setTitle(c.getString(c.getColumnIndex("kenshin_title")));
            entity.setMemo(c.getString(c.getColumnIndex("kenshin_desc")));
        }

        return entity;
    }

    /**
     * 健診データ挿入処理
     * 
     * @param String
     *            , String
     */
    public int insertKenshin(String title, String description, String date) {
        ContentValues values = new ContentValues();
        values.put("kenshin_title", title);
        values.put("kenshin_desc", description);
        values.put("kenshin_date", date);
        // SQLiteDatabase.insert returns the new row id as a long, or -1 on error, and the cast
        // keeps it as an int. The date argument should use "yyyy-MM-dd HH:mm" so the read methods
        // can parse it.
        return (int) db.insert("kenshin", null, values);
    }

    /**
     * 健診データ更新処理
     * 
     * @param String
     *            , String
     */
    public void updateKenshin(String title, String description, String date, int id) {
        // The values are bound as arguments in the order title, description, date, id to match the
        // four placeholders.
        db.execSQL("update kenshin set kenshin_title = ?, " + "kenshin_desc = ?, "
                + "kenshin_date = ? where id = ?;", new Object[] { title, description, date, id });
    }

    /**
     * IDによる日記データ取得
     * 
     * @return 取得したデータ
     */
    public Diary getDiaryById(int id) {
        // The id column is not selected because the caller already holds it. Like the list query,
        // the join yields a null image_path when the diary has no photo.
        String sql = "SELECT diary.reg_date AS reg_date, image_path, diary_text FROM diary "
                + " LEFT JOIN image ON diary.id = image.diary_dbid "
                + " WHERE diary.id = " + id + " ORDER BY diary.reg_date DESC";
        Cursor c = db.rawQuery(sql, null);
        Diary diary = null;
        if (c.moveToFirst()) {
            diary = new Diary();
            String val = c.getString(c.getColumnIndex("reg_date"));
            Date date = null;
            try {
                date = SIMPLE_DATE_FORMAT.parse(val);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            diary.setDateTime(cal.getTimeInMillis());
            diary.setDayOfPrefnancy(NinshinKVS.getPregnancyDays(context, date));
            diary.setDiaryImagePath(c.getString(c.getColumnIndex("image_path")));
            diary.setDiaryText(c.getString(c.getColumnIndex("diary_text")));
        }
        // Returns null when the id matches no diary.
        return diary;
    }
    
    /**
     * 日記データ加工処理
     * 
     * @param int, String, String, String
     * @return int
     */
    public int saveDiary(int id, String date, String text, String bitmap) {
    	String sql = "";
    	
        // An id of 0 marks a new entry. This is the same value getFirstDiaryIdPerDay returns when
        // a day has no diary, so that result can be passed straight in.
        if (id != 0) {
            // 1. DBデータをアップデート
            db.execSQL("update diary set diary_text = ?, reg_date = ? "
                    + " where id = ?;", new Object[] { text, date, id });
            
            // 2. インサートする画像があれば、インサート
            if (bitmap != null && !bitmap.equals("")) {
            	// The columns are id, image_path, diary_dbid and reg_date. A null id lets SQLite
            	// assign one. When the diary already has an image, the unique index turns this
            	// into a replacement. With no image given, the existing photo row is left
            	// untouched.
            	sql = "INSERT OR REPLACE INTO image VALUES (NULL, ?, ?, NULL)";
            	db.execSQL(sql, new Object[] { bitmap, id });
            }
        } else {
        	// 1. 日記インサート
            ContentValues values = new ContentValues();
            values.put("diary_text", text);
            values.put("reg_date", date);
            // The id of the inserted row becomes this method's return value, so callers learn the
            // id of a new entry.
            id = (int) db.insert("diary", null, values);
            
            // 2. 日記インサート後、画像があれば、画像インサート
            if(bitmap != null && !bitmap.equals("")) {
                // Reads back the row just inserted. Column 0 is diary.id, which becomes the
                // image's diary_dbid.
                Cursor c = db.rawQuery("select * from diary where ROWID = last_insert_rowid();", null);
                c.moveToFirst();
                int diary_dbid = c.getInt(0);
                db.execSQL("insert into image(image_path,diary_dbid,reg_date)" + " values (?, ?, ?);",
                        new Object[] { bitmap, diary_dbid, date });
            }
        }
        return id;
    }

    /**
     * 日記データ削除処理
     * 
     * @param int
     */
    public void deleteDiary(int id) {
        // Only the diary row is removed; a linked image row stays until deleteImageByDiaryId is
        // called with the same id.
        db.delete("diary", "id = '" + id + "'", null);
    }
    
    public void deleteKenshin(int id) {
        db.delete("kenshin", "id = '" + id + "'", null);
    }

    /**
     * 特定の日にちの日記の内、最初の日記を返す。
     * 
     * @param calendar
     * @return diary id
     */
    public int getFirstDiaryIdPerDay(Calendar calendar) {
        // The formatted day plus "%" matches every entry written on that day at any time. With
        // DESC ordering, the first row is the latest entry of the day. Returns 0 when the day has
        // no entry.
        String sql = "SELECT * FROM diary WHERE reg_date LIKE '"
                + sdfDate.format(calendar.getTime()) + "%' ORDER BY reg_date DESC";
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            return c.getInt(c.getColumnIndex("id"));
        }
        return 0;
    }
    
    /**
     * 削除した日記に紐づく写真がある場合、削除
     * 
     * @param int
     */
    public void deleteImageByDiaryId(int id) {
    	// Deletes every image row whose diary_dbid equals the given id, binding the id as an
    	// argument.
    	String sql = "diary_dbid = ?";
    	String[] whereArgs = {String.valueOf(id)};
    	db.delete("image", sql, whereArgs);
    }
    
    /**
     * テーブル作成
     * 
     * @param String, ArrayList<String>
     */
    public void createTable(String tableName, ArrayList<String> defList) {
        // Builds one "name type" pair per entry, separated by commas. For example, the names id,
        // sortId and name produce "create table t ( id INTEGER PRIMARY KEY AUTOINCREMENT,sortId
        // INTEGER,name TEXT );". defList must hold at least one name.
        StringBuilder sb = new StringBuilder();
        sb.append("create table " + tableName + " ( ");
        
        for(String s : defList){
            sb.append(s + " " + getType(s) + ",");
        }
        
        // Drops the comma left after the last column definition, before the closing parenthesis is
        // added.
        sb.deleteCharAt(sb.length()-1);
        sb.append (" );");
        
        String query = new String(sb);
        db.execSQL(query);
    }
    
    /**
     * Matching is exact and case-sensitive: only "id" becomes the autoincrement key and only
     * "sortId" becomes INTEGER. Every other name gets TEXT.
     */
    private static String getType(String s) {
        if (s.equals("id")) return "INTEGER PRIMARY KEY AUTOINCREMENT"; 
        if (s.equals("sortId")) return "INTEGER";
        
        return "TEXT";
    }

    /**
     * Returns true when any row in the table has this id. The result rests only on the cursor's
     * row count.
     */
    public boolean existTargetRow(String tableName, int targetRowIndex) {
        String sql = "SELECT * FROM " + tableName + " WHERE id = " + targetRowIndex;
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        return c.getCount() > 0;
    }
    
    public void insert(String tableName, ContentValues values) {
        db.insert(tableName, null, values);
    }
    
    /**
     * Rewrites the columns given in values only on the row whose id equals tagetId.
     */
    public void update(String tableName, ContentValues values, int tagetId) {
        String whereClause = "id = " + tagetId;
        db.update(tableName, values, whereClause, null);
    }

    /**
     * Collects every phrase stored for the clamped week, then picks one by days elapsed modulo the
     * number of phrases, so the shown phrase changes from day to day.
     */
    public Phrase getPhraseByWeek(int pregnancyWeek) {
        List<Phrase> list = new ArrayList<Phrase>();
        
        String sql = "SELECT * FROM phrase WHERE week = " + calibratePrefnancyWeek(pregnancyWeek);
        Cursor c = db.rawQuery(sql, null);
        int count = c.getCount();
        if (c.moveToFirst()) {
            do {
                list.add(new Phrase(
                        c.getInt(c.getColumnIndex("id")), 
                        c.getInt(c.getColumnIndex("week")), 
                        c.getString(c.getColumnIndex("phrase")), 
                        c.getString(c.getColumnIndex("message"))
                        ));
            } while (c.moveToNext());
            c.close();
            
            // A negative day count keeps index 0. For example, three phrases with keikaDay 7 give
            // index 7 % 3 = 1.
            int targetIndex = 0;
            int keikaDay = YoteibiUtil.getKeikaDay();
            if (keikaDay >= 0) {
                targetIndex = keikaDay % count;
            }

            return list.get(targetIndex);
        }
        c.close();
        // Returns null when the clamped week has no phrase rows.
        return null;
    }
    
    /**
     * Clamps a week number to the range 1 to 42. For example, -3 and 0 both become 1, 45 becomes
     * 42, and 20 stays 20.
     */
    public int calibratePrefnancyWeek(int pregnancyWeek) {
        if (pregnancyWeek > 42) return 42;
        if (pregnancyWeek <= 0) return 1;
        
        return pregnancyWeek;
    }

    /**
     * Returns the first condition row for the clamped week, or null when there is none.
     */
    public Condition getConditionByWeek(int pregnancyWeek) {
        String sql = "SELECT * FROM condition WHERE week = " + calibratePrefnancyWeek(pregnancyWeek);
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            return new Condition(
                    c.getInt(c.getColumnIndex("id")), 
                    c.getInt(c.getColumnIndex("week")), 
                    c.getString(c.getColumnIndex("message"))
                    );
        }
        return null;
    }
    
    /**
     * Unlike CheckTableExist, this binds the name as an argument and uses the db field, so it only
     * works after construction has finished.
     */
    public boolean checkTableExist(String tableName) {
        boolean existTable = false;
        String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?;";
        Cursor c = db.rawQuery(sql, new String[] { String.valueOf(tableName) });
        c.moveToFirst();
        if( c.getInt(0) != 0 ){
            existTable = true;
        }
        return existTable;
    }

    /**
     * Returns the id of the account that matches both mail and password. When no such account
     * exists, it inserts one and returns the new id, so each new pair is stored on first use.
     */
    public int CheckUserAccount(String strMail,String strPass) {
        int id=0;
        String sql="SELECT * FROM user_account WHERE kn_mail=? AND kn_pass=?;";

        SQLiteCursor c=(SQLiteCursor)db.rawQuery(sql,new String[] { String.valueOf(strMail), String.valueOf(strPass) });
        if(c.getCount()>0) {
            c.moveToFirst();

            // Column 0 of "SELECT *" is the id column defined first in user_account.
            id = c.getInt(0);
        }
        else
        {
            ContentValues values = new ContentValues();
            values.put("kn_mail", strMail);
            values.put("kn_pass", strPass);
            db.insert("user_account", null, values);
            Cursor c2 = db.rawQuery("SELECT * FROM user_account WHERE ROWID = last_insert_rowid();", null);
            c2.moveToFirst();
            id = c2.getInt(0);
            c2.close();
        }
        c.close();

        return id;

    }

    /**
     * Appends "os=android&version=" plus the app's versionName to the text exactly as given, so
     * the caller must end urlStr with "?" or "&". The version part stays empty if the package
     * lookup fails.
     */
    public static String getAddURLParam(Context context, String urlStr)
    {
        PackageManager pkgMgr = context.getPackageManager();

        String strVersion = "";
        try
        {
            PackageInfo packageInfo = pkgMgr.getPackageInfo(context.getPackageName(), 0);
            strVersion =packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        context.getResources();

        urlStr += "os=android&version="+strVersion;

        return urlStr;
    }

    public void SaveBackupDataKenshin(Context context, int web_db_id,String strKenshinTitle,String strKenshinDesc,String strKenshinDate
            ,int account_id) {
        // Finds the local checkup already linked to this server id and account. A count of 0 means
        // this backup record has not been restored yet.
        String sql="SELECT * FROM kenshin INNER JOIN kenshin_backup on kenshin.id=kenshin_backup.app_db_id WHERE kenshin_backup.web_db_id='";
        sql += web_db_id;
        sql += "' AND kenshin_backup.account_id='";
        sql += account_id;
        sql += "';";

        SQLiteCursor c=(SQLiteCursor)db.rawQuery(sql,null);
        int nCount = c.getCount();

        FastDateFormat rfc3339 = DateFormatUtils.ISO_DATETIME_TIME_ZONE_FORMAT;

        Date date= null;
        try {
            // Parses the server timestamp with the pattern of the commons-lang ISO
            // date-time-with-zone format, then rewrites it as "yyyy-MM-dd HH:mm" in the device's
            // default time zone, the form every read method expects.
            date = DateUtils.parseDate(strKenshinDate,
                    new String[] { rfc3339.getPattern() });
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int iYear = cal.get(Calendar.YEAR);
            int iMonth =  cal.get(Calendar.MONTH);
            int iDay = cal.get(Calendar.DATE);
            int iHour = cal.get(Calendar.HOUR_OF_DAY);
            int iMinute =  cal.get(Calendar.MINUTE);

            // Calendar.MONTH is zero-based, hence the +1. For example, month index 2 with 9 hours
            // and 5 minutes is written as "-03-" and "09:05".
            strKenshinDate = String.format("%04d-%02d-%02d %02d:%02d",iYear,iMonth+1,iDay,iHour,iMinute);

            // On first restore, inserts the checkup, reads its new id back through
            // last_insert_rowid, and records the local-to-server link in kenshin_backup so the
            // next restore of the same web id updates instead of inserting.
            if(nCount==0){
                ContentValues values = new ContentValues();
                values.put("kenshin_title", strKenshinTitle);
                values.put("kenshin_desc", strKenshinDesc);
                values.put("kenshin_date", strKenshinDate);
                db.insert("kenshin", null, values);
                Cursor c2 = db.rawQuery("SELECT * FROM kenshin WHERE ROWID = last_insert_rowid();", null);
                c2.moveToFirst();
                int app_id = c2.getInt(0);
                c2.close();

                ContentValues values2 = new ContentValues();
                values2.put("account_id", account_id);
                values2.put("app_db_id", app_id);
                values2.put("web_db_id", web_db_id);
                db.insert("kenshin_backup", null, values2);
            } else {
                c.moveToFirst();
                // With "SELECT *" over the join, kenshin's columns come first, so column 0 is
                // kenshin.id.
                int app_id = c.getInt(0);
                c.getString(1);
                c.getString(3);

                ContentValues values = new ContentValues();
                values.put("kenshin_title", strKenshinTitle);
                values.put("kenshin_desc", strKenshinDesc);
                values.put("kenshin_date", strKenshinDate);
                db.update("kenshin", values, "id = ?", new String [] { "" + app_id});
            }

        } catch (ParseException e1) {
            // When the date does not parse, no row is inserted or updated; only the stack trace is
            // printed.
            e1.printStackTrace();
        }
        c.close();

    }

    public int SaveBackupDataDiary(Context context, int web_db_id,String strDiaryText,String strDateTime
            ,int account_id) {
        // Same lookup as the checkup restore, but joining diary with diary_backup for this server
        // id and account.
        String sql="SELECT * FROM diary INNER JOIN diary_backup on diary.id=diary_backup.app_db_id WHERE diary_backup.web_db_id='";
        sql += web_db_id;
        sql += "' AND diary_backup.account_id='";
        sql += account_id;
        sql += "';";

        SQLiteCursor c=(SQLiteCursor)db.rawQuery(sql,null);
        int nCount = c.getCount();

        FastDateFormat rfc3339 = DateFormatUtils.ISO_DATETIME_TIME_ZONE_FORMAT;

        int iNewId = 0;
        Date date= null;
        try {
            date = DateUtils.parseDate(strDateTime,
                    new String[] { rfc3339.getPattern() });
            Calendar calDairy = Calendar.getInstance();
            calDairy.setTime(date);
            int iYear = calDairy.get(Calendar.YEAR);
            int iMonth =  calDairy.get(Calendar.MONTH);
            int iDay = calDairy.get(Calendar.DATE);
            int iHour = calDairy.get(Calendar.HOUR_OF_DAY);
            int iMinute =  calDairy.get(Calendar.MINUTE);

            // Converts to the local "yyyy-MM-dd HH:mm" form with the month shifted from
            // zero-based, as in the checkup restore.
            strDateTime = String.format("%04d-%02d-%02d %02d:%02d",iYear,iMonth+1,iDay,iHour,iMinute);

            // Inserts the diary and its diary_backup link when none exists yet. Otherwise it
            // overwrites the text and date of the already linked local diary.
            if(nCount==0){
                ContentValues values = new ContentValues();
                values.put("diary_text", strDiaryText);
                values.put("reg_date", strDateTime);
                db.insert("diary", null, values);
                Cursor c2 = db.rawQuery("SELECT * FROM diary WHERE ROWID = last_insert_rowid();", null);
                c2.moveToFirst();
                int app_id = c2.getInt(0);
                iNewId = app_id;
                c2.close();

                ContentValues values2 = new ContentValues();
                values2.put("account_id", account_id);
                values2.put("app_db_id", app_id);
                values2.put("web_db_id", web_db_id);
                db.insert("diary_backup", null, values2);
            } else {
                c.moveToFirst();
                int app_id = c.getInt(0);
                iNewId = app_id;
                c.getString(1);
                c.getString(3);

                ContentValues values = new ContentValues();
                values.put("diary_text", strDiaryText);
                values.put("reg_date", strDateTime);
                db.update("diary", values, "id = ?", new String [] { "" + app_id});
            }

        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        c.close();
        // Returns the local diary id, whether new or existing, so a caller can attach restored
        // images to it. Returns 0 when the date does not parse.
        return iNewId;
    }
    /**
     * Returns true only when a linked image exists for this server id and account, and its stored
     * path resolves through the content resolver to a file of non-zero length. Every other case
     * returns false.
     */
    public boolean CheckBackupImage(Context context, int web_db_id,int account_id) {
        String sql="SELECT * FROM image INNER JOIN image_backup on image.id=image_backup.app_db_id WHERE image_backup.web_db_id='";
        sql += web_db_id;
        sql += "' AND image_backup.account_id='";
        sql += account_id;
        sql += "';";

        SQLiteCursor c=(SQLiteCursor)db.rawQuery(sql,null);
        int nCount = c.getCount();

        boolean bExist = false;
        if(nCount>0){
            c.moveToFirst();
            // Column 1 is image.image_path, the first column after image.id. It is treated as a
            // content URI and looked up in the MediaStore DATA column to get a file path.
            String strPath = c.getString(1);

            Cursor cursor = null;
            try{
                Uri uriImage = Uri.parse(strPath);
                cursor = context.getContentResolver().query(uriImage, null, null, null, null);
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                File f = new File(path);
                if(f.length()>0)
                    bExist = true;
            }
            catch (Exception e){

            }
            finally {
                if (cursor != null) cursor.close();
            }
        }
        else {
            bExist = false;
        }
        c.close();

        return bExist;
    }

    /**
     * Re-points the linked local image at the given diary id and changes nothing else. Nothing
     * happens when no link exists.
     */
    public void UpdateBackupDataImage(Context context, int web_db_id,int account_id,int diaryID) {
        String sql="SELECT * FROM image INNER JOIN image_backup on image.id=image_backup.app_db_id WHERE image_backup.web_db_id='";
        sql += web_db_id;
        sql += "' AND image_backup.account_id='";
        sql += account_id;
        sql += "';";

        SQLiteCursor c=(SQLiteCursor)db.rawQuery(sql,null);

        if(c.getCount()>0){
            c.moveToFirst();
            int imageID = c.getInt(0);

            ContentValues values = new ContentValues();
            values.put("diary_dbid", diaryID);
            db.update("image", values, "id = ?", new String [] { "" + imageID});
        }
        c.close();
    }

    /**
     * Same insert-or-update flow as the other restores, for images. The diary_dbid column is
     * filled from the diaryID argument, and the date is rewritten to "yyyy-MM-dd HH:mm" in the
     * same way.
     */
    public void SaveBackupDataImage(Context context, int web_db_id,String strImage,String strImageDate,int nDairyId
            ,int account_id,int diaryID) {
        String sql="SELECT * FROM image INNER JOIN image_backup on image.id=image_backup.app_db_id WHERE image_backup.web_db_id='";
        sql += web_db_id;
        sql += "' AND image_backup.account_id='";
        sql += account_id;
        sql += "';";

        SQLiteCursor c=(SQLiteCursor)db.rawQuery(sql,null);
        int nCount = c.getCount();


        FastDateFormat rfc3339 = DateFormatUtils.ISO_DATETIME_TIME_ZONE_FORMAT;

        Date date= null;
        try {
            date = DateUtils.parseDate(strImageDate,
                    new String[] { rfc3339.getPattern() });

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int iYear = cal.get(Calendar.YEAR);
            int iMonth =  cal.get(Calendar.MONTH);
            int iDay = cal.get(Calendar.DATE);
            int iHour = cal.get(Calendar.HOUR_OF_DAY);
            int iMinute =  cal.get(Calendar.MINUTE);

            strImageDate = String.format("%04d-%02d-%02d %02d:%02d",iYear,iMonth+1,iDay,iHour,iMinute);

            // For a new image, the image row and then its image_backup link are inserted. The row
            // id is read back through last_insert_rowid as in the other restores.
            if(nCount==0){
                ContentValues values = new ContentValues();
                values.put("image_path", strImage);
                values.put("diary_dbid", diaryID);
                values.put("reg_date", strImageDate);
                db.insert("image", null, values);
                Cursor c2 = db.rawQuery("SELECT * FROM image WHERE ROWID = last_insert_rowid();", null);
                c2.moveToFirst();
                int app_id = c2.getInt(0);
                c2.close();

                ContentValues values2 = new ContentValues();
                values2.put("account_id", account_id);
                values2.put("app_db_id", app_id);
                values2.put("web_db_id", web_db_id);
                db.insert("image_backup", null, values2);
            } else {
                c.moveToFirst();
                int app_id = c.getInt(0);

                ContentValues values = new ContentValues();
                values.put("image_path", strImage);
                values.put("diary_dbid", diaryID);
                values.put("reg_date", strImageDate);
                // An image that was already restored gets its path, diary link and date
                // overwritten in place, keeping its local id.
                db.update("image", values, "id = ?", new String [] { "" + app_id});
            }

        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        c.close();

    }

    /**
     * Only the base table is emptied; the diary_backup links remain. Their INNER JOIN then finds
     * no local row, so a later restore inserts the diaries again.
     */
    public void deleteDiaryAll() {
        db.delete("diary", null, null);
    }
    
    /**
     * Empties kenshin and leaves kenshin_backup untouched, with the same effect on a later restore
     * as deleteDiaryAll.
     */
    public void deleteKenshinAll() {
        db.delete("kenshin", null, null);
    }

    /**
     * Empties image and leaves image_backup untouched, so a later restore inserts the images as
     * new rows.
     */
    public void deleteImageAll() {
        db.delete("image", null, null);
    }
}
