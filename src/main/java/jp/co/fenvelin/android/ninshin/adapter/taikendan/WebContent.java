/*
 * Pairs a title with a web address, and builds a fixed menu list that mixes SubHeader and
 * WebContent items.
 */
package jp.co.fenvelin.android.ninshin.adapter.taikendan;

import java.util.ArrayList;
import java.util.List;

public class WebContent {
    public String title;
    public String url;

    public WebContent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Returns a new mutable List<Object> on every call, with a SubHeader first and then four
     * WebContent entries in display order, so callers must check each element's type.
     */
    public static List<Object> generateWebContent(){
        List<Object> list = new ArrayList<>();
        list.add(new SubHeader("コンテンツ"));
        list.add(new WebContent("体験談トップへ", "https://media.pregnancy-notes.example/mystory/"));
        list.add(new WebContent("妊娠体験談", "https://media.pregnancy-notes.example/pregnancy/"));
        list.add(new WebContent("育児体験談", "https://media.pregnancy-notes.example/childhealth_childcare/"));
        list.add(new WebContent("体験談を投稿する", "https://media.pregnancy-notes.example/mystory/post?type=2&init=1"));
        return list;
    }
}
