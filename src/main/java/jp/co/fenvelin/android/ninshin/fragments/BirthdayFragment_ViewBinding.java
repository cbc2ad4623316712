/*
 * Binds BirthdayFragment's DatePicker field and routes taps on the reset view to clickReset
 * through a debouncing listener. unbind clears the field and the listener, and it throws if called
 * twice.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class BirthdayFragment_ViewBinding implements Unbinder {
  private BirthdayFragment target;

  private View mResetView;

  @UiThread
  public BirthdayFragment_ViewBinding(final BirthdayFragment target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a layout without R.id.birthday, or with a view of another type
    // under that id, fails here with the field named in the message.
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.reset, "method 'clickReset'");
    mResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthday = null;

    mResetView.setOnClickListener(null);
    mResetView = null;
  }
}
