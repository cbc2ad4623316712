/*
 * Loads a web page in a PRWebView, adding query parameters that describe the user's current stage.
 * Each page gets a first flag, plus the pregnancy week and day while no birthday is stored, or the
 * month and day after birth once one is. The fragment listens to the view and shows the progress
 * bar from page start to page finish. When the view reports a redirect, the fragment opens that
 * address in a new WebFragment on top of itself.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

public class SearchWebFragment extends AbstractFragment implements PRWebView.Listener {

    @BindView(R.id.progressDialog)
    ProgressBar progressDialog;
    @BindView(R.id.webView)
    PRWebView webView;

    private View rootView;

    /**
     * url, data and first are stored as arguments. onCreateView needs url to be non-null because
     * it searches it for '?'.
     */
    public static SearchWebFragment newInstance(String url, String data, boolean first) {
        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("data", data);
        args.putBoolean("first", first);

        final SearchWebFragment fragment = new SearchWebFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Log.d("plusr", "SearchWebFragment");
        rootView = inflater.inflate(R.layout.next_fragment_search_web, container, false);
        ButterKnife.bind(this, rootView);

        StringBuilder stringBuilder = new StringBuilder();
        // The separator depends on whether the URL already has a query. A URL without '?' gets
        // "?first=1&week=…", and one that already has a query gets "&first=1&week=…".
        if (this.getArguments().getString("url").indexOf("?") == -1) {
            stringBuilder.append("?");
        } else {
            stringBuilder.append("&");
        }
        if (this.getArguments().getBoolean("first", false)) {
            stringBuilder.append("first=1");
        } else {
            stringBuilder.append("first=0");
        }

        if (NinshinKVS.getBirthday() == null) {
            // 出産前は経過週・日を付与
            stringBuilder.append("&week=").append(YoteibiUtil.getKeikaWeek())
                    .append("&day=").append(YoteibiUtil.getKeikaWeekDay());
        } else {
            // After birth, the month and day come as a Pair computed from the birthday and
            // YoteibiUtil.calculateSecondDate(). Because the Pair is raw, first and second are
            // appended through their string form.
            Pair monthAndDay = YoteibiUtil.getSangoMonthAndDay(NinshinKVS.getBirthday(), YoteibiUtil.calculateSecondDate());
            stringBuilder.append("&month=").append(monthAndDay.first)
                    .append("&day=").append(monthAndDay.second);
        }

        // The listener is set before loadUrl so the first page's start, progress and finish
        // callbacks reach the progress bar.
        webView.setListener(this);
        webView.setMode(true);
        webView.setmData(this.getArguments().getString("data"));
        webView.loadUrl(this.getArguments().getString("url") + stringBuilder.toString());

        return rootView;
    }

    @Override
    public void onPageStartedLogic(WebView view, String url, Bitmap favicon) {
        progressDialog.setVisibility(View.VISIBLE);
    }
    @Override
    public void onPageFinishedLogic(WebView view, String url) {
        progressDialog.setVisibility(View.GONE);
    }

    @Override
    public void onRedirect(String url, boolean isMain) {
        // isMain is not read. Every redirect opens a WebFragment with an empty first argument, the
        // redirect URL and a "days=" body built from the elapsed day count. It is added over this
        // fragment on the back stack, so Back returns here.
        Log.d("plusr", url);

        // 次画面
        String jsonData = "days=" + CommonUtil.getSendDays(YoteibiUtil.getKeikaDay());
        WebFragment webFragment = WebFragment.newInstance("", url, jsonData);

        getParentFragmentManager().beginTransaction()
                .add(R.id.fragmentRoot, webFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onProgressChangedLogic(int progress) {
        progressDialog.setProgress(progress);
    }

    /**
     * Steps back through the page history first, and pops the fragment only when no earlier page
     * remains.
     */
    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }
}
