/*
 * Derives pregnancy and post-birth day, week and month counts from dates read through NinshinKVS.
 * getStartDay chooses the start by the stored yoteibi type: either the stored gekkei date, or the
 * stored syussan date minus 280 days. It returns NO_YOTEIBI when that date is missing. Most counts
 * then run through dateDiff, from that start to now or to a given stop date. The birthday methods
 * count from NinshinKVS.getBirthday instead, and two methods look up rows in CSV assets by day
 * number.
 */
package jp.co.fenvelin.android.ninshin.util;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.core.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

public class YoteibiUtil {
    /**
     * This is the sentinel start for "no date stored". The day-count methods replace it with the
     * current time, so they count from now instead.
     */
    public static final long NO_YOTEIBI = -1;
    // 一日のミリ秒
    private static final long ONE_DATE_TIME = 24 * 60 * 60 * 1000;
    public static final int SANGO_KIJI_MAX_MONTH = 12;
    public static final int SANGO_TAIKENDAN_MAX_MONTH = 12;
    /**
     * calculateSecondDate(Calendar) uses this limit, and the no-argument calculateSecondDate
     * writes the same 396 as a literal.
     */
    public static final int TODAY_BABY_MAX_DAY = 396;

    // 開始日を取得
    public static long getStartDay() {
        // Type 0 uses the gekkei date as is, and type 1 derives the start from syussan. Any other
        // type, or a missing date, yields NO_YOTEIBI.
        switch (NinshinKVS.getYoteibiType()) {
            case 0:
                if (NinshinKVS.getGekkei() == null) {
                    return NO_YOTEIBI;
                }
                return NinshinKVS.getGekkei().getTime();
            case 1:
                if (NinshinKVS.getSyussan() == null) {
                    return NO_YOTEIBI;
                }
                // Subtracting 280 days (40 weeks) means getYoteibiMillis gives back exactly the
                // stored syussan time.
                return NinshinKVS.getSyussan().getTime() - 280 * ONE_DATE_TIME;
            default:
                return NO_YOTEIBI;
        }

    }

    /**
     * Returns the whole days from before to after, truncated toward zero. For example, 2.5 days
     * gives 2 and -1.5 days gives -1, so callers clamp negatives where they need to.
     */
    private static int dateDiff(long before, long after) {
        long distance = after - before;
        distance = distance - (after - before) % ONE_DATE_TIME;
        return (int) (distance / (ONE_DATE_TIME));
    }

    public static long getYoteibiMillis() {
        // This adds fixed 24-hour days in milliseconds, while getYoteibi uses Calendar.add, which
        // steps calendar days in the default time zone.
        return getStartDay() + (280 * ONE_DATE_TIME);
    }

    // 予定日を取得
    public static Date getYoteibi() {
        Date date = null;
        // ミリ秒に変更
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getStartDay());

        // 280日追加
        cal.add(Calendar.DATE, 280);

        date = cal.getTime();

