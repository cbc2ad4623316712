/*
 * Binds PapaTopFragment's two text views and its button, and sends debounced button clicks to
 * clickUmareta. unbind nulls the fields, removes that listener and throws if it is called a second
 * time.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class PapaTopFragment_ViewBinding implements Unbinder {
  private PapaTopFragment target;

  private View mUmaretaButtonClickView;

  @UiThread
  public PapaTopFragment_ViewBinding(final PapaTopFragment target, View source) {
    this.target = target;

    View view;
    target.mPapaPhrase = Utils.findRequiredViewAsType(source, R.id.papa_phrase, "field 'mPapaPhrase'", TextView.class);
    target.mPregnancyInfoText = Utils.findRequiredViewAsType(source, R.id.pregnancy_info_text, "field 'mPregnancyInfoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.umareta_button, "field 'mUmaretaButton' and method 'clickUmareta'");
    target.mUmaretaButton = Utils.castView(view, R.id.umareta_button, "field 'mUmaretaButton'", ImageView.class);
    // Kept so that unbind can remove the listener, whose anonymous class holds a reference to the
    // fragment.
    mUmaretaButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUmareta(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PapaTopFragment target = this.target;
    // The null check makes unbind single-use, because the first call sets target to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPapaPhrase = null;
    target.mPregnancyInfoText = null;
    target.mUmaretaButton = null;

    mUmaretaButtonClickView.setOnClickListener(null);
    mUmaretaButtonClickView = null;
  }
}
