package jp.co.fenvelin.android.ninshin.next.abstracts;

/**
 * A screen that other screens can ask to reload its data, found by its fragment tag (for example
 * "CALENDAR", "TIMELINE" or "ALBUM").
 */
public interface RefreshFragment {

    void refresh();
}
