/*
 * Connects ShareWithSnsFragment's annotated fields and click methods to views in its inflated
 * layout. The constructor finds each required view by id. It casts the view into the matching
 * field, and for the four share buttons and the close button it sets a DebouncingOnClickListener
 * that calls the fragment's handler. unbind nulls the six view fields and removes the five
 * listeners. A second unbind throws IllegalStateException, because the first call clears target.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class ShareWithSnsFragment_ViewBinding implements Unbinder {
  private ShareWithSnsFragment target;

  private View mLineView;
  private View mTwitterView;
  private View mInstagramView;
  private View mShareView;
  private View mCloseButtonView;

  @UiThread
  public ShareWithSnsFragment_ViewBinding(final ShareWithSnsFragment target, View source) {
    this.target = target;

    View view;
    // Each share button is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.sns_line, "field 'mLine' and method 'clickLine'");
    target.mLine = Utils.castView(view, R.id.sns_line, "field 'mLine'", ImageView.class);
    mLineView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts one share
    // intent, not two.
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
    // The image and save button are bound as fields only; the save button's click listener is set
    // in the fragment's onViewCreated instead.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'mSaveButton'", TextView.class);
    // The close button is a method binding with no field, so only its view is retained for unbind.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickClose'");
    mCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareWithSnsFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine = null;
    target.mTwitter = null;
    target.mInstagram = null;
    target.mShare = null;
    target.mImage = null;
    target.mSaveButton = null;

    // Listeners are removed through views kept here, since the fragment's fields were nulled just
    // above.
    mLineView.setOnClickListener(null);
    mLineView = null;
    mTwitterView.setOnClickListener(null);
    mTwitterView = null;
    mInstagramView.setOnClickListener(null);
    mInstagramView = null;
    mShareView.setOnClickListener(null);
    mShareView = null;
    mCloseButtonView.setOnClickListener(null);
    mCloseButtonView = null;
  }
}