        return date;
    }

    public static long getYoteibi(int dayType, long syussan, long gekkei) {
        // ミリ秒に変更
        Calendar cal = Calendar.getInstance();
        // The public overload takes syussan before gekkei, and the private getStartDay takes
        // gekkei first; this call reorders the arguments to match.
        cal.setTimeInMillis(getStartDay(dayType, gekkei, syussan));

        // 280日追加
        cal.add(Calendar.DATE, 280);

        return cal.getTimeInMillis();
    }

    // 予定日までの残り日数
    public static int getNokoriDay() {
        // The result is floored at 0. For example, 100 elapsed days gives 180, and 300 gives 0.
        int val = 280 - getKeikaDay();

        if (val < 0) {
            val = 0;
        }

        return val;
    }

    // 指定日から予定日までの残り日数（保存時に利用）
    public static int getStopNokoriDay(long stopDate) {
        // This is the same countdown measured at stopDate instead of now.
        int val = 280 - getStopKeikaDay(stopDate);

        if (val < 0) {
            val = 0;
        }

        return val;
    }

    // 経過日数
    public static int getKeikaDay() {
        long today = System.currentTimeMillis();
        // With no start date the diff is from now to now, so it is 0. A start in the future gives
        // a negative diff, which is clamped to 0.
        int val = dateDiff(getStartDay() == NO_YOTEIBI ? System.currentTimeMillis() : getStartDay(), today);

        if (val < 0) {
            val = 0;
        }

        return val;
    }

    // 開始日から指定日までの経過日数（保存時に利用）
    public static int getStopKeikaDay(long stopDate) {
        // A stopDate before the start is clamped to 0.
        int val = dateDiff(getStartDay() == NO_YOTEIBI ? System.currentTimeMillis() : getStartDay(), stopDate);

        if (val < 0) {
            val = 0;
        }

        return val;
    }

    // 開始日からの経過日数
    public static int getKeikaDay(Calendar cal, long gekkei) {
        // This delegates to the three-argument overload, which does not clamp, and adds the floor
        // at 0.
        int val = getKeikaDay(cal, gekkei, 1);

        if (val < 0) {
            val = 0;
        }

        return val;
    }

    // 開始日からの経過日数
    public static int getKeikaDay(Calendar cal, long gekkei, int keisanDay) {
        long day = cal.getTimeInMillis();

        // gekkei here is any start time in millis. keisanDay does not affect the result.
        return dateDiff(gekkei == NO_YOTEIBI ? System.currentTimeMillis() : gekkei, day);
    }

    // 経過月数
    public static int getKeikaMonth() {
        int day = getKeikaDay();
        // Counts 28-day months starting at 1. For example, days 0-27 give 1, day 28 gives 2 and
        // day 56 gives 3.
        int val = ((day - day % 28) / 28) + 1;

        return val;
    }

    // 指定日から見た経過月数
    public static int getStopKeikaMonth(long stopDate) {
        int day = getStopKeikaDay(stopDate);
        int val = ((day - day % 28) / 28) + 1;

        return val;
    }

    // 経過週
    public static int getKeikaWeek() {
        int day = getKeikaDay();
        // Counts whole weeks starting at 0. For example, day 6 gives 0 and day 7 gives 1.
        int val = (day - day % 7) / 7;

        return val;
    }

    // 指定日から見た経過週
    public static int getStopKeikaWeek(long stopDate) {
        int day = getStopKeikaDay(stopDate);
        int val = (day - day % 7) / 7;

        return val;
    }

    // 4～42週に制限した経過週
    public static int getKeikaWeekLimited() {
        int week = getKeikaWeek();
        // Clamped to 4..42, so week 2 becomes 4 and week 45 becomes 42. TaijiUtil's month and term
        // depend on this range.
        int ret = Math.min(42, week);

        return Math.max(4, ret);
    }

    // 赤ちゃん成長経過週設定用
    public static int getKeikaWeekForBabyMessage() {
        // Unlike getKeikaWeekLimited, this value is not clamped.
        return getKeikaWeek();
    }


    // 日付指定の分
    public static int getStopKeikaWeekLimited(long stopDate) {
        int week = getStopKeikaWeek(stopDate);
        int ret = Math.min(42, week);

        return Math.max(4, ret);
    }

    // 日付指定の分
    public static int getStopKeikaWeekForBabyMessage(long stopDate) {
        return getStopKeikaWeek(stopDate);
    }

    // 経過週内の日数(0～6の値)
    public static int getKeikaWeekDay() {
        int day = getKeikaDay();
        // Together with getKeikaWeek this gives weeks plus days. For example, day 45 is week 6,
        // day 3.
        int val = (day % 7);

        return val;
    }

    public static int getStopKeikaWeekDay(long stopDate) {
        int day = getStopKeikaDay(stopDate);
        int val = (day % 7);

        return val;
    }

    // 開始日から誕生日までの日数
    public static int getNaka() {
        // Needs a stored birthday, because getBirthday().getTime() is called without a null check.
        return dateDiff(getStartDay() == NO_YOTEIBI ? System.currentTimeMillis() : getStartDay(), NinshinKVS.getBirthday().getTime());
    }

    // 開始日から指定日までの日数
    public static int getNaka(Date date) {
        return dateDiff(getStartDay() == NO_YOTEIBI ? System.currentTimeMillis() : getStartDay(), date.getTime());
    }

    // 生まれてから何日
    public static int getDayFromBirthDay() {
        return dateDiff(NinshinKVS.getBirthday().getTime(), System.currentTimeMillis());
    }

    // 生まれてから何日
    public static int getDayFromBirthDayWithLimit(int max) {
        int days = dateDiff(NinshinKVS.getBirthday().getTime(), System.currentTimeMillis());
        // Clamps the day count to 0..max. For example, with max 100, -3 gives 0, 50 gives 50 and
        // 120 gives 100.
        if (days <= max) {
            return days < 0 ? 0 : days;
        }
        return max;
    }

    // 生まれてからの経過月内の日数
    public static int getDayOfMonthFromBirthDay() {
        Pair<Integer, Integer> birthdayToNow = YoteibiUtil.getSangoMonthAndDay(NinshinKVS.getBirthday(), new Date(System.currentTimeMillis()));

        // 経過月数が12を超える場合は「31」日をセットする
        if (birthdayToNow.first > SANGO_KIJI_MAX_MONTH) {
            return 31;
        } else {
            return birthdayToNow.second;
        }
    }

    public static int getWeekFromBirthday() {
        int val = 0;
        // With no birthday the result is 0. Otherwise whole days are divided by 7, so 13 days
        // gives 1.
        if (NinshinKVS.getBirthday() != null) {
            val = YoteibiUtil.dateDiff(NinshinKVS.getBirthday().getTime(), System.currentTimeMillis());
        }

        return val / 7;
    }

    public static int getMonthFromBirthdayWithLimit(int max) {
        int month = YoteibiUtil.getSangoMonthAndDay(NinshinKVS.getBirthday(), new Date(System.currentTimeMillis())).first;

        if (month > max) {
            return max;
        }

        // The month is clamped to 0..max, in the same way as getDayFromBirthDayWithLimit.
        return month < 0 ? 0 : month;
    }

    // 予定日が登録されているか
    public static boolean hasYoteibi() {
        return getStartDay() != NO_YOTEIBI;
    }

    public static boolean isInRange() {
        // Uses the unclamped week. It is true only for weeks 4 to 42 inclusive, the same range
        // getKeikaWeekLimited clamps to.
        int val = getKeikaWeek();

        // 4週目からのデータのため
        if (val < 4 || val > 42) {
            return false;
        }
        return true;
    }

    // 通知日を取得（週に1回のため、基準日からn週経過した同じ曜日の朝8:03）
    public static long getNextWeekInMillis() {
        Calendar target = Calendar.getInstance();
        // 誕生日があれば誕生日、なければ開始日からの経過週数
        if (NinshinKVS.getBirthday() != null) {
            target.setTime(NinshinKVS.getBirthday());
        } else {
            target.setTimeInMillis(YoteibiUtil.getStartDay());
        }
        // Only the hour and minute are overwritten. The date, and so the weekday, comes from the
        // base date.
        target.set(Calendar.HOUR_OF_DAY, 8);
        target.set(Calendar.MINUTE, 3);

        Calendar now = Calendar.getInstance();
        // The do-while always adds at least one week, then keeps adding until the target is not
        // before now. For example, with a base 10 days ago, +7 is still 3 days in the past, and
        // +14 lands 4 days ahead and is returned.
        do {
            target.add(Calendar.DATE, 7);
        } while (target.getTimeInMillis() < now.getTimeInMillis());

        return target.getTimeInMillis();
    }

    // 生年月日（Date型）から、育児記（Date型）の日時時点での経過月（first）、日（second）を計算する
    public static Pair<Integer, Integer> getSangoMonthAndDay(Date birthday, Date ikujiki) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(birthday);
        final int birthday_year = cal.get(Calendar.YEAR);
        final int birthday_month = cal.get(Calendar.MONTH);
        final int birthday_day = cal.get(Calendar.DATE);

        cal.setTime(ikujiki);
        final int ikujiki_year = cal.get(Calendar.YEAR);
        final int ikujiki_month = cal.get(Calendar.MONTH);
        final int ikujiki_day = cal.get(Calendar.DATE);

        int keika_month;
        // Calendar.MONTH is 0-based. For example, November 2020 to February 2021 gives 12*0 +
        // (12-10+1) = 3.
        if (birthday_month > ikujiki_month) {
            // 誕生日→育児記月が1年を跨がる
            keika_month = (12 * (ikujiki_year - birthday_year - 1)) + (12 - birthday_month + ikujiki_month);
        } else {
            // 誕生日→育児記月が1年内に収まる
            keika_month = (12 * (ikujiki_year - birthday_year)) + (ikujiki_month - birthday_month);
        }

        final int keika_day;
        // If the day of month has not yet been reached, one month is taken back. The days are then
        // borrowed from the length of the month before the ikujiki month.
        if (birthday_day <= ikujiki_day) {
            keika_day = ikujiki_day - birthday_day;
        } else {
            // 誕生日→育児記日が1ヶ月を跨がる
            keika_month--;

            cal.setTime(birthday);
            cal.add(Calendar.MONTH, keika_month);
            // Moving to the 1st before adding a month means the next step lands on the 1st of the
            // following month. Stepping back one day then gives the last day of the month.
            cal.set(Calendar.DATE, 1);
            cal.add(Calendar.MONTH, +1);
            cal.add(Calendar.DATE, -1);

            // For example, Jan 31 to Mar 5 in a non-leap year gives months 2-1 = 1 and borrows
            // February's 28 days. The days are 5-31+28 = 2, so the result is (1, 2).
            keika_day = ikujiki_day - birthday_day + cal.get(Calendar.DATE);
        }

        return Pair.create(keika_month, keika_day);
    }

    // 経過月数と28日周期内の経過日数
    public static Pair<Integer, Integer> getKeikaMonthAndDay() {
        int keikaMonth = YoteibiUtil.getKeikaMonth();
        // The day within the 28-day cycle runs from 0 to 27, matching the month cycle in
        // getKeikaMonth.
        int keikaDay = YoteibiUtil.getKeikaDay() % 28;
        return Pair.create(keikaMonth, keikaDay);

    }

    // 誕生日から396日後と現在日時のうち早い方
    public static Date calculateSecondDate() {
        Date date = new Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(NinshinKVS.getBirthday());
        cal.add(Calendar.DATE, 396);
        Date sangoDate = cal.getTime();
        // Returns the earlier of birthday plus 396 days and now. A stored birthday is required.
        return sangoDate.getTime() <= date.getTime() ? sangoDate : date;
    }

    public static String getTodayBabyText(Context context, int keikaDay, int index) {
        try {
            AssetManager am = context.getAssets();
            // try-with-resources closes the reader on every exit. Each row starts with a day
            // number; index 0 selects the column right after it. A non-numeric first column throws
            // NumberFormatException.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open("today_baby.csv")))) {
                String line;
                while ((line = br.readLine()) != null) {
                    String[] tokens = line.split(",");
                    String val = tokens[0];
                    if (Integer.valueOf(val) == keikaDay) {
                        return tokens[index + 1];
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is reached when no row's day matches, or when the asset could not be read.
        throw new IllegalArgumentException("suitable text not found");
    }

    public static String getSangoTodayBabyText(Context context, int day) {
        try {
            AssetManager am = context.getAssets();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open("sango_today_baby.csv")))) {
                String line;
                while ((line = br.readLine()) != null) {
                    String[] tokens = line.split(",");
                    String val = tokens[0];
                    // The first row whose day matches wins, and its second column is returned.
                    if (Integer.valueOf(val) == day) {
                        return tokens[1];
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        throw new IllegalArgumentException("suitable text not found");
    }

    public static Date calculateSecondDate(Calendar date) {
        Date currentDate = new Date(date.getTimeInMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(NinshinKVS.getBirthday());
        cal.add(Calendar.DATE, TODAY_BABY_MAX_DAY);
        Date sangoDate = cal.getTime();
        // This mirrors the no-argument version but compares against the given calendar's time.
        // When that time is earlier, it returns a new Date built from it.
        return sangoDate.getTime() <= date.getTimeInMillis() ? sangoDate : currentDate;
    }

    // 開始日を取得 引数でとったもの
    private static long getStartDay(int type, long gekkei, long syussan) {
        switch (type) {
            case 0:
                // Here a value of 0 marks an unset date, where the NinshinKVS version checks for
                // null.
                if (gekkei == 0) {
                    return NO_YOTEIBI;
                }
                return gekkei;
            case 1:
                if (syussan == 0) {
                    return NO_YOTEIBI;
                }
                return syussan - 280 * ONE_DATE_TIME;
            default:
                return NO_YOTEIBI;
        }

    }
}
