/*
 * Mutable holder pairing a timestamp in milliseconds with a pregnancy month number; both fields
 * stay 0 until their setters run, and neither setter checks its range.
 */
package jp.co.fenvelin.android.ninshin.adapter.diary;

public class DiaryMonthHeader {
    private long dateMillis;
    private int pregnancyMonth;

    public long getDateMillis() {
        return dateMillis;
    }

    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    public int getPregnancyMonth() {
        return pregnancyMonth;
    }

    public void setPregnancyMonth(int pregnancyMonth) {
        this.pregnancyMonth = pregnancyMonth;
    }
}
