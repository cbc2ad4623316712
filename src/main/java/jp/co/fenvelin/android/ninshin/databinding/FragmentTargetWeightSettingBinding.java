/*
 * Declares the views and the TargetWeightViewModel variable of the fragment_target_weight_setting
 * layout, and gives static ways to obtain a binding for it. Every inflate overload ends in
 * inflateInternal with that layout id, while bind wraps a view that is already inflated. Overloads
 * without a component argument use DataBindingUtil's default component.
 * FragmentTargetWeightSettingBindingImpl supplies setViewModel and the view updates, and
 * getViewModel returns the last model stored.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel;

public abstract class FragmentTargetWeightSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final View lineView1;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView postpartumCheckStatus;

  @NonNull
  public final ConstraintLayout postpartumLayout;

  @NonNull
  public final ImageView pregnantCheckStatus;

  @NonNull
  public final ConstraintLayout pregnantLayout;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setViewModel, which also notifies observers under id 13.
   */
  @Bindable
  protected TargetWeightViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   * Each view is stored exactly as passed in.
   */
  protected FragmentTargetWeightSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView back, View lineView1, TextView messageText,
      ImageView postpartumCheckStatus, ConstraintLayout postpartumLayout,
      ImageView pregnantCheckStatus, ConstraintLayout pregnantLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.lineView1 = lineView1;
    this.messageText = messageText;
    this.postpartumCheckStatus = postpartumCheckStatus;
    this.postpartumLayout = postpartumLayout;
    this.pregnantCheckStatus = pregnantCheckStatus;
    this.pregnantLayout = pregnantLayout;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable TargetWeightViewModel viewModel);

  @Nullable
  public TargetWeightViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTargetWeightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when it is true, the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTargetWeightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTargetWeightSettingBinding>inflateInternal(inflater, R.layout.fragment_target_weight_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTargetWeightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTargetWeightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout without attaching it anywhere.
    return ViewDataBinding.<FragmentTargetWeightSettingBinding>inflateInternal(inflater, R.layout.fragment_target_weight_setting, null, false, component);
  }

  public static FragmentTargetWeightSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTargetWeightSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a fragment_target_weight_setting layout; the result is cast to this
    // type.
    return (FragmentTargetWeightSettingBinding)bind(component, view, R.layout.fragment_target_weight_setting);
  }
}
