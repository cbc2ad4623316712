/*
 * Connects TaijiView to its layout by finding the hukidashi, taiji and hand views in the source
 * view by id, casting them and storing them in the target's fields. Taps on hukidashi go through a
 * debouncing listener to clickHukidashi. unbind clears all of this once and throws if the bindings
 * were already cleared.
 */
package jp.co.fenvelin.android.ninshin.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class TaijiView_ViewBinding implements Unbinder {
  private TaijiView target;

  /**
   * Keeps the hukidashi view so that unbind can remove its click listener.
   */
  private View view2131362226;

  public TaijiView_ViewBinding(TaijiView target) {
    // Uses the view itself as the root to search.
    this(target, target);
  }

  public TaijiView_ViewBinding(final TaijiView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hukidashi, "field 'hukidashiText' and method 'clickHukidashi'");
    target.hukidashiText = Utils.castView(view, R.id.hukidashi, "field 'hukidashiText'", TextView.class);
    view2131362226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHukidashi(clicked);
      }
    });
    target.taijiImage = Utils.findRequiredViewAsType(source, R.id.taiji, "field 'taijiImage'", ImageView.class);
    target.hand = Utils.findRequiredViewAsType(source, R.id.hand, "field 'hand'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaijiView target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hukidashiText = null;
    target.taijiImage = null;
    target.hand = null;

    view2131362226.setOnClickListener(null);
    view2131362226 = null;
  }
}
