/*
 * Exposes the home screen's views as public fields: the title and setting labels, the container,
 * the present button with its new-mark label, the balloon backdrop and the present list. The
 * static inflate and bind methods create the binding for the layout id next_fragment_home, each
 * shorter overload filling in the default component before delegating.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Binding for next_fragment_home. HomeFragment inflates this layout itself and binds it with
 * ButterKnife; PresentButton finds its views by id on the root.
 */
public abstract class NextFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout balloonBack;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView newMark;

  @NonNull
  public final FrameLayout presentBtn;

  @NonNull
  public final ListView presentList;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in alphabetical order of field name; the subclass must pass its slot views in
   * this same order, because a swapped pair among the three FrameLayouts (balloonBack, container,
   * presentBtn) would still compile.
   */
  protected NextFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout balloonBack, FrameLayout container, TextView newMark, FrameLayout presentBtn,
      ListView presentList, TextView setting, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balloonBack = balloonBack;
    this.container = container;
    this.newMark = newMark;
    this.presentBtn = presentBtn;
    this.presentList = presentList;
    this.setting = setting;
    this.title = title;
  }

  @NonNull
  public static NextFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adding it to root when attachToRoot is true, and
    // returns the binding made for the new view tree.
    return ViewDataBinding.<NextFragmentHomeBinding>inflateInternal(inflater, R.layout.next_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static NextFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the new tree gets no layout params from a container and stays
    // detached.
    return ViewDataBinding.<NextFragmentHomeBinding>inflateInternal(inflater, R.layout.next_fragment_home, null, false, component);
  }

  public static NextFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of next_fragment_home; the library's result is cast to this type.
    return (NextFragmentHomeBinding)bind(component, view, R.layout.next_fragment_home);
  }
}
