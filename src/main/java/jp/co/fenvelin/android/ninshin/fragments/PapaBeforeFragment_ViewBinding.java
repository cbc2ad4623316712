/*
 * Assigns PapaBeforeFragment's four view fields with optional lookups, so an id missing from the
 * inflated layout leaves that field null instead of throwing. This lets the same fragment bind
 * either its before-birth or its after-birth layout. No listeners are installed, so unbind only
 * nulls the fields and rejects a second call.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.view.IndicatorView;

public class PapaBeforeFragment_ViewBinding implements Unbinder {
  private PapaBeforeFragment target;

  @UiThread
  public PapaBeforeFragment_ViewBinding(PapaBeforeFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType still checks the type: a view that has this id but is of another
    // class throws.
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findOptionalViewAsType(source, R.id.indicator, "field 'mIndicator'", IndicatorView.class);
    target.mPapaPhrase = Utils.findOptionalViewAsType(source, R.id.papa_phrase, "field 'mPapaPhrase'", TextView.class);
    target.mPregnancyDaysText = Utils.findOptionalViewAsType(source, R.id.pregnancy_days_text, "field 'mPregnancyDaysText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PapaBeforeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
    target.mPapaPhrase = null;
    target.mPregnancyDaysText = null;
  }
}
