/*
 * Connects WebFragment's view fields to the inflated layout and detaches them again. The
 * constructor looks up the required web view and progress overlay, and unbind nulls both fields.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", PRWebView.class);
    target.progressDialog = Utils.findRequiredView(source, R.id.progressDialog, "field 'progressDialog'");
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressDialog = null;
  }
}
