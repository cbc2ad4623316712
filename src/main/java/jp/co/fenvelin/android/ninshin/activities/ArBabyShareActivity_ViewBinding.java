/*
 * Connects ArBabyShareActivity's annotated view fields and click methods to the views of its
 * layout. The constructor looks up each required view, casts it into the target's field and
 * installs a debouncing listener that calls the matching method. It keeps each clicked view so
 * unbind can remove those listeners later. unbind may run only once; it clears the target's fields
 * and every stored listener.
 */
package jp.co.fenvelin.android.ninshin.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class ArBabyShareActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private ArBabyShareActivity target;

  /**
   * Views whose click listeners were set, held so that unbind can detach them.
   */
  private View view2131362665;

  private View view2131362667;

  private View view2131362664;

  private View view2131362666;

  private View view2131361995;

  /**
   * Searches from the window's decor view, so views anywhere in the content layout are found.
   */
  public ArBabyShareActivity_ViewBinding(ArBabyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArBabyShareActivity_ViewBinding(final ArBabyShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.sns_line, "field 'mLine' and method 'clickLine'");
    target.mLine = Utils.castView(view, R.id.sns_line, "field 'mLine'", ImageView.class);
    view2131362665 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls clickLine only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_twitter, "field 'mTwitter' and method 'clickTwitter'");
    target.mTwitter = Utils.castView(view, R.id.sns_twitter, "field 'mTwitter'", ImageView.class);
    view2131362667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTwitter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_instagram, "field 'mInstagram' and method 'clickInstagram'");
    target.mInstagram = Utils.castView(view, R.id.sns_instagram, "field 'mInstagram'", ImageView.class);
    view2131362664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInstagram(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_share, "field 'mShare' and method 'clickShare'");
    target.mShare = Utils.castView(view, R.id.sns_share, "field 'mShare'", ImageView.class);
    view2131362666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    // The preview and the save button need no click binding, so each is found and cast in one
    // step.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'mSaveButton'", TextView.class);
    // The close button is bound only for its click and is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickClose'");
    view2131361995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArBabyShareActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine = null;
    target.mTwitter = null;
    target.mInstagram = null;
    target.mShare = null;
    target.mImage = null;
    target.mSaveButton = null;

    // Removing the listeners drops the references from these views back to the activity.
    view2131362665.setOnClickListener(null);
    view2131362665 = null;
    view2131362667.setOnClickListener(null);
    view2131362667 = null;
    view2131362664.setOnClickListener(null);
    view2131362664 = null;
    view2131362666.setOnClickListener(null);
    view2131362666 = null;
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
  }
}
