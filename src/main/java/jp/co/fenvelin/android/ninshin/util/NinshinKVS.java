/*
 * Keeps the app's settings as text values in PRSystemDatabase, each stored under a fixed numeric
 * key, and offers typed static getters and setters over them. init() walks the parallel KEYS and
 * DEFAULTS arrays and inserts a default row only for keys that have no row yet, so it can run at
 * every start without overwriting saved values. Getters turn the stored text back into a value
 * with Boolean, Integer, Long or a yyyy-MM-dd date format, and setters write String.valueOf of
 * their argument with updateSetting. convert() copies values once from several SharedPreferences
 * files into these rows and then marks itself done. getPregnancyDays turns the stored date
 * settings into a day count.
 */
package jp.co.fenvelin.android.ninshin.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.core.PRSystemDatabase;

/**
 * Every member is static and each call fetches PRSystemDatabase.getInstance() again, so the class
 * keeps no state of its own and every value lives in the database.
 */
public class NinshinKVS {
	/**
	 * Defaults are stored as text exactly as the getters will parse them: booleans as "true" or
	 * "false", numbers as decimal strings, and "-" where no date or id has been set yet.
	 */
	private static final String DEFAULT_ALARM_TWEET = "true";
	private static final String DEFAULT_ALARM_WEEKLY = "true";

    private static final String DEFAULT_ALARM_KENSHIN_TIME = "0";

	private static final String DEFAULT_ALARM_KENSHIN = "true";
	private static final String DEFAULT_ALARM_YOTEIBI = "true";
	private static final String DEFAULT_IS_INIT = "false";
	private static final String DEFAULT_ALARM_HAISHIN = "true";
	/**
	 * "-" is not a valid yyyy-MM-dd date, so getBirthday returns null while this value is stored;
	 * removeBirthday writes it back to clear the birthday.
	 */
	private static final String DEFAULT_BIRTHDAY = "-";
	private static final String DEFAULT_IS_DIARY_TUTORIAL = "false";
	private static final String DEFAULT_IS_MEMORIAL_TUTORIAL = "false";
	private static final String DEFAULT_INSTALL_DATE = "-";
	private static final String DEFAULT_IS_SHARE = "false";
	private static final String DEFAULT_LORNELIO_USER_ID = "-";
	private static final String DEFAULT_LORNELIO_SESSION = "-";
	private static final String DEFAULT_KENSHIN_REPLY_ID = "0";
	private static final String DEFAULT_MAMA_ID = "-";
	private static final String DEFAULT_RECOMMEND_DIALOG = "false";
	private static final String DEFAULT_KENSHIN_SEND_DATE = "0";
	private static final String DEFAULT_KENSHIN_NEW_ICON = "false";
	private static final String DEFAULT_SHOW_PAPA_NOTIFICATION = "false";
	private static final String DEFAULT_OLD_WEEK_NUM = "0";
	private static final String DEFAULT_PAPA_MESSAGE_RECEIVE_TIME_SECOND = "0";
	private static final String DEFAULT_ZIP_URL = "-";
	private static final String DEFAULT_WEEK_DIALOG = "0";
	private static final String DEFAULT_MESSAGE_ID = "-1";
	private static final String DEFAULT_PREGNANCY_DAYS = "0";
	private static final String DEFAULT_REFERRER = "";
	private static final String DEFAULT_REVIEW_DIALOD_EVENT_ID = "2";
	private static final String DEFAULT_TAIJI_VOICE_MESSAGE = "0";
    private static final String DEFAULT_NEED_PARSE_CLOSE = "false";
    private static final String DEFAULT_KENSHIN_SEND = "false";
    private static final String DEFAULT_LAST_TAIKENDAN_WEEK = "-1";
    private static final String DEFAULT_LAST_TAIKENDAN_COUNT = "-1";
    private static final String DEFAULT_LAST_LAUNCH_DATE = "-1";

	private static final String DEFAULT_TAIKENDAN = "1";
	private static final String DEFAULT_MAMATOMO = "1";
	private static final String DEFAULT_SETTING = "1";
	private static final String DEFAULT_ECHO = "1";
	/**
	 * convert() compares the migrated gekkei_date preference against this value to detect that no
	 * date was ever saved.
	 */
	private static final String DEFAULT_GEKKEI = "-";
	private static final String DEFAULT_IS_PAPA = "false";
	private static final String DEFAULT_IS_PAPA_PREVIOUS = "false";
	/**
	 * -1 is neither 0 nor 1, so getPregnancyDays returns its -1 result until a type has been
	 * chosen.
	 */
	private static final String DEFAULT_YOTEIBI_TYPE = "-1";
	private static final String DEFAULT_SYUSSAN = "-";
	private static final String DEFAULT_IS_CONVERT = "false";
	private static final String DEFAULT_PREMAMA = "1";
	private static final String DEFAULT_TITLE_CHANGE_DIALOG = "true";
	private static final String DEFAULT_SHOW_CAMPAIGN_KEYWORD = "false";
	private static final String DEFAULT_LOGIN_USER_ID = "-";
	private static final String DEFAULT_LOGIN_USER_PASSWORD = "-";
	/**
	 * Public, unlike the other defaults, so code outside this class can compare it with
	 * getFirstInstallVersionCode().
	 */
	public static final String DEFAULT_FIRST_INSTALL_VERSION_CODE = "98";
	private static final String DEFAULT_SECOND_REVIEW_DIALOD_EVENT_ID = "5";
	private static final String DEFAULT_TOP_OLD_LAYOUT = "false";
    private static final String DEFAULT_NEXT_DIALOG = "true";
    private static final String DEFAULT_IS_FIRST_SEARCH_TAB = "true";

