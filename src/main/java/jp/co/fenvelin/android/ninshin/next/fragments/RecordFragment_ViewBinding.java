/*
 * Connects a RecordFragment to its inflated layout. The constructor finds the title, pager, tab
 * and delete views by id, stores them in the fragment's fields, and routes clicks on the delete
 * and back views to clickDelete and clickBack. unbind reverses this by clearing the fields and
 * both click listeners, and it may run only once.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import jp.co.fenvelin.android.ninshin.R;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  private View view7f0a00fa;

  private View view7f0a0073;

  @UiThread
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The delete view is both a field and a click target, so it is found once and then cast. A
    // missing or wrongly typed view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'clickDelete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view7f0a00fa = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // opens one delete dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    RecordFragment target = this.target;
    // Nulling target first makes a second unbind call fail here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.delete = null;

    view7f0a00fa.setOnClickListener(null);
    view7f0a00fa = null;
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
  }
}
