/*
 * Holds the tab shell's views as final fields and offers static factories that inflate or attach
 * next_fragment_mama. Every overload that takes no component supplies the library's default one,
 * then calls inflateInternal or the library bind with the fixed layout id.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Typed view holder for R.layout.next_fragment_mama: the tab content container and the five tab
 * views with the advice badge. It declares no bindable variables.
 */
public abstract class NextFragmentMamaBinding extends ViewDataBinding {
  @NonNull
  public final TextView advice;

  @NonNull
  public final TextView adviceBadge;

  @NonNull
  public final TextView calendar;

  @NonNull
  public final FrameLayout fragmentRoot;

  @NonNull
  public final TextView home;

  @NonNull
  public final TextView reading;

  @NonNull
  public final TextView weight;

  /**
   * Parameters are in alphabetical order by field name, and the subclass passes its slots in
   * exactly this order.
   */
  protected NextFragmentMamaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advice, TextView adviceBadge, TextView calendar, FrameLayout fragmentRoot,
      TextView home, TextView reading, TextView weight) {
    // _localFieldCount tells the library how many observables to track; the shown subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Six of the seven views are TextViews, so a subclass passing two of them swapped would
    // compile and bind the wrong tab.
    this.advice = advice;
    this.adviceBadge = adviceBadge;
    this.calendar = calendar;
    this.fragmentRoot = fragmentRoot;
    this.home = home;
    this.reading = reading;
    this.weight = weight;
  }

  @NonNull
  public static NextFragmentMamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentMamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root only provides layout
    // params.
    return ViewDataBinding.<NextFragmentMamaBinding>inflateInternal(inflater, R.layout.next_fragment_mama, root, attachToRoot, component);
  }

  @NonNull
  public static NextFragmentMamaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentMamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the tree is created detached and without a container's layout params.
    return ViewDataBinding.<NextFragmentMamaBinding>inflateInternal(inflater, R.layout.next_fragment_mama, null, false, component);
  }

  public static NextFragmentMamaBinding bind(@NonNull View view) {
    // For a view already inflated from next_fragment_mama; the default component is filled in
    // here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextFragmentMamaBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding class for this layout id; the cast assumes the view came
    // from this layout.
    return (NextFragmentMamaBinding)bind(component, view, R.layout.next_fragment_mama);
  }
}