	/**
	 * These ids are the row keys in the settings table. Changing one means reads look up a
	 * different row, and init() inserts a fresh default under the new id. Ids must stay distinct,
	 * and their numeric order need not match their order in KEYS.
	 */
	private static final long ALARM_KENSHIN = 1L;
	private static final long ALARM_WEEKLY = 3L;
	private static final long ALARM_TWEET =4L;
	private static final long ALARM_YOTEIBI =5L;
	private static final long ALARM_HAISHIN = 14L;
	private static final long ALARM_KENSHIN_TIME =2L;
	private static final long YOTEIBI_TYPE =6L;
	private static final long SYUSSAN = 7L;
	private static final long GEKKEI = 8L;
	private static final long TAIKENDAN = 10L;
	private static final long PREMAMA = 11L;
	private static final long MAMATOMO = 12L;
	private static final long SETTING = 13L;
	private static final long ECHO = 9L;
	private static final long IS_PAPA = 18L;
	private static final long IS_PAPA_PREVIOUS = 20L;
	private static final long IS_CONVERT = 15L;
	private static final long IS_INIT = 16L;
	private static final long BIRTHDAY = 19L;
	private static final long IS_DIARY_TUTORIAL = 21L;
	private static final long INSTALL_DATE = 17L;
	private static final long IS_SHARE = 23L;
	private static final long LORNELIO_USER_ID = 24L;
	private static final long LORNELIO_SESSION = 25L;
	private static final long IS_MEMORIAL_TUTORIAL = 22L;
	private static final long KENSHIN_REPLY_ID = 26L;
	private static final long MAMA_ID = 27L;
	private static final long RECOMMEND_DIALOG = 28L;
	private static final long KENSHIN_SEND_DATE = 29L;
	private static final long KENSHIN_NEW_ICON = 30L;
	private static final long SHOW_PAPA_NOTIFICATION = 31L;
	private static final long OLD_WEEK_NUM = 32L;
	private static final long PAPA_MESSAGE_RECEIVE_TIME_SECOND = 33L;
	private static final long ZIP_URL = 34L;
	private static final long WEEK_DIALOG = 35L;
	private static final long MESSAGE_ID = 36L;
	private static final long PREGNANCY_DAYS = 37L;
	private static final long REFERRER = 38L;
	private static final long REVIEW_DIALOD_EVENT_ID = 39L;
	private static final long TAIJI_VOICE_MESSAGE = 40L;
	private static final long NEED_PARSE_CLOSE = 54L;
	private static final long KENSHIN_SEND = 41L;
	private static final long TITLE_CHANGE_DIALOG = 45L;
	private static final long SHOW_CAMPAIGN_KEYWORD = 46L;
	private static final long LOGIN_USER_ID = 43L;
	private static final long LOGIN_USER_PASSWORD = 44L;
	private static final long FIRST_INSTALL_VERSION_CODE = 51L;
	private static final long SECOND_REVIEW_DIALOD_EVENT_ID = 42L;
	private static final long TOP_OLD_LAYOUT = 50L;

    private static final long LAST_TAIKENDAN_WEEK = 47L;
    private static final long LAST_TAIKENDAN_COUNT = 48L;
    private static final long LAST_LAUNCH_DATE = 49L;
    /**
     * An int literal widened to long; it behaves the same as 52L.
     */
    private static final long NEXT_DIALOG = 52;

    private static final long IS_FIRST_SEARCH_TAB = 53L;

