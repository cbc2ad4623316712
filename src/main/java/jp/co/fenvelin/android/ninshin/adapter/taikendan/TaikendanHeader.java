/*
 * Data carrier for a story header: the constructor copies its six arguments into public fields in
 * order, unchecked, and any caller may overwrite them later.
 */
package jp.co.fenvelin.android.ninshin.adapter.taikendan;

public class TaikendanHeader {
    public int storyId;
    public String title;
    public int readingCount;
    public String userName;
    public String imageUrl;
    public String content;

    public TaikendanHeader(int storyId, String title, int readingCount, String userName, String imageUrl, String content){
        this.storyId = storyId;
        this.title = title;
        this.readingCount = readingCount;
        this.userName = userName;
        this.imageUrl = imageUrl;
        this.content = content;
    }
}
