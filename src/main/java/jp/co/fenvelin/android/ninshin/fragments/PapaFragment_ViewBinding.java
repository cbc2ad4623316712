/*
 * Wires PapaFragment to its layout. The constructor finds each required view in the inflated
 * source, stores it in the fragment's fields and attaches click listeners that forward to the
 * fragment's click methods; unbind undoes all of it. Views that have click handlers are also kept
 * here so their listeners can be removed later. One instance serves one bind, and unbind may run
 * only once.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import jp.co.fenvelin.android.ninshin.R;

public class PapaFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a second call.
   */
  private PapaFragment target;

  private View mMenuButtonClickView;

  private View mToTopButtonClickView;

  private View mBackClickView;

  private View mCloseClickView;

  @UiThread
  public PapaFragment_ViewBinding(final PapaFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout, and the quoted
    // description names the field and method in that error.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.menu_button, "field 'mMenuButton' and method 'clickMenu'");
    target.mMenuButton = Utils.castView(view, R.id.menu_button, "field 'mMenuButton'", ImageView.class);
    mMenuButtonClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's debounce
    // has reset, so a fast double tap calls clickMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_top_button, "field 'mToTopButton' and method 'clickToTop'");
    target.mToTopButton = Utils.castView(view, R.id.to_top_button, "field 'mToTopButton'", TextView.class);
    mToTopButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToTop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'clickBack'");
    // No cast is needed here because the back field is a plain View.
    target.mBack = view;
    mBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'clickClose'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", TextView.class);
    mCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.top_title_text, "field 'topTitleText'", TextSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PapaFragment target = this.target;
    // Stops a second call, which would otherwise reach the listener views that were already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes PapaFragment.refreshHeader return early once the view is
    // gone.
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mMenuButton = null;
    target.mToTopButton = null;
    target.mBack = null;
    target.mClose = null;
    target.topTitleText = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // classes, which capture target.
    mMenuButtonClickView.setOnClickListener(null);
    mMenuButtonClickView = null;
    mToTopButtonClickView.setOnClickListener(null);
    mToTopButtonClickView = null;
    mBackClickView.setOnClickListener(null);
    mBackClickView = null;
    mCloseClickView.setOnClickListener(null);
    mCloseClickView = null;
  }
}
