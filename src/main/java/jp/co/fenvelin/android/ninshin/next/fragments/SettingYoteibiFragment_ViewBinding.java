/*
 * Connects SettingYoteibiFragment's annotated fields and click methods to views in its inflated
 * layout. The constructor finds each required view by id, casts it into the matching field, and
 * wraps the three click handlers in DebouncingOnClickListener. unbind reverses this by nulling the
 * fields and removing the listeners. A second unbind throws IllegalStateException, because the
 * first call clears target.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class SettingYoteibiFragment_ViewBinding implements Unbinder {
  private SettingYoteibiFragment target;

  private View mYoteibiButtonView;
  private View mGekkeibiButtonView;
  private View mBackButtonView;

  @UiThread
  public SettingYoteibiFragment_ViewBinding(final SettingYoteibiFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is absent or the view has
    // the wrong type.
    target.mYoteibiCheck = Utils.findRequiredViewAsType(source, R.id.yoteibi, "field 'mYoteibiCheck'", ImageView.class);
    target.mYoteibiValue = Utils.findRequiredViewAsType(source, R.id.yoteibi_value, "field 'mYoteibiValue'", TextView.class);
    target.mGekkeiCheck = Utils.findRequiredViewAsType(source, R.id.gekkei, "field 'mGekkeiCheck'", ImageView.class);
    target.mGekkeiValue = Utils.findRequiredViewAsType(source, R.id.gekkei_value, "field 'mGekkeiValue'", TextView.class);
    // The button views are also kept in fields of this class, so unbind can remove their listeners
    // after the fragment's fields are nulled.
    view = Utils.findRequiredView(source, R.id.yoteibi_button, "field 'mYoteibiButton' and method 'clickYoteibi'");
    target.mYoteibiButton = Utils.castView(view, R.id.yoteibi_button, "field 'mYoteibiButton'", RelativeLayout.class);
    mYoteibiButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYoteibi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gekkei_button, "field 'mGekkeibiButton' and method 'clickGekkei'");
    target.mGekkeibiButton = Utils.castView(view, R.id.gekkei_button, "field 'mGekkeibiButton'", RelativeLayout.class);
    mGekkeibiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGekkei(p0);
      }
    });
    // The back view has no field in the fragment, only the clickBack handler, so just the view is
    // retained here.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    mBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingYoteibiFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYoteibiCheck = null;
    target.mYoteibiValue = null;
    target.mGekkeiCheck = null;
    target.mGekkeiValue = null;
    target.mYoteibiButton = null;
    target.mGekkeibiButton = null;

    // Removing the listeners releases their references to the fragment held by the views.
    mYoteibiButtonView.setOnClickListener(null);
    mYoteibiButtonView = null;
    mGekkeibiButtonView.setOnClickListener(null);
    mGekkeibiButtonView = null;
    mBackButtonView.setOnClickListener(null);
    mBackButtonView = null;
  }
}
