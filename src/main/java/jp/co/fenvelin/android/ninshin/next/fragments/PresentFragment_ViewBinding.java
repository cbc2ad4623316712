/*
 * Finds the required webView of PresentFragment in the source view and assigns it to the target.
 * unbind clears that reference and can run only once.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

public class PresentFragment_ViewBinding implements Unbinder {
  private PresentFragment target;

  public PresentFragment_ViewBinding(PresentFragment target, View source) {
    this.target = target;

    // Throws if R.id.webView is missing or is not a PRWebView, and the message names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", PRWebView.class);
  }

  @Override
  public void unbind() {
    PresentFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
