/*
 * Gives typed access to the reading screen's one view, the container FrameLayout, and creates the
 * binding either by inflating next_fragment_reading or by attaching to a view already inflated
 * from it. Overloads without a component fill in the library's default and then delegate.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Binding for next_fragment_reading. container receives the WebFragment with the reading page.
 */
public abstract class NextFragmentReadingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * The single view arrives from the subclass's slot array; the field is then fixed for the
   * binding's lifetime.
   */
  protected NextFragmentReadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static NextFragmentReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout params but the tree is not added to
    // it.
    return ViewDataBinding.<NextFragmentReadingBinding>inflateInternal(inflater, R.layout.next_fragment_reading, root, attachToRoot, component);
  }

  @NonNull
  public static NextFragmentReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the tree is detached and has no container layout params.
    return ViewDataBinding.<NextFragmentReadingBinding>inflateInternal(inflater, R.layout.next_fragment_reading, null, false, component);
  }

  public static NextFragmentReadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextFragmentReadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the lookup result is cast to this type.
    return (NextFragmentReadingBinding)bind(component, view, R.layout.next_fragment_reading);
  }
}
