/*
 * Shows a URL in a PRWebView inside a parent RootFragment. newInstance stores the title, URL and
 * extra data as arguments, and onCreateViewLogicSub reads them back to set the parent's title,
 * hand the data to the web view and start loading. The fragment registers itself as the web view's
 * listener. Page start and finish then show and hide the progress overlay. Redirect events step
 * back through web history before falling back to the parent's own back navigation.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AbstractChildFragment;
import jp.co.fenvelin.android.ninshin.core.RootFragment;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

public class WebFragment extends AbstractChildFragment implements PRWebView.Listener {

    @BindView(R.id.webView)
    PRWebView webView;
    @BindView(R.id.progressDialog)
    View progressDialog;

    @Override
    protected String getScreenName() {
        return "";
    }

    /**
     * Values live in the arguments Bundle rather than in fields, so they survive fragment
     * recreation. Any of them may be null and is passed on unchanged.
     */
    public static WebFragment newInstance(String title, String url, String data) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("title", title); //画面タイトル
        args.putString("url", url);
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    //
    // Interface method
    //

    @Override
    protected View onCreateViewLogicSub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        ButterKnife.bind(this,view);

        // The parent must be a RootFragment, otherwise this cast throws ClassCastException.
        RootFragment rootFragment = (RootFragment)getParentFragment();
        rootFragment.setTitle(getArguments().getString("title"));

        // The listener and data are set before loadUrl, so callbacks for the first page already
        // reach this fragment.
        webView.setListener(this);
        webView.setmData(getArguments().getString("data"));
        webView.loadUrl(getArguments().getString("url"));

        return view;
    }

    @Override
    public void onPageStartedLogic(WebView webView, String url, Bitmap favicon) {
        progressDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinishedLogic(WebView view, String url) {
        progressDialog.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChangedLogic(int newProgress) {

    }

    /**
     * Steps back in web history when possible. Only when the web view has no history, or is
     * unbound, does the parent RootFragment navigate back.
     */
    @Override
    public void onRedirect(String url, boolean shouldRedirect) {
        // ウェブページではback commandを送る。
        if (webView != null && webView.canGoBack()){
            webView.goBack();
            return;
        }

        RootFragment rootFragment = (RootFragment)getParentFragment();
        rootFragment.goBack();

    }

    /**
     * Returns true when the web view consumed the back step, and false to tell the caller to
     * handle back itself.
     */
    public boolean goBack() {
        if (webView != null&&webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    // Trickyだけど、画像アップロードのためにonActivityResultをWebViewに飛ばす。
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        webView.showImage(requestCode, resultCode, data);
    }
}
