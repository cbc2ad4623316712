package jp.co.fenvelin.android.ninshin.view.calendar;

/**
 * One day of the month grid. The month is 1-based, so March is 3.
 */
public class DateInfo {

    private final int year;
    private final int month;
    private final int day;

    public DateInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