	//これは必ず一番下につけてください。
	private static final long[] KEYS = new long[] {
			ALARM_KENSHIN,
			ALARM_KENSHIN_TIME,
			ALARM_WEEKLY ,
			ALARM_TWEET,
            ALARM_YOTEIBI,
            YOTEIBI_TYPE,
            SYUSSAN,
            GEKKEI,
            ECHO,
            TAIKENDAN,
            PREMAMA ,
            MAMATOMO    ,
            SETTING,
            ALARM_HAISHIN,
            IS_CONVERT,
            IS_INIT,
            INSTALL_DATE,
            IS_PAPA,
            BIRTHDAY,
            IS_PAPA_PREVIOUS,
            IS_DIARY_TUTORIAL,
            IS_MEMORIAL_TUTORIAL,
            IS_SHARE,
            LORNELIO_USER_ID,
            LORNELIO_SESSION,
            KENSHIN_REPLY_ID,
			MAMA_ID,
			RECOMMEND_DIALOG,
			KENSHIN_SEND_DATE,
			KENSHIN_NEW_ICON,
			SHOW_PAPA_NOTIFICATION,
			OLD_WEEK_NUM,
			PAPA_MESSAGE_RECEIVE_TIME_SECOND,
			ZIP_URL,
			WEEK_DIALOG,
			MESSAGE_ID,
			PREGNANCY_DAYS,
			REFERRER,
			REVIEW_DIALOD_EVENT_ID,
			TAIJI_VOICE_MESSAGE,
			NEED_PARSE_CLOSE,
			KENSHIN_SEND,
			SECOND_REVIEW_DIALOD_EVENT_ID,
			LOGIN_USER_ID,
			LOGIN_USER_PASSWORD,
			TITLE_CHANGE_DIALOG,
			SHOW_CAMPAIGN_KEYWORD,
			LAST_TAIKENDAN_WEEK,
			LAST_TAIKENDAN_COUNT,
			LAST_LAUNCH_DATE,
			TOP_OLD_LAYOUT,
			FIRST_INSTALL_VERSION_CODE,
            NEXT_DIALOG,
            IS_FIRST_SEARCH_TAB,
    };

	/**
	 * Parallel to KEYS: DEFAULTS[i] is the default for KEYS[i]. Both arrays must list their
	 * entries in the same order and have the same length, or init() pairs a key with another key's
	 * default or throws ArrayIndexOutOfBoundsException. A new setting needs its key appended to
	 * KEYS and its default appended here at the same position.
	 */
	private static final String[] DEFAULTS = new String[] {
		DEFAULT_ALARM_KENSHIN,
		DEFAULT_ALARM_KENSHIN_TIME,
		DEFAULT_ALARM_WEEKLY,
		DEFAULT_ALARM_TWEET ,
		DEFAULT_ALARM_YOTEIBI ,
		DEFAULT_YOTEIBI_TYPE,
		DEFAULT_SYUSSAN,
		DEFAULT_GEKKEI,
		DEFAULT_ECHO,
		DEFAULT_TAIKENDAN,
		DEFAULT_PREMAMA,
		DEFAULT_MAMATOMO,
		DEFAULT_SETTING,
		DEFAULT_ALARM_HAISHIN,
		DEFAULT_IS_CONVERT,
		DEFAULT_IS_INIT,
		DEFAULT_INSTALL_DATE,
		DEFAULT_IS_PAPA,
		DEFAULT_BIRTHDAY,
		DEFAULT_IS_PAPA_PREVIOUS,
		DEFAULT_IS_DIARY_TUTORIAL,
		DEFAULT_IS_MEMORIAL_TUTORIAL,
		DEFAULT_IS_SHARE,
		DEFAULT_LORNELIO_USER_ID,
		DEFAULT_LORNELIO_SESSION,
		DEFAULT_KENSHIN_REPLY_ID,
		DEFAULT_MAMA_ID,
		DEFAULT_RECOMMEND_DIALOG,
		DEFAULT_KENSHIN_SEND_DATE,
		DEFAULT_KENSHIN_NEW_ICON,
		DEFAULT_SHOW_PAPA_NOTIFICATION,
		DEFAULT_OLD_WEEK_NUM,
		DEFAULT_PAPA_MESSAGE_RECEIVE_TIME_SECOND,
		DEFAULT_ZIP_URL,
		DEFAULT_WEEK_DIALOG,
		DEFAULT_MESSAGE_ID,
		DEFAULT_PREGNANCY_DAYS,
		DEFAULT_REFERRER,
		DEFAULT_REVIEW_DIALOD_EVENT_ID,
		DEFAULT_TAIJI_VOICE_MESSAGE,
		DEFAULT_NEED_PARSE_CLOSE,
		DEFAULT_KENSHIN_SEND,
		DEFAULT_SECOND_REVIEW_DIALOD_EVENT_ID,
		DEFAULT_LOGIN_USER_ID,
		DEFAULT_LOGIN_USER_PASSWORD,
		DEFAULT_TITLE_CHANGE_DIALOG,
		DEFAULT_SHOW_CAMPAIGN_KEYWORD,
		DEFAULT_LAST_TAIKENDAN_WEEK,
		DEFAULT_LAST_TAIKENDAN_COUNT,
		DEFAULT_LAST_LAUNCH_DATE,
		DEFAULT_TOP_OLD_LAYOUT,
		DEFAULT_FIRST_INSTALL_VERSION_CODE,
        DEFAULT_NEXT_DIALOG,
        DEFAULT_IS_FIRST_SEARCH_TAB,
        };


