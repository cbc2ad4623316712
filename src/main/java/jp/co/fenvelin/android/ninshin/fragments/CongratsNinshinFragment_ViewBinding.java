/*
 * Routes taps on the two start views to CongratsNinshinFragment's clickMama and clickPapa methods.
 * No fields of the fragment are assigned; only the two source views are kept, so that unbind can
 * remove their listeners. Calling unbind a second time throws IllegalStateException.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class CongratsNinshinFragment_ViewBinding implements Unbinder {
  private CongratsNinshinFragment target;

  private View mMamaView;

  private View mPapaView;

  @UiThread
  public CongratsNinshinFragment_ViewBinding(final CongratsNinshinFragment target, View source) {
    this.target = target;

    View view;
    // Both views are required: a missing id throws during binding, with the target method's name
    // in the message.
    view = Utils.findRequiredView(source, R.id.start_mama, "method 'clickMama'");
    mMamaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMama(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_papa, "method 'clickPapa'");
    mPapaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPapa(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CongratsNinshinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    mMamaView.setOnClickListener(null);
    mMamaView = null;
    mPapaView.setOnClickListener(null);
    mPapaView = null;
  }
}
