/*
 * Connects EchoShareActivity's view fields and click methods to the views of its layout, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by id and fails when a
 * required one is absent. It then assigns the activity fields and installs debouncing listeners
 * that call the matching activity methods. It keeps its own references to the clickable views so
 * that unbind can detach their listeners later. unbind works once: it clears the target first and
 * throws on any later call.
 */
package jp.co.fenvelin.android.ninshin.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class EchoShareActivity_ViewBinding implements Unbinder {
  private EchoShareActivity target;

  private View lineView;
  private View twitterView;
  private View instagramView;
  private View shareView;
  private View completeView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must be set before
   * binding, which onCreate does by calling setContentView ahead of ButterKnife.bind.
   */
  public EchoShareActivity_ViewBinding(EchoShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EchoShareActivity_ViewBinding(final EchoShareActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is missing from the
    // layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.sns_line, "field 'mLine' and method 'clickLine'");
    target.mLine = Utils.castView(view, R.id.sns_line, "field 'mLine'", ImageView.class);
    lineView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled, so a
    // quick double tap does not launch two share intents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_twitter, "field 'mTwitter' and method 'clickTwitter'");
    target.mTwitter = Utils.castView(view, R.id.sns_twitter, "field 'mTwitter'", ImageView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTwitter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_instagram, "field 'mInstagram' and method 'clickInstagram'");
    target.mInstagram = Utils.castView(view, R.id.sns_instagram, "field 'mInstagram'", ImageView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInstagram(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sns_share, "field 'mShare' and method 'clickShare'");
    target.mShare = Utils.castView(view, R.id.sns_share, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    // The preview has no click method, so it is only cast and assigned, and no view reference is
    // kept for unbinding.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    // The complete button has no field on the activity, so only its listener is wired and its view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.complete, "method 'clickComplete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EchoShareActivity target = this.target;
    // Reading and nulling target before anything else makes a second unbind fail here rather than
    // touching fields and listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine = null;
    target.mTwitter = null;
    target.mInstagram = null;
    target.mShare = null;
    target.mImage = null;

    lineView.setOnClickListener(null);
    lineView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
