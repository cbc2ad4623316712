/*
 * Binds InitalFragment's fields and click handlers to the inflated layout. The two check images,
 * the two value labels and the complete button are looked up as required views. Debouncing
 * listeners on complete, yoteibi_button and gekkei_button forward to clickComplete, clickYoteibi
 * and clickGekkei. The yoteibi and gekkei ids bind the check-mark images, while separate button
 * ids receive the clicks. unbind nulls the fields and removes all three listeners.
 */
package jp.co.fenvelin.android.ninshin.fragments.prev;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class InitalFragment_ViewBinding implements Unbinder {
  private InitalFragment target;

  private View completeView;
  private View yoteibiButtonView;
  private View gekkeiButtonView;

  public InitalFragment_ViewBinding(final InitalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or is not of the requested class. The
    // quoted field name appears in the error message.
    target.mYoteibiCheck = Utils.findRequiredViewAsType(source, R.id.yoteibi, "field 'mYoteibiCheck'", ImageView.class);
    target.mYoteibiValue = Utils.findRequiredViewAsType(source, R.id.yoteibi_value, "field 'mYoteibiValue'", TextView.class);
    target.mGekkeiCheck = Utils.findRequiredViewAsType(source, R.id.gekkei, "field 'mGekkeiCheck'", ImageView.class);
    target.mGekkeiValue = Utils.findRequiredViewAsType(source, R.id.gekkei_value, "field 'mGekkeiValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'clickComplete'");
    target.mComplete = view;
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickComplete(clicked);
      }
    });
    // The buttons have no field in the fragment, so the view is kept only here for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.yoteibi_button, "method 'clickYoteibi'");
    yoteibiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickYoteibi(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gekkei_button, "method 'clickGekkei'");
    gekkeiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGekkei(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InitalFragment target = this.target;
    // unbind works only once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYoteibiCheck = null;
    target.mYoteibiValue = null;
    target.mGekkeiCheck = null;
    target.mGekkeiValue = null;
    target.mComplete = null;

    completeView.setOnClickListener(null);
    completeView = null;
    yoteibiButtonView.setOnClickListener(null);
    yoteibiButtonView = null;
    gekkeiButtonView.setOnClickListener(null);
    gekkeiButtonView = null;
  }
}
