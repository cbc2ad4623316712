/*
 * Binds a SettingBirthdayFragment to its layout by assigning the birthday DatePicker and
 * forwarding clicks on back to clickBack. unbind clears both and throws if called a second time.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class SettingBirthdayFragment_ViewBinding implements Unbinder {
  private SettingBirthdayFragment target;

  private View view2131296770;

  public SettingBirthdayFragment_ViewBinding(final SettingBirthdayFragment target, View source) {
    this.target = target;

    View view;
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    view2131296770 = view;
    // The debouncing listener suppresses a rapid second tap, so a double tap does not run
    // clickBack and pop the back stack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingBirthdayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthday = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
