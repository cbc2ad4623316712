/*
 * Shows a full-size transparent overlay that holds one PRWebView, loads a URL in it, and removes
 * itself as soon as the page navigates anywhere else. The Activity constructor attaches the
 * overlay to the activity's content root at once. show() or showWithParamter() then inflates the
 * web view, records the URL as baseUrl and loads it. CustomWebViewClient intercepts navigations:
 * baseUrl loads in place, close URLs report close(), and any other URL is handed to an ACTION_VIEW
 * intent and reported as clickAd(). Each of these leaving branches, and PRWebView's onRedirect,
 * ends in remove().
 */
package jp.co.fenvelin.android.ninshin.next.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

public class EmbeddedAdvertisementView extends FrameLayout implements PRWebView.Listener {

    /**
     * Reports how the overlay ended. Each callback fires just before remove(): clickAd() after a
     * link was handed to another activity, and close() for close URLs and redirects.
     */
    public interface AdClickListener {
        void clickAd();
        void close();
    }


    /**
     * Set from url on every show(). A navigation to exactly this string is the only one the web
     * view is allowed to load in place.
     */
    private String baseUrl;
    /**
     * With the Activity constructor this is the application context, and starting an activity from
     * it needs FLAG_ACTIVITY_NEW_TASK, which openBrowser sets.
     */
    private Context context;
    private String url;
    /**
     * Each show() inflates and adds a new instance and points this field at it.
     */
    private PRWebView webView;
    private boolean isShowing = false;
    /**
     * Becomes true only when remove() actually detached the view from a parent, and is never
     * reset.
     */
    private boolean isRemoved = false;
    private AdClickListener adClickListener;

    /**
     * Appends itself as the last child of android.R.id.content, so it draws above the activity's
     * own layout. The web view does not exist until show().
     */
    public EmbeddedAdvertisementView(Activity activity, String url) {
        super(activity.getApplicationContext());
        context = activity.getApplicationContext();
        this.url = url;
        init();
        final ViewGroup.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(lp);
        ViewGroup v = activity.findViewById(android.R.id.content);
        v.addView(this);
    }

    /**
     * Used for inflation from layout XML. It neither attaches the view nor loads anything, so
     * show() is still required.
     */
    public EmbeddedAdvertisementView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    /**
     * With a transparent background and no click handling, the overlay neither hides nor consumes
     * taps on the views beneath it before the web view is added.
     */
    private void init() {
        setBackgroundResource(android.R.color.transparent);
        setClickable(false);
    }



    public void showWithParamter(String url) {
        this.url = url;
        show();
    }

    public void show() {
        isShowing = true;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing attachToRoot false returns the inflated root itself, which must be a PRWebView
        // for the cast. setWebView adds it as a child.
        webView = (PRWebView)inflater.inflate(R.layout.view_embedded, this, false);
        setWebView(webView);
        // baseUrl is recorded before loadUrl, so any navigation callback for this URL already
        // finds the value to compare against.
        baseUrl = url;
        this.webView.loadUrl(url);
    }

    public void remove() {
        isShowing = false;
        // After the first detachment getParent() is null, so further calls only clear isShowing.
        if (null != getParent()) {
            ((ViewGroup)getParent()).removeView(this);
            isRemoved = true;
        }
    }

    private void setWebView(PRWebView webView) {

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        webView.setLayoutParams(layoutParams);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // The lowest initial scale, together with the wide viewport and overview mode below,
        // starts the page zoomed out to fit the view width.
        webView.setInitialScale(1);
        // Registering this view as the listener is what routes PRWebView's onRedirect to close and
        // remove the overlay.
        webView.setListener(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // A colour of 0 is fully transparent, so the content behind the overlay shows wherever the
        // page paints nothing.
        webView.setBackgroundColor(0);
        addView(webView);

    }

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every intercepted URL is reported, including baseUrl reloads and close URLs, before
            // any branch is chosen. Returning true below means the WebView does not load the URL
            // itself.
            PRAnalytics.getInstance().sendScreen(url);
            // アプリ専用スキームのURLは、urlパラメータの遷移先をブラウザで開く
            Uri uri = Uri.parse(url);
            // App-scheme link: host ending in "lornelio" and path exactly "/url". Without a url
            // query parameter it falls through to the rules below and ends up in openBrowser
            // itself.
            if (uri != null &&
                    uri.getScheme() != null &&
                    uri.getScheme().equals("jp.co.fenvelin.ninshin") &&
                    uri.getHost() != null &&
                    uri.getHost().endsWith("lornelio") &&
                    uri.getPath() != null &&
                    uri.getPath().equals("/url")) {
                String targetUrl = uri.getQueryParameter("url");
                if (targetUrl != null) {
                    openBrowser(targetUrl);
                    if (adClickListener != null) {
                        adClickListener.clickAd();
                    }

                    EmbeddedAdvertisementView.this.remove();

                    return true;
                }
            }

            // The comparison is exact, so a URL that differs only by a fragment or a trailing
            // slash goes to the browser branch.
            if (url.equals(baseUrl)) {
                return false;
            } else if (url.equals("webview://close") || url.equals("https://app.example/")) {
                if (adClickListener != null) {
                    adClickListener.close();
                }
                EmbeddedAdvertisementView.this.remove();
                return true;
            } else {
                // Any other URL, plain http links included, leaves the app.
                openBrowser(url);
                if (adClickListener != null) {
                    adClickListener.clickAd();
                }
                EmbeddedAdvertisementView.this.remove();
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String url) {
            super.onReceivedError(webView, errorCode, description, url);

        }

        /**
         * Defers to the WebViewClient default, which cancels the load.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);

        }

        //ブラウザーで開く
        private void openBrowser(String url) {
            // If no activity handles the intent, startActivity throws ActivityNotFoundException,
            // and nothing here catches it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }



    @Override
    public void onPageStartedLogic(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinishedLogic(WebView view, String url) {

    }

    @Override
    public void onProgressChangedLogic(int progress) {

    }

    /**
     * Every redirect PRWebView reports is treated as a close, whatever isShouldOverride says.
     */
    @Override
    public void onRedirect(String url, boolean isShouldOverride) {
        if (null != adClickListener) {
            adClickListener.close();
        }
        remove();
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    /**
     * Turns false on remove() even when the view had no parent, whereas isRemoved requires an
     * actual detachment.
     */
    public boolean isShowing() {
        return isShowing;
    }

    public void setAdClickListener(AdClickListener listener) {
        this.adClickListener = listener;
    }
}
