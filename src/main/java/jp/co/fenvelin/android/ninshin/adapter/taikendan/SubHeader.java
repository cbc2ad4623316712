/*
 * Holds one public, reassignable title; the constructor stores it as given, null included.
 */
package jp.co.fenvelin.android.ninshin.adapter.taikendan;

public class SubHeader {
    public String title;

    public SubHeader(String title) {
        this.title = title;
    }

}
