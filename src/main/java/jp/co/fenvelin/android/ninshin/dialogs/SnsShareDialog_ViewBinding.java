/*
 * Connects a SnsShareDialog to its views. The constructor looks up the four required icon views in
 * source, casts them into the dialog's ImageView fields, and installs debouncing click listeners
 * that forward to the dialog's click methods. The views are kept in this object so that unbind can
 * detach those listeners later. unbind clears the dialog's fields and the listeners, and a second
 * call fails because target is already null.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class SnsShareDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings have been cleared.
   */
  private SnsShareDialog target;

  private View mLineView;

  private View mTwitterView;

  private View mInstagramView;

  private View mShareView;

  @UiThread
  public SnsShareDialog_ViewBinding(final SnsShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from source, so a
    // layout missing any icon fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.sns_line, "field 'mLine' and method 'clickLine'");
    target.mLine = Utils.castView(view, R.id.sns_line, "field 'mLine'", ImageView.class);
    mLineView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap does not report the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_twitter, "field 'mTwitter' and method 'clickTwitter'");
    target.mTwitter = Utils.castView(view, R.id.sns_twitter, "field 'mTwitter'", ImageView.class);
    mTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTwitter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_instagram, "field 'mInstagram' and method 'clickInstagram'");
    target.mInstagram = Utils.castView(view, R.id.sns_instagram, "field 'mInstagram'", ImageView.class);
    mInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInstagram(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_share, "field 'mShare' and method 'clickShare'");
    target.mShare = Utils.castView(view, R.id.sns_share, "field 'mShare'", ImageView.class);
    mShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnsShareDialog target = this.target;
    // Rejects a second unbind, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine = null;
    target.mTwitter = null;
    target.mInstagram = null;
    target.mShare = null;

    // Removing the listeners means the views no longer hold a reference back to the dialog through
    // the anonymous classes.
    mLineView.setOnClickListener(null);
    mLineView = null;
    mTwitterView.setOnClickListener(null);
    mTwitterView = null;
    mInstagramView.setOnClickListener(null);
    mInstagramView = null;
    mShareView.setOnClickListener(null);
    mShareView = null;
  }
}
