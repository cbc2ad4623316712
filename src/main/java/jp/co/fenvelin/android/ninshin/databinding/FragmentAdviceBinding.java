/*
 * Typed holder for the fragment_advice views, with factories that inflate or bind the layout.
 * Every inflate and bind overload ends in ViewDataBinding, which builds the binding for
 * R.layout.fragment_advice and hands its views to the protected constructor.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Typed view holder for R.layout.fragment_advice: the title and the three menu rows. It declares
 * no bindable variables.
 */
public abstract class FragmentAdviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView foodListButton;

  @NonNull
  public final TextView moneyButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yogaButton;

  /**
   * Only subclasses call this; the views arrive already cast and are stored unchanged, and the
   * local field count goes straight to ViewDataBinding.
   */
  protected FragmentAdviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView foodListButton, TextView moneyButton, TextView title, TextView yogaButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodListButton = foodListButton;
    this.moneyButton = moneyButton;
    this.title = title;
    this.yogaButton = yogaButton;
  }

  @NonNull
  public static FragmentAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
    // deprecated ones, so both paths share one inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentAdviceBinding>inflateInternal(inflater, R.layout.fragment_advice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied until a caller adds the
    // view to a parent.
    return ViewDataBinding.<FragmentAdviceBinding>inflateInternal(inflater, R.layout.fragment_advice, null, false, component);
  }

  /**
   * Binds an already-inflated view instead of inflating a new one.
   */
  public static FragmentAdviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by layout id; its result is cast to this type.
    return (FragmentAdviceBinding)bind(component, view, R.layout.fragment_advice);
  }
}
