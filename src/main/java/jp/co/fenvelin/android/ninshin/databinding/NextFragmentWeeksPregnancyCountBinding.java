/*
 * Declares the public side of the next_fragment_weeks_pregnancy_count binding: the back text and
 * the restart and stop buttons as final fields, plus a nullable isStopping value that a subclass
 * applies. The inflate overloads build the layout through ViewDataBinding.inflateInternal. bind
 * attaches to a view that was already inflated from this layout. The overloads without a component
 * pass DataBindingUtil's default component.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Binding for next_fragment_weeks_pregnancy_count. isStopping picks which of the stop and
 * restart buttons is shown.
 */
public abstract class NextFragmentWeeksPregnancyCountBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final Button restartBtn;

  @NonNull
  public final Button stopBtn;

  /**
   * Held as a Boolean, so null means unset. The subclass's setIsStopping writes it and schedules a
   * rebind.
   */
  @Bindable
  protected Boolean mIsStopping;

  /**
   * _localFieldCount is the number of observed fields the subclass watches. The views arrive
   * already cast from its bindings array.
   */
  protected NextFragmentWeeksPregnancyCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView back, Button restartBtn, Button stopBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.restartBtn = restartBtn;
    this.stopBtn = stopBtn;
  }

  public abstract void setIsStopping(@Nullable Boolean isStopping);

  @Nullable
  public Boolean getIsStopping() {
    return mIsStopping;
  }

  @NonNull
  public static NextFragmentWeeksPregnancyCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentWeeksPregnancyCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NextFragmentWeeksPregnancyCountBinding>inflateInternal(inflater, R.layout.next_fragment_weeks_pregnancy_count, root, attachToRoot, component);
  }

  @NonNull
  public static NextFragmentWeeksPregnancyCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentWeeksPregnancyCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given a parent's layout params.
    return ViewDataBinding.<NextFragmentWeeksPregnancyCountBinding>inflateInternal(inflater, R.layout.next_fragment_weeks_pregnancy_count, null, false, component);
  }

  public static NextFragmentWeeksPregnancyCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextFragmentWeeksPregnancyCountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding class to build for the view.
    return (NextFragmentWeeksPregnancyCountBinding)bind(component, view, R.layout.next_fragment_weeks_pregnancy_count);
  }
}