	/**
	 * Inserts only when the key has no row yet, so values the user already saved survive, and a
	 * key added later gets its default on the next init().
	 */
	private static void initSetting(long key, String val) {
	    if (!PRSystemDatabase.getInstance().isExistSetting(key)) {
            PRSystemDatabase.getInstance().insertSetting(key, val);
	    }
    }

	/**
	 * Packs the current local date as a yyyyMMdd integer: year*10000 + month*100 + day.
	 * Calendar.MONTH counts from 0, hence the +1, so the first month shows as 01 in the middle
	 * digits. Values in this form compare in date order.
	 */
	public static int getToday(){
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH)+1) * 100 + cal.get(Calendar.DATE);
	}

	/**
	 * Creates any missing rows. The setters and convert() only call updateSetting, so the rows
	 * they write are expected to exist from this call.
	 */
	public static void init() {
		for (int i = 0; i < KEYS.length; i++) {
			initSetting(KEYS[i], DEFAULTS[i]);
		}
	}

	public static void setConvert(boolean convert) {
	    PRSystemDatabase.getInstance().updateSetting(IS_CONVERT, String.valueOf(convert));
    }

	/**
	 * Boolean.parseBoolean returns true only for a case-insensitive "true" and false for anything
	 * else, including null. So here and in every other boolean getter, a missing or garbled flag
	 * reads as false.
	 */
	public static boolean isConvert() {
		return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(IS_CONVERT));
	}

	public static void setInit(boolean init) {
        PRSystemDatabase.getInstance().updateSetting(IS_INIT, String.valueOf(init));
    }

	public static boolean isInit() {
        return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(IS_INIT));
    }

	public static void setYoteibiType(int type) {
        PRSystemDatabase.getInstance().updateSetting(YOTEIBI_TYPE, String.valueOf(type));
    }

	/**
	 * An empty stored string maps to -1 before parsing, because Integer.parseInt would throw on
	 * it; the default "-1" parses to the same value. The setting is read twice, once for the check
	 * and once for the parse.
	 */
	public static int getYoteibiType() {
		if (PRSystemDatabase.getInstance().selectSetting(YOTEIBI_TYPE).equals("")){
			return -1;
		}else{
	        return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(YOTEIBI_TYPE));
	    }
	}

	/**
	 * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
	 * threads. The date is stored in the default time zone and its time of day is dropped.
	 */
	public static void setSyussan( Date date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        PRSystemDatabase.getInstance().updateSetting(SYUSSAN, sdf.format(date));
    }

	/**
	 * Parsing gives midnight local time of the stored day. The "-" default or any other non-date
	 * text raises ParseException, which is printed and turned into a null return, so callers must
	 * check for null.
	 */
	public static Date getSyussan() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return sdf.parse(PRSystemDatabase.getInstance().selectSetting(SYUSSAN));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
    }

	public static void setGekkei( Date date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        PRSystemDatabase.getInstance().updateSetting(GEKKEI, sdf.format(date));
    }

	/**
	 * Same format and the same null-on-failure rule as getSyussan.
	 */
	public static Date getGekkei() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return sdf.parse(PRSystemDatabase.getInstance().selectSetting(GEKKEI));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
    }

	public static void setPapa(boolean isPapa) {
        PRSystemDatabase.getInstance().updateSetting(IS_PAPA, String.valueOf(isPapa));
    }

	public static boolean isPapa() {
        return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(IS_PAPA));
    }

	public static void setAlarmKenshin(boolean isAlarm) {
	    PRSystemDatabase.getInstance().updateSetting(ALARM_KENSHIN, String.valueOf(isAlarm));
    }

	public static boolean isAlarmKenshin() {
	    return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(ALARM_KENSHIN));
    }

	public static void setAlarmWeekly(boolean isAlarm) {
	    PRSystemDatabase.getInstance().updateSetting(ALARM_WEEKLY, String.valueOf(isAlarm));
    }

	public static boolean isAlarmWeekly() {
	    return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(ALARM_WEEKLY));
    }

	public static void setTopOldLayout(boolean isOld) {
	    PRSystemDatabase.getInstance().updateSetting(TOP_OLD_LAYOUT, String.valueOf(isOld));
    }

	public static boolean isTopOldLayout() {
	    return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(TOP_OLD_LAYOUT));
    }

	public static void setFirstInstallVersionCode(String versionCode) {
	    PRSystemDatabase.getInstance().updateSetting(FIRST_INSTALL_VERSION_CODE, versionCode);
    }

	public static String getFirstInstallVersionCode() {
	    return PRSystemDatabase.getInstance().selectSetting(FIRST_INSTALL_VERSION_CODE);
    }


	public static void setAlarmTweet(boolean isAlarm) {
	    PRSystemDatabase.getInstance().updateSetting(ALARM_TWEET, String.valueOf(isAlarm));
    }

	public static boolean isAlarmTweet() {
	    return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(ALARM_TWEET));
    }

	public static void setAlarmYoteibi(boolean isAlarm) {
	    PRSystemDatabase.getInstance().updateSetting(ALARM_YOTEIBI, String.valueOf(isAlarm));
    }

	public static boolean isAlarmYoteibi() {
	    return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(ALARM_YOTEIBI));
    }
	public static void setAlarmHaishin(boolean isAlarm) {
	    PRSystemDatabase.getInstance().updateSetting(ALARM_HAISHIN, String.valueOf(isAlarm));
    }

	public static boolean isAlarmHaishin() {
	    return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(ALARM_HAISHIN));
    }
	public static void setAlarmKenshinTime(int time) {
	    PRSystemDatabase.getInstance().updateSetting(ALARM_KENSHIN_TIME, String.valueOf(time));
    }

	/**
	 * Integer.parseInt throws NumberFormatException if the stored text is not a decimal number;
	 * the default "0" parses. The other int and long getters follow the same rule with their own
	 * defaults.
	 */
	public static int getAlarmKenshinTime() {
	    return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(ALARM_KENSHIN_TIME));
    }

	public static void setBirthday(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    PRSystemDatabase.getInstance().updateSetting(BIRTHDAY, sdf.format(date));
    }

	/**
	 * Unlike getSyussan and getGekkei, a parse failure returns null without printing a stack
	 * trace. Null is the normal result after removeBirthday.
	 */
	public static Date getBirthday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
	        return sdf.parse(PRSystemDatabase.getInstance().selectSetting(BIRTHDAY));
        } catch (ParseException e) {
        	return null;
        }
    }
	/**
	 * Writes the "-" default instead of deleting the row, so the key stays present and init() will
	 * not insert it again.
	 */
	public static void removeBirthday() {
		PRSystemDatabase.getInstance().updateSetting(BIRTHDAY, DEFAULT_BIRTHDAY);
    }

	public static void setDiaryTutorial(boolean isDiary) {
		PRSystemDatabase.getInstance().updateSetting(IS_DIARY_TUTORIAL, String.valueOf(isDiary));
    }

	public static boolean isDiaryTutorial() {
		return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(IS_DIARY_TUTORIAL));
    }

	public static void setMemorialTutorial(boolean isMemorial) {
	    PRSystemDatabase.getInstance().updateSetting(IS_MEMORIAL_TUTORIAL, String.valueOf(isMemorial));
    }

	public static boolean isMemorialTutorial() {
	    return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(IS_MEMORIAL_TUTORIAL));
    }

	/**
	 * convert() passes a yyyyMMdd value here, either the migrated KEY_INSTALL_DATE or getToday().
	 */
	public static void setInstallDate(int installDate) {
	    PRSystemDatabase.getInstance().updateSetting(INSTALL_DATE, String.valueOf(installDate));
    }

	/**
	 * The "-" default is not a number, so this throws NumberFormatException if it is called before
	 * setInstallDate or convert() has stored a value.
	 */
	public static int getInstallDate() {
	    return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(INSTALL_DATE));
    }

	public static void setShare(boolean isShare) {
	    PRSystemDatabase.getInstance().updateSetting(IS_SHARE, String.valueOf(isShare));
    }

	public static boolean isShare() {
	    return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(IS_SHARE));
    }
	public static void setLornelioUserId(String id) {
	    PRSystemDatabase.getInstance().updateSetting(LORNELIO_USER_ID, id);
    }

	public static String getLornelioUserId() {
	    return PRSystemDatabase.getInstance().selectSetting(LORNELIO_USER_ID);
    }

	public static void setLornelioSession(String session) {
        PRSystemDatabase.getInstance().updateSetting(LORNELIO_SESSION, session);
    }

	public static String getLornelioSession() {
		return PRSystemDatabase.getInstance().selectSetting(LORNELIO_SESSION);
    }

	public static void setKenshinReplyId(int replyId) {
		PRSystemDatabase.getInstance().updateSetting(KENSHIN_REPLY_ID, String.valueOf(replyId));
    }

	public static int getKenshinReplyId() {
		return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(KENSHIN_REPLY_ID));
    }

	public static void setMamaId(String mamaId) {
		PRSystemDatabase.getInstance().updateSetting(MAMA_ID, mamaId);
    }

	public static String getMamaId() {
		return PRSystemDatabase.getInstance().selectSetting(MAMA_ID);
    }

	public static void setRecommendDialog(boolean isShow) {
		PRSystemDatabase.getInstance().updateSetting(RECOMMEND_DIALOG, String.valueOf(isShow));
    }

	public static boolean isRecommendDialog() {
		return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(RECOMMEND_DIALOG));
    }

	public static void setKenshinSendDate(long dateTime) {
		PRSystemDatabase.getInstance().updateSetting(KENSHIN_SEND_DATE, String.valueOf(dateTime));
    }

	public static long getKenshinSendDate() {
		return Long.parseLong(PRSystemDatabase.getInstance().selectSetting(KENSHIN_SEND_DATE));
    }

	public static void setKenshinNewIcon(boolean isShow) {
		PRSystemDatabase.getInstance().updateSetting(KENSHIN_NEW_ICON, String.valueOf(isShow));
    }

	public static boolean isKenshinNewIcon() {
		return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(KENSHIN_NEW_ICON));
    }

	public static void setShowPapaNotification(boolean isShow) {
		PRSystemDatabase.getInstance().updateSetting(SHOW_PAPA_NOTIFICATION, String.valueOf(isShow));
    }

	public static boolean isShowPapaNotification() {
		return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(SHOW_PAPA_NOTIFICATION));
    }

	public static void setOldWeekNum(int weekNum) {
		PRSystemDatabase.getInstance().updateSetting(OLD_WEEK_NUM, String.valueOf(weekNum));
    }

	public static int getOldWeekNum() {
		return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(OLD_WEEK_NUM));
    }

	public static void setPapaMessageReceiveTimeSecond(long messageReceiveTimeSecond) {
		PRSystemDatabase.getInstance().updateSetting(PAPA_MESSAGE_RECEIVE_TIME_SECOND, String.valueOf(messageReceiveTimeSecond));
    }

	public static long getPapaMessageReceiveTimeSecond() {
		return Long.parseLong(PRSystemDatabase.getInstance().selectSetting(PAPA_MESSAGE_RECEIVE_TIME_SECOND));
    }

	public static void setZipUrl(String zipUrl) {
		PRSystemDatabase.getInstance().updateSetting(ZIP_URL, zipUrl);
    }

	public static String getZipUrl() {
		return PRSystemDatabase.getInstance().selectSetting(ZIP_URL);
    }

	public static void setWeekDialog(long weekDialog) {
		PRSystemDatabase.getInstance().updateSetting(WEEK_DIALOG, String.valueOf(weekDialog));
    }

	public static long getWeekDialog() {
		return Long.parseLong(PRSystemDatabase.getInstance().selectSetting(WEEK_DIALOG));
    }

	public static void setMessageId(int messageId) {
		PRSystemDatabase.getInstance().updateSetting(MESSAGE_ID, String.valueOf(messageId));
    }

	public static int getMessageId() {
		return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(MESSAGE_ID));
    }

	public static void setPregnancyDays(int pregnancyDays) {
		PRSystemDatabase.getInstance().updateSetting(PREGNANCY_DAYS, String.valueOf(pregnancyDays));
    }

	public static int getPregnancyDays() {
		return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(PREGNANCY_DAYS));
    }

	public static void setReferrer(String referrer) {
		PRSystemDatabase.getInstance().updateSetting(REFERRER, referrer);
    }

	public static String getReferrer() {
		return PRSystemDatabase.getInstance().selectSetting(REFERRER);
    }

	public static void setReviewDialodEventId(int eventId) {
		PRSystemDatabase.getInstance().updateSetting(REVIEW_DIALOD_EVENT_ID, String.valueOf(eventId));
    }

	public static int getReviewDialodEventId() {
		return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(REVIEW_DIALOD_EVENT_ID));
    }

	public static void setSecondReviewDialodEventId(int eventId) {
		PRSystemDatabase.getInstance().updateSetting(SECOND_REVIEW_DIALOD_EVENT_ID, String.valueOf(eventId));
    }

	public static int getSecondReviewDialodEventId() {
		return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(SECOND_REVIEW_DIALOD_EVENT_ID));
    }

	public static void setTaijiVoiceMessage(int messageId) {
		PRSystemDatabase.getInstance().updateSetting(TAIJI_VOICE_MESSAGE, String.valueOf(messageId));
    }

	public static int getTaijiVoiceMessage() {
		return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(TAIJI_VOICE_MESSAGE));
    }

	public static void setKenshinSend(boolean isShow) {
		PRSystemDatabase.getInstance().updateSetting(KENSHIN_SEND, String.valueOf(isShow));
    }

	/**
	 * Returns a boolean despite the get prefix; it reads the flag that setKenshinSend writes.
	 */
	public static boolean getKenshinSend() {
		return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(KENSHIN_SEND));
    }

	public static void setTitleChangeDialog(boolean isShow) {
		PRSystemDatabase.getInstance().updateSetting(TITLE_CHANGE_DIALOG, String.valueOf(isShow));
    }

	public static boolean isTitleChangeDialog() {
		return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(TITLE_CHANGE_DIALOG));
    }

	public static void setShowCampaignKeyword(boolean isShow) {
		PRSystemDatabase.getInstance().updateSetting(SHOW_CAMPAIGN_KEYWORD, String.valueOf(isShow));
    }

	public static boolean isShowCampaignKeyword() {
		return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(SHOW_CAMPAIGN_KEYWORD));
    }

	public static void setLoginUserId(String id) {
		PRSystemDatabase.getInstance().updateSetting(LOGIN_USER_ID, id);
    }

	public static String getLoginUserId() {
		return PRSystemDatabase.getInstance().selectSetting(LOGIN_USER_ID);
    }

	public static void setLoginUserPassword(String pass) {
		PRSystemDatabase.getInstance().updateSetting(LOGIN_USER_PASSWORD, pass);
    }

	public static String getLoginUserPassword() {
		return PRSystemDatabase.getInstance().selectSetting(LOGIN_USER_PASSWORD);
    }

	public static void setNeedParseClose(boolean flg) {
	    PRSystemDatabase.getInstance().updateSetting(NEED_PARSE_CLOSE, String.valueOf(flg));
    }

	public static boolean isNeedParseClose() {
	    return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(NEED_PARSE_CLOSE));
    }

    public static void setLastTaikendanWeek(int week) {
        PRSystemDatabase.getInstance().updateSetting(LAST_TAIKENDAN_WEEK, String.valueOf(week));
    }

    public static int getLastTaikendanWeek() {
        return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(LAST_TAIKENDAN_WEEK));
    }

    public static void setLastTaikendanCount(int count) {
        PRSystemDatabase.getInstance().updateSetting(LAST_TAIKENDAN_COUNT, String.valueOf(count));
    }

    public static int getLastTaikendanCount() {
        return Integer.parseInt(PRSystemDatabase.getInstance().selectSetting(LAST_TAIKENDAN_COUNT));
    }

    public static void setLastLaunchDate(long date) {
        PRSystemDatabase.getInstance().updateSetting(LAST_LAUNCH_DATE, String.valueOf(date));
    }

    public static long getLastLaunchDate() {
        return Long.parseLong(PRSystemDatabase.getInstance().selectSetting(LAST_LAUNCH_DATE));
    }

    public static void setNextDialog(boolean isNexDialog) {
        PRSystemDatabase.getInstance().updateSetting(NEXT_DIALOG, String.valueOf(isNexDialog));
    }

    public static boolean isNextDialog() {
        return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(NEXT_DIALOG));
    }


    public static void setFirstSearchTab(boolean isFirstSearchTab) {
        PRSystemDatabase.getInstance().updateSetting(IS_FIRST_SEARCH_TAB, String.valueOf(isFirstSearchTab));
    }

    public static boolean isFirstSearchTab() {
        return Boolean.parseBoolean(PRSystemDatabase.getInstance().selectSetting(IS_FIRST_SEARCH_TAB));
    }

	/**
	 * Copies values from several SharedPreferences files into the settings table once. The
	 * isConvert() guard returns early on later calls. setConvert(true) is written last, so if any
	 * step throws, the flag stays false and the whole copy runs again on the next call. Keys
	 * missing from the preferences fall back to the same values as their DEFAULTS entries, except
	 * the install date, which falls back to getToday().
	 */
	public static void convert(Context context) {

		if(isConvert()){
			return;
		}

		//おめでとう
		setInit(context.getSharedPreferences("data_tutorial", Context.MODE_PRIVATE).getBoolean("CONGRATULATIONS", false));

		//userpref
		SharedPreferences prefuser = context.getSharedPreferences("userpref",Context.MODE_PRIVATE);

		// When neither date was ever saved (both still "-"), the type is forced to -1 whatever
		// yoteibi_type holds. getPregnancyDays then returns -1 instead of trying to parse a
		// placeholder date.
		if(prefuser.getString("syussan_date", DEFAULT_SYUSSAN).equals(DEFAULT_SYUSSAN) && prefuser.getString("gekkei_date", DEFAULT_GEKKEI).equals(DEFAULT_GEKKEI)){
			setYoteibiType(-1);
		}else{
			setYoteibiType(prefuser.getInt("yoteibi_type", -1));
		}
		// The dates are copied as raw strings, not through setSyussan or setGekkei. getSyussan and
		// getGekkei can read them back only if they are in yyyy-MM-dd form, and return null
		// otherwise.
		PRSystemDatabase.getInstance().updateSetting(SYUSSAN, prefuser.getString("syussan_date", DEFAULT_SYUSSAN));
		PRSystemDatabase.getInstance().updateSetting(GEKKEI, prefuser.getString("gekkei_date", DEFAULT_GEKKEI));
		PRSystemDatabase.getInstance().updateSetting(BIRTHDAY, prefuser.getString("birthday", DEFAULT_BIRTHDAY));
		setDiaryTutorial(prefuser.getBoolean("key_diary_tutorial", false));
		setMemorialTutorial(context.getSharedPreferences("data_config", Context.MODE_PRIVATE).getBoolean("MEMORIAL_TUTORIAL", false));

		SharedPreferences setting = context.getSharedPreferences("PREF_ANALYTICS",Context.MODE_PRIVATE);
		setInstallDate(setting.getInt("KEY_INSTALL_DATE",getToday()));// 初めて開いた日を設定

		//モードによって処理
		SharedPreferences settingChangePapa = context.getSharedPreferences("main_file",Context.MODE_PRIVATE);

		setPapa(settingChangePapa.getBoolean("papa_mode",false));// パパモード
		setShare(settingChangePapa.getBoolean("add_memorial_frame", false));
		// The "-" fallbacks here match DEFAULT_LORNELIO_USER_ID, DEFAULT_LORNELIO_SESSION and
		// DEFAULT_MAMA_ID, so a missing preference looks the same as a fresh install.
		setLornelioUserId(settingChangePapa.getString("key_lornelio_user_id", "-"));
		setLornelioSession(settingChangePapa.getString("key_lornelio_session", "-"));

		// SharedPreferences getInt, getLong, getString and getBoolean throw ClassCastException if
		// the saved preference has another type, which would stop the copy before
		// setConvert(true).
		setKenshinReplyId(settingChangePapa.getInt("key_kenshin_reply_id", 0));
		setMamaId(settingChangePapa.getString("mama_id","-"));
		setRecommendDialog(settingChangePapa.getBoolean("key_recommend_dialog_flag", false));
		setKenshinSendDate(settingChangePapa.getLong("key_kenshin_send_date",0L));
		setKenshinNewIcon(settingChangePapa.getBoolean("key_kenshin_new_icon",false));
		setShowPapaNotification(settingChangePapa.getBoolean("key_show_papa_notification",false));
		setPapaMessageReceiveTimeSecond(settingChangePapa.getLong("key_papa_message_receive_time_second",0L));
		// The value comes from the key_zip_name preference but is stored under ZIP_URL, where
		// getZipUrl reads it.
		setZipUrl(settingChangePapa.getString("key_zip_name","-"));

		SharedPreferences appInfo = context.getSharedPreferences("APP_INFO", Context.MODE_PRIVATE);
		// Written as a long through setWeekDialog; getWeekDialog parses it back with
		// Long.parseLong.
		setWeekDialog(appInfo.getLong("APP_INFO_WEEK_DIALOG", 0L));

		//コンバート完了
		setConvert(true);
	}

	/**
	 * 日にちを引く
	 */
	public static int getPregnancyDays(Context context, Date today){
		// Reads the type and dates from the settings table. On the chosen branch getGekkei() or
		// getSyussan() runs twice, each time a database read and a parse. A parse failure prints a
		// stack trace and yields null, which selects the -1 branch.
		if(getYoteibiType() == 0 && getGekkei() != null){
			// Milliseconds are divided down to whole days with integer division, which truncates
			// toward zero; for example, a gap of 10 days and 5 hours gives 10.
			return (int) (((today.getTime() - getGekkei().getTime()) / 1000) / 60 / 60 / 24);
		}else if(getYoteibiType() == 1 && getSyussan() != null){
			// The due date minus 40 weeks (280 days, 24192000000 ms) gives the start date, and
			// days are counted from there. If today is 10 days before the due date, the result is
			// 280 - 10 = 270.
			return (int) (((today.getTime() - (getSyussan().getTime() - 40L * 7 * 24 * 60 * 60 * 1000)) / 1000) / 60 / 60 / 24);
		}else{
			return -1;
		}
	}

    /**
     * 日にちを引く
     */
    public static int getPregnancyDays(int yoteibiType, Date gekkei, Date syussan, Date today){
        // Same arithmetic as the Context overload but on the values passed in, with no database
        // access. today must be non-null, while a null gekkei or syussan just leads to the -1
        // result for its type.
        if(yoteibiType == 0 && gekkei != null){
            return (int) (((today.getTime() - gekkei.getTime()) / 1000) / 60 / 60 / 24);
        }else if(yoteibiType == 1 && syussan != null){
            // The 40L literal makes the product long; with only int literals, 280 days in
            // milliseconds would exceed Integer.MAX_VALUE and wrap around.
            return (int) (((today.getTime() - (syussan.getTime() - 40L * 7 * 24 * 60 * 60 * 1000)) / 1000) / 60 / 60 / 24);
        }else{
            return -1;
        }
    }
}
