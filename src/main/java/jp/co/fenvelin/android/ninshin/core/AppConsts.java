/*
 * Shared constants for the whole app: the app id, remote page and ad addresses, integer event and
 * type codes, string keys, and many analytics event names grouped by screen under comment
 * headings. Holds no state or behaviour; every field is static, most are final, and code reads
 * them by name. Values are plain strings or ints compared by equality, so each code within a group
 * must stay distinct.
 */
package jp.co.fenvelin.android.ninshin.core;

public class AppConsts {
    /**
     * Plain identifier of this app; the same text appears as a folder name in the embedded ad
     * addresses and as a from parameter in some page addresses below.
     */
    public static final String APP_ID = "ninshin";

    /**
     * 埋め込み広告
     */
    public static final String EMBEDDED_AD_URL_SANZEN = "https://ads.baby-info.example/uploads/app_ads/ninshin/ninshin_ad_501_EmbeddedAdvertisement.html";
    /**
     * Differs from the address above only in its numbered file name; the two sit on the same ad
     * host path.
     */
    public static final String EMBEDDED_AD_URL_SANGO = "https://ads.baby-info.example/uploads/app_ads/ninshin/ninshin_ad_502_EmbeddedAdvertisement.html";


	/**
	 * Review dialog event codes are plain ints, so a handler telling them apart relies only on
	 * each value being unique within this group.
	 */
	public static final int REVIEW_DIALOG_EVENT_ID_SHOW = 2;//ダイアログが出た場合
	public static final int REVIEW_DIALOG_EVENT_ID_NO_CLICK_AD = 3;//ダイアログから広告をクリックしない場合
	public static final int REVIEW_DIALOG_EVENT_ID_CLICK_AD = 4;//ダイアログから広告をクリックした場合

    /**
     * Named in the same review-dialog series but with no note on its meaning; it still must not
     * collide with 2, 3 or 4.
     */
    public static final int REVIEW_DIALOG_EVENT_ID6 = 6;


	/**
	 * Zero is also the default of an unset int field, so a field never assigned an event reads as
	 * no event.
	 */
	public static final int NO_EVENT = 0;//無し
	/**
	 * These two names carry their own numbers, so changing a value would leave the name pointing
	 * at a different code.
	 */
	public static final int EVENT22 = 22;//ダイアログからＬＩＮＥをクリックしない場合
	public static final int EVENT23 = 23;//ダイアログからＬＩＮＥをクリックした場合


	/**
	 * The value equals the constant's name; matching code should reference the constant so both
	 * sides always use one string.
	 */
	public static final String RECEIVER_REFRESH = "RECEIVER_REFRESH";

    /**
     * These two are static but not final, so they are not compile-time constants, cannot serve as
     * switch case labels, and can be reassigned at run time.
     */
    public static String TAG_HOME = "HOME";
    public static String TAG_WEB = "WEB";

    /**
     * Each key's value differs from its constant name, so search for the camel-case value as well
     * when tracing where a key is read.
     */
    public static final String MAMA_HOME_SHOW_CAMPAIGN = "showCampaign";
    public static final String MAMA_HOME_SHOW_KENSHIN = "showKenshin";
    public static final String MAMA_HOME_FROM_PAPA = "fromPapa";
    public static final String MAMA_HOME_FIRST_BOOT = "firstBoot";


    public static final String URL_PAPA_TOMO = "http://bbs.pregnancy-notes.example/category/1017";
    public static final String URL_MAMA_TOMO = "http://bbs.pregnancy-notes.example/lornelio_app_landing?from=ninshin";
    //パパ 妊活・出産準備
    public static final String URL_PRE_PAPA_STUDY = "http://app.pregnancy-notes.example/app_series.php?from=prepapa";
    public static final String URL_PRE_MAMA_STUDY = "http://app.pregnancy-notes.example/app_series.php?from=ninshin";
    public static final String URL_FOOD_LIST = "https://ads.baby-info.example/uploads/app_ads/ninshin/pregnancy_food.html";

    /**
     * 広告
     */
    public static final String URL_JINTSU_BANNER_A = "https://short-links.example/85EH";
    public static final String URL_JINTSU_BANNER_B = "https://short-links.example/Ak1i";

    /**
     * プレゼント当選お知らせ
     */
    public static final int PRESENT_EVENT_SANZEN = 203;
    public static final int PRESENT_EVENT_SANGO = 204;

