/*
 * Extends WebView so that page links are routed through app logic, not followed directly. Every
 * navigation goes through loadUrl, which rebuilds a shared header map: the OS, app version, app
 * name, optional caller data and a JSON install map of the listed sibling apps.
 * shouldOverrideUrlLoading sends links in several directions: to the Listener (when mode is on or
 * the custom scheme matches), to store or mail intents, to an installed app or its store page via
 * appliList, or back into loadUrl with the current headers. File chooser requests are passed to
 * the hosting Activity, whose onActivityResult must forward to showImage.
 */
package jp.co.fenvelin.android.ninshin.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.core.PRSystemConsts;
import jp.co.fenvelin.android.ninshin.core.PRSystemDatabase;
import jp.lornelio.lib.KNFirebaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PR化するwebViewクラス
 */
public class PRWebView extends WebView {

    /** 画像選択のrequestCode. */
    public static final int INTENT_CODE = 10001;

    /**
     * Single-Uri upload callback. Only the pre-Lollipop branch of showImage reads and clears it.
     */
    private ValueCallback<Uri> mUploadMessage = null;
    /**
     * Holds the chooser callback from onShowFileChooser until showImage delivers a result. A
     * non-null value means a selection is still pending.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null; //Android5.0以上

    /**
     * Added as the data header on each header rebuild while non-null. A new value set with
     * setmData takes effect from the next loadUrl.
     */
    private String mData = null;

    /**
     * May be null; every callback checks for null before notifying.
     */
    private Listener listener = null;

    /** 遷移せずにリスナーへ通知するmodeフラグ */
    private boolean mode = false;

    /** 共通ヘッダーマップ */
    private Map<String, String> mHeader = null;

    /** URLとアプリのパッケージ名の対応 */
    private Map<String, String> appliList;

    /**
     * initAppliList runs before the clients are installed, so openAppli never iterates over a null
     * map.
     */
    public PRWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAppliList();

        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setGeolocationEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportMultipleWindows(true);

        // ズームコントロール非表示
        getSettings().setDisplayZoomControls(false);

        // ユーザーエージェントにMamabKeyを付与
        String appnameKey = KNFirebaseUtil.getMamabKey(context);
        // The UA string is read before the check so the key can be appended to the existing value,
        // not replace it.
        String strOld = getSettings().getUserAgentString();
        if (appnameKey != null && !appnameKey.equals("")) {
            // With key abc the UA becomes the old string followed by " MamabKey/abc;". A null or
            // empty key leaves the UA unchanged.
            getSettings().setUserAgentString(strOld + " MamabKey/" + appnameKey + ";");
        }

        setWebContentsDebuggingEnabled(true);

