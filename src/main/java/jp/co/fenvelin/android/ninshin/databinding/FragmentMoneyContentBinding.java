/*
 * Typed holder for the fragment_money_content views, with static factories that inflate or bind
 * that layout. Every overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_money_content, which builds the binding and passes each view to the protected
 * constructor, where it is stored once.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Binding for fragment_money_content. It has no variables; every field is a view found by id.
 */
public abstract class FragmentMoneyContentBinding extends ViewDataBinding {
  /**
   * Each field is final and set only in the constructor, so a binding keeps the same view
   * references for its whole life.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView bannerMoneyImageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  /**
   * Typed as Button, so button-specific methods need no cast.
   */
  @NonNull
  public final Button induceMoneyButton;

  /**
   * Typed as Epoxy's RecyclerView subclass, so callers can use its model-building methods without
   * a cast.
   */
  @NonNull
  public final EpoxyRecyclerView moneyContentRecyclerView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx.appcompat Toolbar, so it can be passed to
   * AppCompatActivity.setSupportActionBar directly.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in field order (alphabetical), which is the order the implementation casts in.
   */
  protected FragmentMoneyContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, ImageView bannerMoneyImageView, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout2, ImageView imageView11, ImageView imageView12,
      ImageView imageView13, ImageView imageView14, ImageView imageView4, ImageView imageView6,
      Button induceMoneyButton, EpoxyRecyclerView moneyContentRecyclerView, TextView textView10,
      TextView textView11, TextView textView12, TextView textView13, TextView textView14,
      TextView textView15, TextView textView16, TextView textView7, TextView title,
      Toolbar toolbar) {
    // _localFieldCount is the number of observable fields the subclass watches; ViewDataBinding
    // uses it to size its tracking.
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor only stores references and touches no view; a view of the wrong type fails
    // in the subclass cast before this code runs.
    this.back = back;
    this.bannerMoneyImageView = bannerMoneyImageView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.induceMoneyButton = induceMoneyButton;
    this.moneyContentRecyclerView = moneyContentRecyclerView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView7 = textView7;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMoneyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the deprecated overload, so both paths
    // share one inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoneyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout params and the caller adds getRoot() later.
    return ViewDataBinding.<FragmentMoneyContentBinding>inflateInternal(inflater, R.layout.fragment_money_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoneyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component hand-off as above, for the overload without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoneyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied until a caller adds the
    // view to a parent.
    return ViewDataBinding.<FragmentMoneyContentBinding>inflateInternal(inflater, R.layout.fragment_money_content, null, false, component);
  }

  public static FragmentMoneyContentBinding bind(@NonNull View view) {
    // Binds an already-inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoneyContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by layout id, and its result is cast to this type.
    return (FragmentMoneyContentBinding)bind(component, view, R.layout.fragment_money_content);
  }
}
