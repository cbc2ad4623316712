/*
 * Shows a titled web page in a PRWebView. newInstance stores title, url, data and an optional
 * isBack flag as arguments, and onCreateView applies them and registers the fragment as the view's
 * listener. Listener callbacks drive the progress bar. Both the back button and a redirect go
 * through goBack, which steps back in the page history first and leaves the fragment only once
 * that history is empty.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.util.Logger;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

public class WebFragment extends AbstractFragment implements PRWebView.Listener {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progressDialog)
    ProgressBar progressDialog;
    @BindView(R.id.webView)
    PRWebView webView;

    private View rootView;
    private WebFragmentCallback mCallback;

    /**
     * Leaves "isBack" unset; onCreateView reads a missing value as true, so the back button is
     * shown.
     */
    public static WebFragment newInstance(String title, String url, String data) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("data", data);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WebFragment newInstance(String title, String url, String data, boolean isBack) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("data", data);
        args.putBoolean("isBack", isBack);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.next_fragment_web, container, false);
        ButterKnife.bind(this, rootView);

        if(getArguments().getBoolean("isBack", true)) {
            back.setVisibility(View.VISIBLE);
        }else {
            back.setVisibility(View.GONE);
        }

        title.setText(getArguments().getString("title"));
        webView.setListener(this);
        webView.setmData(getArguments().getString("data"));
        webView.loadUrl(getArguments().getString("url"));
        return rootView;
    }

    @OnClick(R.id.back)
    public void clickBack(View view) {
        goBack();
    }

    @Override
    public void onPageStartedLogic(WebView view, String url, Bitmap favicon) {
        // The progress bar is shown while a page loads and hidden once it finishes, and
        // onProgressChangedLogic moves it in between.
        progressDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinishedLogic(WebView view, String url) {
        progressDialog.setVisibility(View.GONE);
    }

    @Override
    public void onRedirect(String url, boolean isQuiz) {
        // Any redirect, whatever the value of isQuiz, is treated like a back press.
        goBack();
    }

    @Override
    public void onProgressChangedLogic(int percentProgress) {
        progressDialog.setProgress(percentProgress);
    }

    private void goBack() {
        Logger.d("### canGoBack:[" + webView.canGoBack() + "] ###");
        // 履歴がある場合
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no page history left, the host is told first and the fragment's back-stack
            // entry is popped after.
            if(mCallback != null) {
                mCallback.onBackClicked();
            }
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mCallback is set only when the host context implements WebFragmentCallback; otherwise it
        // stays null and goBack skips the notification.
        if (!(context instanceof WebFragmentCallback)) {
            return;
        }
        mCallback = (WebFragmentCallback) context;
    }

    /**
     * Lets the host activity react when this page is left through the back button or a redirect.
     */
    public interface WebFragmentCallback {
        void onBackClicked();
    }
}
