package jp.co.fenvelin.android.ninshin.next.models;

/**
 * One page of the home pager: its tab title and the URL the page loads.
 */
public class Category {

    private String title;
    private String url;

    public Category(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
