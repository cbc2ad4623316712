/*
 * Reschedules the app's reminders from the stored settings and is run repeatedly. It first sets or
 * cancels the weekly message (request code 10002, extra MESSAGE2) and then the next checkup
 * reminder from the kenshin table (10001, MESSAGE1). After that it sets an AlarmSetter broadcast
 * for the coming midnight, which calls set() again, and finally the install-based
 * NoDataAlarmReceiver and CampaignAlarmReceiver alarms. Without a due date it does nothing. Once a
 * birthday is stored it stops after the weekly part. Each kind reuses a fixed request code with
 * FLAG_UPDATE_CURRENT, so setting it again replaces the pending alarm rather than adding one.
 */
package jp.co.fenvelin.android.ninshin.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class AlarmController {

    public static void set(Context context) {
        // This early return also skips the midnight AlarmSetter alarm, so set() does not run again
        // until something else calls it.
        if (!YoteibiUtil.hasYoteibi()) {
            // 出産予定日がない場合は何もしない
            return;
        }

        if (NinshinKVS.isAlarmWeekly()) {
            Calendar cal = Calendar.getInstance();
            // Only the hour and minute are overwritten below; seconds and milliseconds stay as
            // getNextWeekInMillis returned them.
            cal.setTimeInMillis(YoteibiUtil.getNextWeekInMillis());

            // In papa mode, nothing is set once a birthday exists.
            if (NinshinKVS.isPapa()) {
                if (NinshinKVS.getBirthday() == null) {
                    // 週通知をセット
                    cal.set(Calendar.HOUR_OF_DAY, 12);
                    cal.set(Calendar.MINUTE, 3);
                    // The text shows one week more than getKeikaWeek: a value of 12 reads as week
                    // 13.
                    int kinsei = YoteibiUtil.getKeikaWeek();
                    kinsei++;
                    String message = String.format("今日でママは妊娠%d週になりました♪", kinsei);
                    setWeeklyAlarm(context, cal, message);

                }

            } else {
                // 週通知をセット
                cal.set(Calendar.HOUR_OF_DAY, 8);
                cal.set(Calendar.MINUTE, 3);

                if (NinshinKVS.getBirthday() != null) {
                    // 生後の通知
                    if (YoteibiUtil.getDayFromBirthDay() < 389) {
                        int tooka = YoteibiUtil.getDayFromBirthDayWithLimit(396);
                        tooka += 7;
                        String message = YoteibiUtil.getSangoTodayBabyText(context, tooka);
                        Date d = YoteibiUtil.calculateSecondDate(cal);
                        Pair<Integer, Integer> p = YoteibiUtil.getSangoMonthAndDay(NinshinKVS.getBirthday(), d);
                        setWeeklyAlarm(context, cal, String.format("生後%dヶ月%d日、" + message, p.first, p.second));
                    }

                } else {
                    // 604800000 ms is 7 days. More than a week past the due date with no birthday
                    // stored, a fixed message replaces the week text.
                    if (System.currentTimeMillis() - YoteibiUtil.getYoteibiMillis() > 604800000) {
                        setWeeklyAlarm(context, cal, "情報は生後１歳まで更新されるよ♪");
                    } else {
                        // Weeks 4 to 42 inclusive only. At week 3, for example, no weekly alarm is
                        // set on this run.
                        if (YoteibiUtil.getKeikaWeek() >= 4 && YoteibiUtil.getKeikaWeek() <= 42) {
                            String message = String.format("今日で妊娠%d週です♪"
                                    + YoteibiUtil.getTodayBabyText(context,
                                    YoteibiUtil.getKeikaWeekLimited(),
                                    YoteibiUtil.getKeikaWeekDay()), YoteibiUtil.getKeikaWeek());
                            setWeeklyAlarm(context, cal, message);
                        }
                    }
                }
            }

            System.out.println("Alarm setted at " + cal.getTime());
        } else {
            // Switched off in settings: the weekly alarm already set must not fire.
            cancelWeeklyAlarm(context);
        }



        if (NinshinKVS.getBirthday() != null) {
            // 生後なら以下の処理不要
            return;
        }

        if (NinshinKVS.isAlarmKenshin()) {
            SQLiteDatabase db = new AppDatabase2(context).getReadableDatabase();

            String query;
            Cursor cursor;
            Intent intent;
            PendingIntent pendingIntent;
            Calendar calendar = Calendar.getInstance();
            // The lead time is 5, 15, 60 or 120 minutes for values 1 to 4, and one or two days for
            // 5 and 6. For 5 and 6 the searched date moves forward by the same number of days, so
            // the checkups found are those whose reminder falls today.
            int time = NinshinKVS.getAlarmKenshinTime();
            if (time == 5) {
                calendar.add(Calendar.DATE, 1);

            } else if (time == 6) {
                calendar.add(Calendar.DATE, 2);

            }
            // Compares the first 10 characters of kenshin_date (yyyy-MM-dd) with the target date,
            // for the child in the selected_child preference (-1 when unset). The earliest checkup
            // comes first.
            query = "select id, kenshin_title, kenshin_date" +
                    " from kenshin" +
                    " where " +
                    " child_id = " +
                    SharedPreferenceUtils.getInt(context, "selected_child", -1) +
                    " and substr(kenshin_date, 1, 10)='" + new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + "'" +
                    " order by kenshin_date";
            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                Calendar cal = Calendar.getInstance();
                try {
                    // If parsing fails, cal keeps the current time; with a lead time from 1 to 6
                    // it is then in the past and skipped.
                    cal.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(cursor.getString(2)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (time == 1) {
                    cal.add(Calendar.MINUTE, -5);
                } else if (time == 2) {
                    cal.add(Calendar.MINUTE, -15);
                } else if (time == 3) {
                    cal.add(Calendar.MINUTE, -60);
                } else if (time == 4) {
                    cal.add(Calendar.MINUTE, -120);
                } else if (time == 5) {
                    // 前日の通知
                    cal.add(Calendar.DATE, -1);
                } else if (time == 6) {
                    cal.add(Calendar.DATE, -2);
                }

                // Passed reminders are skipped so a later checkup on the same date can still be
                // set. With a 60-minute lead at 10:30, an 11:00 checkup is skipped and one at
                // 14:00 gets a 13:00 reminder.
                if (cal.getTimeInMillis() < System.currentTimeMillis()) {
                    continue;
                }

                intent = new Intent(context, AlarmReceiver.class);
                intent.putExtra("MESSAGE1", String.format("%s %sの予定です", cursor.getString(2), cursor.getString(1)));
                // Request code 10001 is shared with the cancel in the else branch. Extras take no
                // part in PendingIntent matching, so that cancel finds this alarm.
                pendingIntent = PendingIntent.getBroadcast(context, 10001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
                // Only the first future reminder of the day is set; a second one with the same
                // request code would replace it.
                break;
            }
            cursor.close();

            db.close();
        } else {
            // Switched off in settings: the checkup alarm already set must not fire.
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(
                    context, 10001, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // 一日一回実行する設定
        Calendar cal = Calendar.getInstance();
        // Midnight tomorrow, with seconds and milliseconds kept from now. Request code 10000
        // replaces the previous run's alarm.
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        Intent intent = new Intent(context, AlarmSetter.class);
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pIntent);

        // Both receivers schedule from the install date and set nothing once that time has passed.
        NoDataAlarmReceiver.setAlarmIfNeeded(context, NoDataAlarmReceiver.REQUEST_PUSH_KENSHIN);
        CampaignAlarmReceiver.setAlarm(context, CampaignAlarmReceiver.REQUEST_PUSH_CAMPAIGN);

    }

    public static void cancelWeeklyAlarm(Context context) {
        // A null message still matches the PendingIntent that setWeeklyAlarm registered, because
        // extras are not compared.
        PendingIntent pendingIntent = createWeeklyAlarm(context, null);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
    }

    private static void setWeeklyAlarm(Context context, Calendar cal, String message) {
        PendingIntent pendingIntent = createWeeklyAlarm(context, message);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling before setting leaves at most one weekly alarm pending.
        am.cancel(pendingIntent);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
    }

    private static PendingIntent createWeeklyAlarm(Context context, String message) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("MESSAGE2", message);
        // FLAG_UPDATE_CURRENT overwrites MESSAGE2 in an existing PendingIntent, so an alarm
        // already queued delivers the newest text.
        return PendingIntent.getBroadcast(context, 10002, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
