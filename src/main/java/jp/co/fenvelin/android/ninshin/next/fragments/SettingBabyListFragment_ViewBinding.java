/*
 * Binds a SettingBabyListFragment to its layout. The constructor assigns babylist and editButton,
 * routes clicks on the right view to edit and on back to clickBack, and keeps both clicked views.
 * unbind clears those fields and listeners and throws if called a second time.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class SettingBabyListFragment_ViewBinding implements Unbinder {
  private SettingBabyListFragment target;

  private View view2131296782;

  private View view2131296770;

  public SettingBabyListFragment_ViewBinding(final SettingBabyListFragment target, View source) {
    this.target = target;

    View view;
    target.babylist = Utils.findRequiredViewAsType(source, R.id.babylist, "field 'babylist'", ListView.class);
    // The right view serves as both editButton and the edit click target, so it is looked up once
    // and then cast with castView, which throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.right, "field 'editButton' and method 'edit'");
    target.editButton = Utils.castView(view, R.id.right, "field 'editButton'", TextView.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingBabyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.babylist = null;
    target.editButton = null;

    // Listeners are removed before the references are dropped, so clicks no longer reach the
    // released fragment.
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
