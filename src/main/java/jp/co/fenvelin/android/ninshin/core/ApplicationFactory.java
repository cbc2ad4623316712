/*
 * Builds the list of related apps from two parallel arrays, where the name and package at the same
 * index describe one app.
 */
package jp.co.fenvelin.android.ninshin.core;

import java.util.ArrayList;
import java.util.List;

public class ApplicationFactory {
    public final static String[] APP_NAMES = new String[]{
            "妊娠なう", "陣痛きたかも", "にんぷ体重", "妊娠なうマネー", "妊娠したかも","ステップ離乳食"
            ,"ラブ育ノート","授乳ノート","ママひろば","ぐっすリンベビー",
    };

    /**
     * Must stay in step with APP_NAMES: entry i here is the package of name i; the trailing commas
     * add no element, and both arrays hold ten.
     */
    public final static String[] APP_PACKAGES = new String[]{
            "jp.co.fenvelin.android.ninshin", "jp.co.fenvelin.android.jintsu", "jp.co.fenvelin.WeightNote", "jp.co.fenvelin.android.ninshin_money", "jp.co.fenvelin.android.ninshin_shitakamo", "jp.co.fenvelin.android.stepbabyfood",
            "jp.co.fenvelin.android.love_iku_note","jp.co.fenvelin.android.babynote",
            "jp.co.fenvelin.android.mamahiroba","jp.co.fenvelin.android.gussurinbaby",
    };

    /**
     * アプリ一覧を作成
     */
    public static List<MyCompanyApplication> createApplicationList() {
        List<MyCompanyApplication> applications = new ArrayList<>();

		// Bounded by APP_NAMES, so a shorter package array throws ArrayIndexOutOfBoundsException
		// and extra packages are ignored; each call returns a new list in array order.
		for (int i = 0; i < APP_NAMES.length; i++) {
			applications.add(new MyCompanyApplication(APP_NAMES[i], APP_PACKAGES[i]));
		}

        return applications;
    }
}
