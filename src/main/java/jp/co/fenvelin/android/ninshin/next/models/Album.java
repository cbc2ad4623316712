package jp.co.fenvelin.android.ninshin.next.models;

/**
 * One echo album slot from the album table. id is the pregnancy month of the slot (3 to 11),
 * albumImagePath the saved image URI text and diaryDateTime the epoch milliseconds of the date
 * stored with it.
 */
public class Album {

    private int id;
    private int childId;
    private long diaryDateTime;
    private String albumImagePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public void setDiaryDateTime(long diaryDateTime) {
        this.diaryDateTime = diaryDateTime;
    }

    public String getAlbumImagePath() {
        return albumImagePath;
    }

    public void setAlbumImagePath(String albumImagePath) {
        this.albumImagePath = albumImagePath;
    }
}