    /**
     * 予定日の種類
     */
    public static final int YOTEIBI_TYPE_GEKKEI = 0;
    public static final int YOTEIBI_TYPE_SYUSSAN = 1;


//通知からターゲッティングキャンペーンへ
    public static final String CAMPAIGN_URL = "https://media.pregnancy-notes.example/d/ninshin_notification";

    /**
     * アナリティクス
     */
    public static final String FA_HOME_TAB = "ホームタブ";
    public static final String FA_TODAY_BABY_TAB = "きょうの赤ちゃんタブ";
    public static final String FA_BABY_YOUSU_TAB = "赤ちゃんのようすタブ";
    public static final String FA_COORD_TAB = "コーデタブ";
    public static final String FA_PRESENT_TAB = "プレゼントタブ";
    public static final String FA_SETTING_TAB = "設定タブ";
    public static final String FA_RECOMMEND_TAB = "おすすめタブ";

    public static final String FA_PRESENT_BUTTON_CLICK = "プレゼント一覧";
    /**
     * Contains one %s placeholder, so it must go through String.format with a single argument
     * before use; the others here are complete as written.
     */
    public static final String FA_PRESENT_BUTTON_LIST_SELECT = "プレゼント選択_url_%s";

    /**
     * The six values share one prefix and differ only in a trailing segment, one of which ends in
     * a hyphen.
     */
    public static final String FA_RECOMMEND_READING_1_SAI = "おすすめ_よみもの_1-sai";
    public static final String FA_RECOMMEND_READING_SHOKI = "おすすめ_よみもの_shoki";
    public static final String FA_RECOMMEND_READING_CHUKI = "おすすめ_よみもの_chuki";
    public static final String FA_RECOMMEND_READING_KOUKI = "おすすめ_よみもの_kouki";
    public static final String FA_RECOMMEND_READING_SEIGO = "おすすめ_よみもの_seigo-";
    public static final String FA_RECOMMEND_READING_SINSEIJI = "おすすめ_よみもの_sinseiji";


    /**
     * アナリティクス ホーム画面
     */
    public static final String FA_HOME = "ホーム表示";
    public static final String FA_HOME_BABY_MAMA_YOUSU = "ホーム_赤ちゃん・ママのようす";
    public static final String FA_HOME_BABY_YOUSU = "ホーム_赤ちゃんのようす";
    public static final String FA_HOME_OTHER_TIMES_STATE_TAP = "ホーム_他の時期のようす";
    public static final String FA_HOME_SAVE = "きょうの赤ちゃん_閉じる";
    public static final String FA_HOME_TAKE_PHOTO = "きょうの赤ちゃん_写真を撮る";
    public static final String FA_HOME_SAVE_PHOTO = "きょうの赤ちゃん_保存しました";
    public static final String FA_HOME_SHARE_LINE = "きょうの赤ちゃん_シェア_line";
    public static final String FA_HOME_SHARE_INSTA = "きょうの赤ちゃん_シェア_Instagram";
    public static final String FA_HOME_SHARE_TWITTER = "きょうの赤ちゃん_シェア_Twitter";
    public static final String FA_HOME_SHARE_OTHER = "きょうの赤ちゃん_シェア_その他";
    public static final String FA_HOME_MEMORY_PHOTO = "ホーム_赤ちゃん記念写真ボタンタップ";
    public static final String FA_HOME_BANNER_DISPLAY = "ホーム_バナー広告_表示";
    public static final String FA_HOME_BANNER_TAP = "ホーム_バナー広告_クリック";


    //陣痛バナー
    public static final String FA_JINTSU_BANNER_A = "赤ちゃんのようす_陣痛バナーA_表示";
    public static final String FA_JINTSU_BANNER_A_TAP = "赤ちゃんのようす_陣痛バナーA_タップ";
    public static final String FA_JINTSU_BANNER_B = "赤ちゃんのようす_陣痛バナーB_表示";
    public static final String FA_JINTSU_BANNER_B_TAP = "赤ちゃんのようす_陣痛バナーB_タップ";

    //ふきだし
    public static final String FA_HUKIDASHI_CLICK = "ふきだし_クリック";

    //アドバイスタブ
    public static final String FA_ADVICE_TAB = "アドバイスタブ";
    public static final String FA_ADVICE_YOGA = "アドバイス_マタニティヨガ";
    public static final String FA_ADVICE_FOOD_LIST = "アドバイス_食材リスト";
    public static final String FA_ADVICE_MONEY_CONTENT = "アドバイス_もらえるお金・助成金";
    //食材リストダイアログ
    public static final String FA_ADVICE_DIALOG_POSITIVE = "食材リスト_見てみるタップ";
    public static final String FA_ADVICE_DIALOG_NEGATIVE = "食材リスト_閉じる";

