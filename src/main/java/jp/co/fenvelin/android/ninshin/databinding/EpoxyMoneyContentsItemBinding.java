/*
 * Declares typed view references and two bindable variables, item and listener, for the
 * epoxy_money_contents_item layout. The setters are abstract: the subclass stores the value in
 * mItem or mListener and schedules a rebind, and the getters here read those fields back. Static
 * inflate and bind methods create an instance from a LayoutInflater or an existing view. They
 * route through ViewDataBinding with the layout id and, unless one is passed, DataBindingUtil's
 * default component.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.ui.fragment.money_content.MoneyContentItem;

public abstract class EpoxyMoneyContentsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Read at rebind to fill three image views and two text views. When it is null, the images get
   * resource id 0 and both texts are set to null.
   */
  @Bindable
  protected MoneyContentItem mItem;

  /**
   * Installed as the click listener of the layout's root view whenever it changes.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Receives seven views in the order the subclass casts them from its mapped array. The four
   * ImageViews and the three TextViews share types, so swapped arguments would still compile.
   */
  protected EpoxyMoneyContentsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView5, ImageView imageView7, ImageView imageView8,
      ImageView imageView9, TextView textView3, TextView textView8, TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.textView3 = textView3;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  /**
   * The implementation sets dirty bit 0x1 and notifies property id 8 before requesting a rebind.
   */
  public abstract void setItem(@Nullable MoneyContentItem item);

  @Nullable
  public MoneyContentItem getItem() {
    return mItem;
  }

  /**
   * The implementation sets dirty bit 0x2 and notifies property id 9.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static EpoxyMoneyContentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyMoneyContentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyMoneyContentsItemBinding>inflateInternal(inflater, R.layout.epoxy_money_contents_item, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyMoneyContentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyMoneyContentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached.
    return ViewDataBinding.<EpoxyMoneyContentsItemBinding>inflateInternal(inflater, R.layout.epoxy_money_contents_item, null, false, component);
  }

  public static EpoxyMoneyContentsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyMoneyContentsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from epoxy_money_contents_item.
    return (EpoxyMoneyContentsItemBinding)bind(component, view, R.layout.epoxy_money_contents_item);
  }
}
