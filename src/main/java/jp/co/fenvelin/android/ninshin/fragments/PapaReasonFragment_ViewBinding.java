/*
 * Binds PapaReasonFragment's phrase and detail text views, with no click handlers, and unbind
 * clears both fields; unbind throws if it has already run.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class PapaReasonFragment_ViewBinding implements Unbinder {
  private PapaReasonFragment target;

  @UiThread
  public PapaReasonFragment_ViewBinding(PapaReasonFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or is not a TextView.
    target.mPapaPhrase = Utils.findRequiredViewAsType(source, R.id.papa_phrase, "field 'mPapaPhrase'", TextView.class);
    target.mPhraseDetail = Utils.findRequiredViewAsType(source, R.id.phrase_detail, "field 'mPhraseDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PapaReasonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPapaPhrase = null;
    target.mPhraseDetail = null;
  }
}
