/*
 * Holds one timeline row, either a diary entry or a Kenshin entry. The kind is recorded in type,
 * which TimelineAdapter and TimelineFragment's click handling read.
 */
package jp.co.fenvelin.android.ninshin.next.models;

import jp.co.fenvelin.android.ninshin.next.adapters.TimelineAdapter;

public class TimelineItem {

    private int id;
    private long timeInMills;
    private int type;
    private String imagePath;
    private String diaryText;
    private String kenshinTitle;
    private boolean kenshinMemo;

    /**
     * Diary row: type becomes TYPE_DIARY, while the Kenshin title stays null and the memo flag
     * stays false.
     */
    public TimelineItem(int id, long timeInMills, String imagePath, String diaryText) {
        this.id = id;
        this.timeInMills = timeInMills;
        this.type = TimelineAdapter.TYPE_DIARY;
        this.imagePath = imagePath;
        this.diaryText = diaryText;
    }

    /**
     * Kenshin row: type becomes TYPE_KENSHIN and imagePath and diaryText stay null; kenshinMemo
     * only says whether a memo exists, not what it says.
     */
    public TimelineItem(int id, long timeInMills, String kenshinTitle, boolean kenshinMemo) {
        this.id = id;
        this.timeInMills = timeInMills;
        this.type = TimelineAdapter.TYPE_KENSHIN;
        this.kenshinTitle = kenshinTitle;
        this.kenshinMemo = kenshinMemo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTimeInMills() {
        return timeInMills;
    }

    public void setTimeInMills(long timeInMills) {
        this.timeInMills = timeInMills;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing type neither clears nor fills the other kind's fields, so the values set by the
     * constructor remain as they were.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDiaryText() {
        return diaryText;
    }

    public void setDiaryText(String diaryText) {
        this.diaryText = diaryText;
    }

    public String getKenshinTitle() {
        return kenshinTitle;
    }

    public void setKenshinTitle(String kenshinTitle) {
        this.kenshinTitle = kenshinTitle;
    }

    public boolean isKenshinMemo() {
        return kenshinMemo;
    }

    public void setKenshinMemo(boolean kenshinMemo) {
        this.kenshinMemo = kenshinMemo;
    }
}
