/*
 * Holds the views of the include_today_baby layout as public final fields and offers static
 * factories that inflate that layout or bind to an existing view. It declares no bindable
 * variable, so callers use it only to reach the views it holds. The overloads without a component
 * pass DataBindingUtil's default component to those that take one, and every factory passes
 * R.layout.include_today_baby to inflateInternal or bind.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.next.views.AnimationBabyImageView;
import jp.co.fenvelin.android.ninshin.next.views.BabyView;

public abstract class IncludeTodayBabyBinding extends ViewDataBinding {
  @NonNull
  public final AnimationBabyImageView animationBaby;

  @NonNull
  public final FrameLayout animationBabyLayout;

  @NonNull
  public final View cover;

  @NonNull
  public final TextView hukidashi;

  @NonNull
  public final TextView oneDay;

  @NonNull
  public final BabyView sangoBaby;

  @NonNull
  public final TextView todayMonth;

  @NonNull
  public final ImageView umareta;

  @NonNull
  public final TextView weekDay;

  @NonNull
  public final TextView yoteibiCount;

  @NonNull
  public final ImageView yoteibiCountBg;

  /**
   * The views arrive already mapped from the layout, and each is stored exactly once in its final
   * field.
   */
  protected IncludeTodayBabyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimationBabyImageView animationBaby, FrameLayout animationBabyLayout, View cover,
      TextView hukidashi, TextView oneDay, BabyView sangoBaby, TextView todayMonth,
      ImageView umareta, TextView weekDay, TextView yoteibiCount, ImageView yoteibiCountBg) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationBaby = animationBaby;
    this.animationBabyLayout = animationBabyLayout;
    this.cover = cover;
    this.hukidashi = hukidashi;
    this.oneDay = oneDay;
    this.sangoBaby = sangoBaby;
    this.todayMonth = todayMonth;
    this.umareta = umareta;
    this.weekDay = weekDay;
    this.yoteibiCount = yoteibiCount;
    this.yoteibiCountBg = yoteibiCountBg;
  }

  @NonNull
  public static IncludeTodayBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTodayBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the caller
    // adds the returned view itself.
    return ViewDataBinding.<IncludeTodayBabyBinding>inflateInternal(inflater, R.layout.include_today_baby, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTodayBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTodayBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated view is left unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<IncludeTodayBabyBinding>inflateInternal(inflater, R.layout.include_today_baby, null, false, component);
  }

  public static IncludeTodayBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTodayBabyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for include_today_baby for this
    // view.
    return (IncludeTodayBabyBinding)bind(component, view, R.layout.include_today_baby);
  }
}
