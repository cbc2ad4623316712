/*
 * Binds PapaYousuFragment's views after its layout is inflated. The constructor looks up the left,
 * right, TaijiView and scroll views as required views, stores them in the fragment's fields, and
 * gives the two buttons debounced click listeners that call clickLeft and clickRight. unbind
 * clears those fields and listeners and may run only once.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.view.TaijiView;

public class PapaYousuFragment_ViewBinding implements Unbinder {
  private PapaYousuFragment target;

  /**
   * Kept so that unbind can remove the click listener from the left button.
   */
  private View view7f0a0211;

  /**
   * Kept so that unbind can remove the click listener from the right button.
   */
  private View view7f0a030a;

  public PapaYousuFragment_ViewBinding(final PapaYousuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'leftButton' and method 'clickLeft'");
    target.leftButton = Utils.castView(view, R.id.left, "field 'leftButton'", ImageView.class);
    view7f0a0211 = view;
    // DebouncingOnClickListener calls doClick only for a click that is not part of a rapid burst,
    // so a quick double tap moves week only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLeft(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'rightButton' and method 'clickRight'");
    target.rightButton = Utils.castView(view, R.id.right, "field 'rightButton'", ImageView.class);
    view7f0a030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRight(clicked);
      }
    });
    target.taijiView = Utils.findRequiredViewAsType(source, R.id.taijiView, "field 'taijiView'", TaijiView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PapaYousuFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.rightButton = null;
    target.taijiView = null;
    target.scrollView = null;

    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
    view7f0a030a.setOnClickListener(null);
    view7f0a030a = null;
  }
}
