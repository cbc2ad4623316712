/*
 * Carries seven values, six strings plus birthday as a long, filled through setters after the
 * empty constructor. It is Serializable so it can be written into a Bundle or Intent.
 */
package jp.co.fenvelin.android.ninshin.next.models;

import java.io.Serializable;

public class TodayBabyInfo implements Serializable {

    private String voice;
    private long birthday;
    private String yoteibiCount;
    private String oneday;
    private String weekDay;
    private String todayMonth;
    private String pass;

    /**
     * Every string starts null and birthday starts at 0 until its setter runs.
     */
    public TodayBabyInfo() {
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public long getBirthday() {
        return birthday;
    }

    /**
     * birthday is a plain long; nothing here fixes its unit or checks its range.
     */
    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getYoteibiCount() {
        return yoteibiCount;
    }

    public void setYoteibiCount(String yoteibiCount) {
        this.yoteibiCount = yoteibiCount;
    }

    public String getOneday() {
        return oneday;
    }

    public void setOneday(String oneday) {
        this.oneday = oneday;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getTodayMonth() {
        return todayMonth;
    }

    public void setTodayMonth(String todayMonth) {
        this.todayMonth = todayMonth;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