        // https通信とhttp通信の両方で見れるように設定
        // 混在コンテンツは互換モードで読み込むようにセット
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Forwards page start and finish to the listener and takes over every link navigation.
        setWebViewClient(new WebViewClient() {
            //ページ読み込み開始
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Notified after the base call so listener code runs once WebView has handled the
                // start.
                if (listener != null) {
                    listener.onPageStartedLogic(view, url, favicon);
                }
            }
            //ページ読み込み終了
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onPageFinishedLogic(view, url);
                }
            }

            // Analytics records every URL first, even links that are then intercepted or handed to
            // another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 画面遷移になるのでここで接続先のURLを送信する
                PRAnalytics.getInstance().sendScreen(url);

                // modeが有効な場合は遷移せずリスナーに通知する
                if (mode) {
                    // While mode is on, every link is reported with isError true and nothing
                    // loads, including mailto and market links.
                    if (listener != null) {
                        listener.onRedirect(url, true);
                    }
                    return true;
                }

                // 以下通常処理
                Uri uri = Uri.parse(url);
                // Branch order matters: the custom-scheme check runs first, then the market: and
                // mailto: prefixes, and only then the sibling-app table and a normal load.
                if(uri != null) {
                    // ninshinアプリの場合UrlLoadingしない
                    if (uri.getScheme() != null && uri.getScheme().equals("jp.co.fenvelin.ninshin") &&
                            uri.getHost() != null && uri.getHost().endsWith("lornelio") &&
                            uri.getPath() != null && uri.getPath().equals("/url")) {

                        // The real destination is carried in the url query parameter; if it is
                        // absent, nothing is loaded or reported.
                        String strUrl = uri.getQueryParameter("url");
                        if(strUrl != null && listener != null) {
                            // isError false marks this as a deliberate redirect that the host
                            // should handle itself.
                            listener.onRedirect(strUrl, false);
                        }
                    } else if(url.startsWith("market:")) {
                        // マーケットから個別アプリダウンロードボタンが押下された場合
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            // If no app can handle the intent, the exception is swallowed and the
                            // page stays where it is.
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // 何もしない
                        }
                        // The listener is told even when no store app was found, so the host can
                        // react to the link being consumed.
                        if (listener != null) {
                            listener.onRedirect(url, true);
                        }
                    } else if (url.startsWith("mailto:")) {
                        // メールアプリを起動するインテントを生成
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        try {
                            // Unlike market links, mail links do not notify the listener.
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // 何もしない
                        }
                    } else {
                        // アプリのインストール判定をして既にインストールしている場合起動
                        if (!openAppli(url)) {
                            // ヘッダ指定で外部リンクでも共通ヘッダが見れるようになる
                            loadUrl(url, mHeader);
                            // URL遷移のイベントを保存
                            PRAnalytics.getInstance().sendUserEvent("WebView", url);
                        }
                    }
                }
                // Returning true means WebView never follows a link itself. Loads that do proceed
                // are reissued through loadUrl(url, mHeader), which copies the previous headers
                // (including caller extras) and refreshes the common ones.
                return true;
            }

            // Basic認証
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Every challenge is answered with the same fixed pair, whatever the host or
                // realm.
                handler.proceed("YOUR_BASIC_AUTH_USER", "YOUR_BASIC_AUTH_PASSWORD");
            }
        });

        // Reports progress to the listener and handles pop-up windows, file choosers and window
        // closing.
        setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChangedLogic(newProgress);
                }
            }

            // Needs setSupportMultipleWindows(true) from the constructor to be called at all.
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // target="_blank"対応
                WebView webView = new WebView(getContext());
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Inside this nested client, loadUrl resolves to the enclosing PRWebView's
                        // overload. The pop-up's first navigation is therefore loaded in this view
                        // with common headers, and the child view never shows content.
                        loadUrl(url);
                        return true;
                    }
                });
                // WebView puts the transport in resultMsg.obj; sending the message finishes
                // creating the new window.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(webView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A pending callback is finished with null before it is replaced, so the earlier
                // chooser request does not stay open.
                if(mFilePathCallback != null){
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;

                // Only images are offered, whatever accept types the page asked for in
                // fileChooserParams.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");

                ((Activity) getContext()).startActivityForResult(intent, INTENT_CODE);
                // Precondition: the context must be an Activity, because the cast on the line
                // above throws otherwise.
                return true;
            }

            // Reports the close with a null URL and isError false; listeners must handle a null
            // url.
            @Override
            public void onCloseWindow(WebView webView) {
                if (listener != null) {
                    listener.onRedirect(null, false);
                }
            }
        });
    }

    /**
     * Starts from an empty map each time, so headers from a previous load do not carry over on
     * this path.
     */
    public void loadUrl(String url) {
        createHeader();
        super.loadUrl(url, mHeader);
    }

    /**
     * The header argument must not be null, because the HashMap copy constructor throws on null.
     * Common keys overwrite any caller entries of the same name.
     */
    public void loadUrl(String url, Map<String, String> header) {
        createHeader(header);
        super.loadUrl(url, mHeader);
    }

    /**
     * Must be called from the Activity's onActivityResult. Results with any other request code are
     * ignored, so other activity results pass through untouched.
     */
    public void showImage(int requestCode, int resultCode, Intent data) {
        // 合致しないならば処理を行わない
        if (requestCode != INTENT_CODE) {
            return;
        }
        // Androidバージョン5.0以上の場合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // No pending chooser, for example when the result is delivered twice, means nothing to
            // answer.
            if(mFilePathCallback == null) return;

            Uri[] results = null;
            // 選択した画像を取得
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the single data URI is read, so a multi-select result arriving in ClipData
                // gives no URI here.
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            // A cancelled or empty result still calls back with null, which closes the page's
            // chooser request.
            mFilePathCallback.onReceiveValue(results);
            // Cleared so the next onShowFileChooser does not cancel a callback that was already
            // answered.
            mFilePathCallback = null;
        } else { // Androidバージョン4.4以下の場合
            // Nothing in the shown code sets this callback, so this branch returns here unless it
            // is assigned elsewhere.
            if(mUploadMessage == null) return;

            Uri result = null;
            // 選択した画像を取得
            if (resultCode == Activity.RESULT_OK && data != null) {
                result = data.getData();
            }

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     *  Headerを作成する
     */
    public void createHeader() {
        // A fresh map, so calling loadUrl(url) drops extra headers from earlier loads.
        mHeader = new HashMap<>();
        setCommonHeader();
    }

    /**
     *  Headerを作成する
     */
    public void createHeader(Map<String, String> header) {
        // Copies the caller's map, so later changes to that map do not affect this view's headers.
        mHeader = new HashMap<>(header);
        setCommonHeader();
    }

    /**
     * 共通ヘッダを作成
     */
    private void setCommonHeader() {
        //os
        mHeader.put("os", "android");

        //version
        try {
            // A missing package leaves the version header out; the other headers are still set.
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            mHeader.put("version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            //何もしない
        }

        //app_name
        mHeader.put("app_name", PRSystemDatabase.getInstance().selectSystem(1L));

        //data
        if (mData != null) {
            // A null mData leaves the data header out rather than sending an empty value.
            mHeader.put("data", mData);
        }

        // アプリケーション名とインストール済みがわかるJSONのリスト
        JSONObject json = new JSONObject();

        // Each package in the list gets a true or false entry. With two packages where only the
        // first is installed, the header value is {"first":true,"second":false} under their
        // package names.
        for (int i = 0; i < PRSystemConsts.INSTALL_MY_APP_LIST.length; i++) {
            try {
                // マイアプリを判定する
                getContext().getPackageManager().getPackageInfo(PRSystemConsts.INSTALL_MY_APP_LIST[i], PackageManager.GET_META_DATA);
                // Reached only when getPackageInfo finds the package; otherwise
                // NameNotFoundException jumps to the false entry.
                json.put(PRSystemConsts.INSTALL_MY_APP_LIST[i], true);
            } catch (PackageManager.NameNotFoundException e) {
                // マイアプリを判定する
                try {
                    json.put(PRSystemConsts.INSTALL_MY_APP_LIST[i], false);
                } catch (JSONException e1) {
                    // 何もしない
                }
            } catch (JSONException e) {
                // 何もしない
            }
        }
        // Sent as a single header whose value is a JSON object string.
        mHeader.put("InstallStatus", json.toString());
    }

    /**
     * リスナーを設定する
     * @param listener　リスナー
     */
    public void setListener(Listener listener) {
        // Pass null to stop notifications; every callback checks for null.
        this.listener = listener;
    }

    /**
     * データをセットする
     * @param mData　ヘッダに付与するデータ
     */
    public void setmData(String mData) {
        // Stored only; headers pick it up on the next loadUrl.
        this.mData = mData;
    }

    /**
     * modeをセットする
     * @param mode　モード
     */
    public void setMode (boolean mode) {
        // Checked on each link in shouldOverrideUrlLoading, so a change affects the next link, not
        // the current page.
        this.mode = mode;
    }

    /**
     * アプリケーションリスト生成
     */
    private void initAppliList() {
        // Keeps the map from being rebuilt if this is called again; the constructor makes the
        // first call.
        if (appliList != null) return;

        appliList = new HashMap<>();

        // Each app has two entries, an app_market?name= prefix and a jump_sp?app_name= prefix, and
        // both map to the same package name.
        appliList.put("https://media.app-portal.example/app_market?name=ninshin", "jp.co.fenvelin.android.ninshin");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=ninshin", "jp.co.fenvelin.android.ninshin");
        appliList.put("https://media.app-portal.example/app_market?name=jintsu", "jp.co.fenvelin.android.jintsu");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=jintsu", "jp.co.fenvelin.android.jintsu");
        appliList.put("https://media.app-portal.example/app_market?name=jyunyuhnote", "jp.co.fenvelin.android.babynote");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=jyunyuhnote", "jp.co.fenvelin.android.babynote");
        appliList.put("https://media.app-portal.example/app_market?name=step_rinyushoku", "jp.co.fenvelin.android.stepbabyfood");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=step_rinyushoku", "jp.co.fenvelin.android.stepbabyfood");
        appliList.put("https://media.app-portal.example/app_market?name=sleep_baby", "jp.co.fenvelin.android.gussurinbaby");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=sleep_baby", "jp.co.fenvelin.android.gussurinbaby");
        appliList.put("https://media.app-portal.example/app_market?name=loveiku", "jp.co.fenvelin.android.love_iku_note");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=loveiku", "jp.co.fenvelin.android.love_iku_note");
        appliList.put("https://media.app-portal.example/app_market?name=ninputaijyu_note", "jp.co.fenvelin.WeightNote");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=ninputaijyu_note", "jp.co.fenvelin.WeightNote");
        appliList.put("https://media.app-portal.example/app_market?name=ninshin_money", "jp.co.fenvelin.android.ninshin_money");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=ninshin_money", "jp.co.fenvelin.android.ninshin_money");
        appliList.put("https://media.app-portal.example/app_market?name=echoframe", "jp.co.fenvelin.android.echoframe");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=echoframe", "jp.co.fenvelin.android.echoframe");
        appliList.put("https://media.app-portal.example/app_market?name=birth_list", "jp.co.fenvelin.PrepareList");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=birth_list", "jp.co.fenvelin.PrepareList");
        appliList.put("https://media.app-portal.example/app_market?name=ninshin_shitakamo", "jp.co.fenvelin.android.ninshin_shitakamo");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=ninshin_shitakamo", "jp.co.fenvelin.android.ninshin_shitakamo");
        appliList.put("https://media.app-portal.example/app_market?name=monthly_album", "jp.co.fenvelin.monthlyalbum");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=monthly_album", "jp.co.fenvelin.monthlyalbum");
        appliList.put("https://media.app-portal.example/app_market?name=kodomo99", "jp.co.fenvelin.Kodomo99");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=kodomo99", "jp.co.fenvelin.Kodomo99");
        appliList.put("https://media.app-portal.example/app_market?name=lovebaby", "jp.co.fenvelin.android.love_baby");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=lovebaby", "jp.co.fenvelin.android.love_baby");
        appliList.put("https://media.app-portal.example/app_market?name=sleep", "jp.co.fenvelin.android.gussurin");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=sleep", "jp.co.fenvelin.android.gussurin");
        appliList.put("https://media.app-portal.example/app_market?name=lunanote", "jp.co.fenvelin.android.lunanote");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=lunanote", "jp.co.fenvelin.android.lunanote");
        appliList.put("https://media.app-portal.example/app_market?name=okusuri", "jp.co.fenvelin.android.okusurinote");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=okusuri", "jp.co.fenvelin.android.okusurinote");
        appliList.put("https://media.app-portal.example/app_market?name=tsuuin_note", "jp.lornelio.tsuin_note");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=tsuuin_note", "jp.lornelio.tsuin_note");
        appliList.put("https://media.app-portal.example/app_market?name=ketsuatsu", "jp.co.fenvelin.android.bpnote");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=ketsuatsu", "jp.co.fenvelin.android.bpnote");
        appliList.put("https://media.app-portal.example/app_market?name=cafe", "jp.lornelio.cafe");
        appliList.put("https://media.app-portal.example/jump_sp?app_name=cafe", "jp.lornelio.cafe");
    }

    /**
     * アプリケーション起動
     *
     * @param url 指定のURL
     * @return 対象アプリのURLだったか否か
     */
    private boolean openAppli(String url) {
        // Matching is by prefix, so any query parameters after a key still match. The first
        // matching key in HashMap iteration order wins.
        for (String urlPartString: appliList.keySet()){
            if (url.startsWith(urlPartString)){
                // For example, a URL that begins with the jump_sp?app_name=cafe key gives that
                // entry's package, which is then launched or looked up in the store.
                String packageName = appliList.get(urlPartString);
                // getPackageInfo throws NameNotFoundException when the app is not installed, which
                // moves control to the store branch.
                try {
                    // マイアプリを判定する
                    getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    // アプリケーションの起動
                    getContext().startActivity(getContext().getPackageManager().getLaunchIntentForPackage(packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    // プレイストアへ移動
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    getContext().startActivity(intent);
                }
                // True means the URL was consumed by launching an app or opening the store, so the
                // caller skips loading it in the WebView.
                return true;
            }
        }
        // No key matched, so the caller loads the URL normally.
        return false;
    }


    /**
     * webView遷移のリスナー
     */
    public interface Listener {
        /**
         * Called after the base WebViewClient handles page finish.
         */
        void onPageFinishedLogic(WebView view, String url);
        void onPageStartedLogic(WebView view, String url, Bitmap favicon);
        void onProgressChangedLogic(int newProgress);
        /**
         * url is null when a page closes its window. isError is true for links blocked by mode and
         * for market links, and false for custom-scheme redirects and window close.
         */
        void onRedirect(String url, boolean isError);
    }
}
