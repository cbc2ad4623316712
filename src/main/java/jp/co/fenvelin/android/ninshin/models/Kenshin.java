package jp.co.fenvelin.android.ninshin.models;

/**
 * One checkup (kenshin) entry as read from AppDatabase or AppDatabase2. memo is the kenshin_desc
 * column. isTop is set by the diary list for the first entry of each day.
 */
public class Kenshin {

    private int id;
    private int childId;
    private long dateTime;
    private int dayOfPrefnancy;
    private String title;
    private String memo;
    private boolean isTop;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Days of pregnancy on the checkup date; 0 or less when it lies outside the pregnancy.
     */
    public int getDayOfPrefnancy() {
        return dayOfPrefnancy;
    }

    public void setDayOfPrefnancy(int dayOfPrefnancy) {
        this.dayOfPrefnancy = dayOfPrefnancy;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }
}
