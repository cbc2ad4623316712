/*
 * Shows a PRWebView that loads the "url" argument, after handing the "data" argument to the view.
 * The fragment registers itself as the view's listener. The page-start, page-finish and progress
 * callbacks do nothing; only onRedirect acts. It steps back in the web history or closes this
 * fragment, and opens an external target in a WebFragment.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

public class PresentFragment extends AbstractFragment implements PRWebView.Listener {

    private View rootView;

    @BindView(R.id.webView) PRWebView webView;

    public static PresentFragment newInstance(String url, String data)
    {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("data", data);
        PresentFragment fragment = new PresentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.next_fragment_present, container, false);
        ButterKnife.bind(this, rootView);

        // A software layer plus colour 0, which is fully transparent, lets whatever is behind the
        // web view show through.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(0);
        webView.setListener(this);
        // The data is set before loadUrl, so it is in place when loading starts.
        webView.setmData(getArguments().getString("data"));
        webView.loadUrl(getArguments().getString("url"));

        return rootView;
    }

    @Override
    public void onPageStartedLogic(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinishedLogic(WebView view, String url) {

    }

    @Override
    public void onProgressChangedLogic(int newProgress) {

    }

    @Override
    public void onRedirect(String url, boolean isInternal) {
        // Every redirect first steps back: one page if there is history, otherwise this fragment
        // is popped.
        goBack();

        // Internal redirects and a null url stop here. An external url opens a WebFragment over
        // the activity's whole content area, added to the back stack, with an empty first argument
        // and the same data.
        if(!isInternal && url != null) {
            WebFragment fragment = WebFragment.newInstance("", url, getArguments().getString("data"));
            requireActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void goBack() {
        // Pops this fragment when the view is gone or has no history.
        if(webView != null && webView.canGoBack()) {
            webView.goBack();
        }
        else {
            getParentFragmentManager().popBackStack();
        }
    }


}
