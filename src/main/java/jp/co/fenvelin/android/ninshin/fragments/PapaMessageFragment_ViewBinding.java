/*
 * Binds PapaMessageFragment's three text views from its layout and sends debounced clicks on the
 * watch button to clickSee. unbind clears the fields and that listener, and it throws if it is
 * called twice.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class PapaMessageFragment_ViewBinding implements Unbinder {
  private PapaMessageFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the watch button.
   */
  private View mWatchButtonClickView;

  @UiThread
  public PapaMessageFragment_ViewBinding(final PapaMessageFragment target, View source) {
    this.target = target;

    View view;
    target.mReadFinishText = Utils.findRequiredViewAsType(source, R.id.read_finish_text, "field 'mReadFinishText'", TextView.class);
    target.mConditionMessage = Utils.findRequiredViewAsType(source, R.id.condition_message, "field 'mConditionMessage'", TextView.class);
    // The watch button is looked up once, so the same instance both fills the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.watch_button, "field 'mWatchButton' and method 'clickSee'");
    target.mWatchButton = Utils.castView(view, R.id.watch_button, "field 'mWatchButton'", TextView.class);
    mWatchButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSee(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PapaMessageFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReadFinishText = null;
    target.mConditionMessage = null;
    target.mWatchButton = null;

    mWatchButtonClickView.setOnClickListener(null);
    mWatchButtonClickView = null;
  }
}
