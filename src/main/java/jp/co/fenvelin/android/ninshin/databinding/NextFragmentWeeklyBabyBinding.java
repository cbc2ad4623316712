/*
 * Exposes the weekly baby screen's views as twelve public fields, eight TextViews and four
 * ImageViews. The static inflate overloads and bind create the binding for
 * next_fragment_weekly_baby; each overload lacking a component supplies the library default and
 * delegates to inflateInternal or the library bind with the fixed layout id.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Binding for next_fragment_weekly_baby. WeeklyBabyFragment fills every view itself, so the
 * layout has no variables.
 */
public abstract class NextFragmentWeeklyBabyBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageBaby;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView now;

  @NonNull
  public final TextView prev;

  @NonNull
  public final TextView sizeBaby;

  @NonNull
  public final ImageView toJintsu;

  @NonNull
  public final TextView yousuBaby;

  @NonNull
  public final TextView yousuMama;

  @NonNull
  public final TextView yousuMamaHeader;

  /**
   * Parameters are in alphabetical order of field name; with eight TextViews and four ImageViews,
   * a subclass that passes two same-typed views swapped would compile and bind the wrong view, so
   * argument order must follow this list.
   */
  protected NextFragmentWeeklyBabyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView back, ImageView hand, ImageView image, ImageView imageBaby,
      TextView next, TextView now, TextView prev, TextView sizeBaby, ImageView toJintsu,
      TextView yousuBaby, TextView yousuMama, TextView yousuMamaHeader) {
    // _localFieldCount is the number of observable fields the library watches for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.hand = hand;
    this.image = image;
    this.imageBaby = imageBaby;
    this.next = next;
    this.now = now;
    this.prev = prev;
    this.sizeBaby = sizeBaby;
    this.toJintsu = toJintsu;
    this.yousuBaby = yousuBaby;
    this.yousuMama = yousuMama;
    this.yousuMamaHeader = yousuMamaHeader;
  }

  @NonNull
  public static NextFragmentWeeklyBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentWeeklyBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes layout params
    // from it.
    return ViewDataBinding.<NextFragmentWeeklyBabyBinding>inflateInternal(inflater, R.layout.next_fragment_weekly_baby, root, attachToRoot, component);
  }

  @NonNull
  public static NextFragmentWeeklyBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentWeeklyBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the tree is detached and receives no container layout params.
    return ViewDataBinding.<NextFragmentWeeklyBabyBinding>inflateInternal(inflater, R.layout.next_fragment_weekly_baby, null, false, component);
  }

  public static NextFragmentWeeklyBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextFragmentWeeklyBabyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of next_fragment_weekly_baby; the library's result is cast to this
    // type.
    return (NextFragmentWeeklyBabyBinding)bind(component, view, R.layout.next_fragment_weekly_baby);
  }
}
