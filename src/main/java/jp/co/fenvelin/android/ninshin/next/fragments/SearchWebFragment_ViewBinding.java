/*
 * Connects a SearchWebFragment to its layout by finding the progress bar and the PRWebView by id
 * and storing them in the fragment. A missing or wrongly typed view throws. unbind clears both
 * fields and throws if it has already run.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

public class SearchWebFragment_ViewBinding implements Unbinder {
  private SearchWebFragment target;

  @UiThread
  public SearchWebFragment_ViewBinding(SearchWebFragment target, View source) {
    this.target = target;

    target.progressDialog = Utils.findRequiredViewAsType(source, R.id.progressDialog, "field 'progressDialog'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", PRWebView.class);
  }

  @Override
  public void unbind() {
    SearchWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressDialog = null;
    target.webView = null;
  }
}
