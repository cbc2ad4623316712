/*
 * Connects KenshinBaseFragment's fields and click handlers to views in its inflated layout. The
 * constructor finds titleView, delete and back in source, fills the target's fields, and attaches
 * click listeners that call clickDelete and clickBack. unbind reverses this and may run only once.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class KenshinBaseFragment_ViewBinding implements Unbinder {
  private KenshinBaseFragment target;

  private View deleteClickView;

  private View backClickView;

  @UiThread
  public KenshinBaseFragment_ViewBinding(final KenshinBaseFragment target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent from the layout or the view has a different
    // type, and the error message names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'clickDelete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteClickView = view;
    // The debouncing listener ignores a repeat click that arrives before it has re-armed, so a
    // quick double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KenshinBaseFragment target = this.target;
    // target acts as the bound flag: the first unbind nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.delete = null;

    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
