package jp.co.fenvelin.android.ninshin.models;

/**
 * One diary entry as read from AppDatabase or AppDatabase2, joined with its image row.
 * diaryImagePath is the stored image URI text, or null when the entry has no image. isTop is set
 * by the diary list for the first entry of each day.
 */
public class Diary {

    private int id;
    private int childId;
    private long dateTime;
    private int dayOfPrefnancy;
    private String diaryImagePath;
    private String diaryText;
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
     * Days of pregnancy on the entry's date; 0 or less when it lies outside the pregnancy.
     */
    public int getDayOfPrefnancy() {
        return dayOfPrefnancy;
    }

    public void setDayOfPrefnancy(int dayOfPrefnancy) {
        this.dayOfPrefnancy = dayOfPrefnancy;
    }

    public String getDiaryImagePath() {
        return diaryImagePath;
    }

    public void setDiaryImagePath(String diaryImagePath) {
        this.diaryImagePath = diaryImagePath;
    }

    public String getDiaryText() {
        return diaryText;
    }

    public void setDiaryText(String diaryText) {
        this.diaryText = diaryText;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }
}