    public static final String FA_ADVICE_YOGA_DIALOG_POSITIVE = "お知らせ_アドバイスタブ";

    //お知らせダイアログ
    public static final String FA_WEIGHT_GAIN_CHANGE_DIALOG_POSITIVE = "体重増加量変更お知らせ_設定を変更するクリック";
    public static final String FA_WEIGHT_GAIN_CHANGE_DIALOG_NEGATIVE = "体重増加量変更お知らせ_閉じるクリック";

    //陣痛誘導ダイアログ
    public static final String FA_JINTSU_KITAKAMO_38W0D_TAP = "陣痛誘導ダイアログ_表示_38w0d";
    public static final String FA_JINTSU_KITAKAMO_38W0D_DISPLAY = "陣痛誘導ダイアログ_タップ_38w0d";
    public static final String FA_JINTSU_KITAKAMO_36W0D_TAP = "陣痛誘導ダイアログ_タップ_36w0d";
    public static final String FA_JINTSU_KITAKAMO_36W0D_DISPLAY = "陣痛誘導ダイアログ_表示_36w0d";

    //カレンダー
    public static final String FA_CALENDAR_TAB = "カレンダータブ";
    public static final String FA_DATE_TAP = "日付をタップ";
    public static final String FA_SEND_TO_PAPA = "パパに送る";
    public static final String FA_SAVE_DIARY = "日記を保存";
    public static final String FA_SAVE_KENSHIN = "健診予定を保存";

    //体重
    public static final String FA_WEIGHT_TAB = "体重タブ";

    //エコー
    public static final String FA_ECHO_TAB = "エコータブ";
    public static final String FA_MEMORY = "記念画像をもう一度見る";

    //アルバム
    public static final String FA_ALBUM_TAB = "アルバムタブ";
    public static final String FA_ALBUM_TAP = "アルバムボタン_タップ";
    /**
     * Like FA_ALBUM_FRAME and FA_ALBUM_MONTH, this value ends in an underscore and reads as a
     * prefix for an appended value, unlike the complete names around it.
     */
    public static final String FA_ALBUM_WEEKS = "アルバム_週数_";
    public static final String FA_ALBUM_FRAME = "アルバム_フレーム選択_";
    public static final String FA_ALBUM_PHOTO = "アルバム_フォトを使用";
    public static final String FA_ALBUM_CAMERA = "アルバム_カメラを使用";
    public static final String FA_ALBUM_REGIST_WEEKS = "アルバム_週数を登録";
    public static final String FA_ALBUM_SAVE = "アルバム_保存";
    public static final String FA_ALBUM_SHARE_LINE = "アルバム_シェア_line";
    public static final String FA_ALBUM_SHARE_INSTA = "アルバム_シェア_Instagram";
    public static final String FA_ALBUM_SHARE_TWITTER = "アルバム_シェア_Twitter";
    public static final String FA_ALBUM_SHARE_OTHER = "アルバム_シェア_その他";
    public static final String FA_ALBUM_MONTH = "アルバム_月選択_";


    // AR
    public static final String FA_AR_TAKE_PHOTO = "AR_写真を撮る";
    public static final String FA_AR_SAVE_PHOTO = "AR_保存しました";
    public static final String FA_AR_SAVE_CLOSE = "AR_保存して閉じる";
    public static final String FA_AR_SHARE_LINE = "AR_シェア_line";
    public static final String FA_AR_SHARE_INSTA = "AR_シェア_Instagram";
    public static final String FA_AR_SHARE_TWITTER = "AR_シェア_Twitter";
    public static final String FA_AR_SHARE_OTHER = "AR_シェア_その他";
    public static final String FA_AR_BABY = "とびだす赤ちゃんを見る";


    // 通知開封
    public static final String FA_OPEN_PRESENT = "全プレ通知開封";
    /**
     * Ends in an underscore like the album prefixes above, so it reads as a prefix rather than a
     * complete name.
     */
    public static final String FA_OPEN_MEMORY = "月別記念通知開封_";
    public static final String FA_ADD_BABY = "赤ちゃん二人目登録";

    /**
     * アナリティクス
     */
    public static final String FA_BABY_CENTER = "赤ちゃん中央";
    public static final String FA_DAIRY_LIST = "日記一覧";
    public static final String FA_UMARETA = "産まれたらタップしてね";



}
