/*
 * Binds TodayBabyShareActivity's annotated fields to views found under a root view, wires the
 * close view to clickClose, and clears everything again in unbind. The single-argument constructor
 * uses the activity window's decor view as the root. Each lookup is required, so a missing id or a
 * wrong view type fails at bind time with the quoted field name in the error. unbind can succeed
 * once; a second call throws IllegalStateException because target is already null.
 */
package jp.co.fenvelin.android.ninshin.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.next.views.AnimationBabyImageView;
import jp.co.fenvelin.android.ninshin.next.views.BabyView;
import jp.co.fenvelin.android.ninshin.view.SquareLayout;

public class TodayBabyShareActivity_ViewBinding implements Unbinder {
  private TodayBabyShareActivity target;

  /**
   * Kept so unbind can detach the click listener from the close view.
   */
  private View viewRight;

  public TodayBabyShareActivity_ViewBinding(TodayBabyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayBabyShareActivity_ViewBinding(final TodayBabyShareActivity target, View source) {
    this.target = target;

    View view;
    target.yoteibiCountBg = Utils.findRequiredViewAsType(source, R.id.yoteibi_count_bg, "field 'yoteibiCountBg'", ImageView.class);
    target.yoteibiCount = Utils.findRequiredViewAsType(source, R.id.yoteibi_count, "field 'yoteibiCount'", TextView.class);
    target.oneday = Utils.findRequiredViewAsType(source, R.id.one_day, "field 'oneday'", TextView.class);
    target.weekDay = Utils.findRequiredViewAsType(source, R.id.week_day, "field 'weekDay'", TextView.class);
    target.todayMonth = Utils.findRequiredViewAsType(source, R.id.today_month, "field 'todayMonth'", TextView.class);
    target.hukidashiText = Utils.findRequiredViewAsType(source, R.id.hukidashi, "field 'hukidashiText'", TextView.class);
    target.animationBabyImageView = Utils.findRequiredViewAsType(source, R.id.animationBaby, "field 'animationBabyImageView'", AnimationBabyImageView.class);
    target.sangoBaby = Utils.findRequiredViewAsType(source, R.id.sangoBaby, "field 'sangoBaby'", BabyView.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", SquareLayout.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'mSaveButton'", TextView.class);
    // Looked up as a plain View because only its click matters; DebouncingOnClickListener
    // suppresses rapid repeat clicks so clickClose is not invoked twice for one burst of taps.
    view = Utils.findRequiredView(source, R.id.right, "method 'clickClose'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickClose(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TodayBabyShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields is what makes the check above reject later calls.
    this.target = null;

    target.yoteibiCountBg = null;
    target.yoteibiCount = null;
    target.oneday = null;
    target.weekDay = null;
    target.todayMonth = null;
    target.hukidashiText = null;
    target.animationBabyImageView = null;
    target.sangoBaby = null;
    target.today = null;
    target.imageLayout = null;
    target.mSaveButton = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
