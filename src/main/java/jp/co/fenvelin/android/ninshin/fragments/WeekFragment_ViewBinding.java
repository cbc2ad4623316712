/*
 * Wires WeekFragment's views and click handlers to the inflated layout. The constructor looks up
 * each required view and assigns the bound fields. It attaches debouncing listeners that forward
 * clicks to clickYoteibi, clickGekkei and clickChange. The clickable views are also kept in
 * private fields, so unbind can remove their listeners after clearing the fragment's fields.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class WeekFragment_ViewBinding implements Unbinder {
  private WeekFragment target;

  private View yoteibiView;
  private View gekkeiView;
  private View changeButtonView;

  public WeekFragment_ViewBinding(final WeekFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names both the field
    // and the method for that error message.
    view = Utils.findRequiredView(source, R.id.yoteibi, "field 'mYoteibi' and method 'clickYoteibi'");
    target.mYoteibi = Utils.castView(view, R.id.yoteibi, "field 'mYoteibi'", TextView.class);
    yoteibiView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // fast double tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickYoteibi(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gekkei, "field 'mGekkei' and method 'clickGekkei'");
    target.mGekkei = Utils.castView(view, R.id.gekkei, "field 'mGekkei'", TextView.class);
    gekkeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGekkei(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_button, "field 'mChangeButton' and method 'clickChange'");
    target.mChangeButton = view;
    changeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickChange(clicked);
      }
    });
    target.mChangeHint = Utils.findRequiredView(source, R.id.change_hint, "field 'mChangeHint'");
  }

  @Override
  public void unbind() {
    WeekFragment target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYoteibi = null;
    target.mGekkei = null;
    target.mChangeButton = null;
    target.mChangeHint = null;

    // Listeners are removed through the saved views, since the fragment's own fields have already
    // been nulled above.
    yoteibiView.setOnClickListener(null);
    yoteibiView = null;
    gekkeiView.setOnClickListener(null);
    gekkeiView = null;
    changeButtonView.setOnClickListener(null);
    changeButtonView = null;
  }
}
