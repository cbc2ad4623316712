/*
 * Binds RestoreDiaryActivity's two count text views and routes clicks on the execute button to
 * excute through a debouncing listener. That listener filters out taps arriving before the
 * previous click has been handled. unbind clears the fields and the listener once and throws on
 * any later call.
 */
package jp.co.fenvelin.android.ninshin.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class RestoreDiaryActivity_ViewBinding implements Unbinder {
  private RestoreDiaryActivity target;

  private View excuteView;

  /**
   * Uses the decor view as the lookup root, so setContentView must run before binding.
   */
  public RestoreDiaryActivity_ViewBinding(RestoreDiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RestoreDiaryActivity_ViewBinding(final RestoreDiaryActivity target, View source) {
    this.target = target;

    View view;
    target.kenshin = Utils.findRequiredViewAsType(source, R.id.kenshin_count, "field 'kenshin'", TextView.class);
    target.diary = Utils.findRequiredViewAsType(source, R.id.diary_count, "field 'diary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.excute, "method 'excute'");
    excuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.excute();
      }
    });
  }

  @Override
  public void unbind() {
    RestoreDiaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kenshin = null;
    target.diary = null;

    excuteView.setOnClickListener(null);
    excuteView = null;
  }
}
