/*
 * Holds typed references to the button, image view and card view of the dialog_jintsu_kitakamo
 * layout, and offers static ways to create such a holder. The inflate overloads that take no
 * component pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * hand the layout id to ViewDataBinding.inflateInternal, and bind does the same for a view that is
 * already inflated. A concrete subclass fills the three final fields through the protected
 * constructor.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

public abstract class DialogJintsuKitakamoBinding extends ViewDataBinding {
  @NonNull
  public final Button afterBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView imageViewLayout;

  /**
   * The views arrive already cast by the subclass from the layout's mapped views, and
   * _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected DialogJintsuKitakamoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button afterBtn, ImageView imageView, CardView imageViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afterBtn = afterBtn;
    this.imageView = imageView;
    this.imageViewLayout = imageViewLayout;
  }

  @NonNull
  public static DialogJintsuKitakamoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogJintsuKitakamoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogJintsuKitakamoBinding>inflateInternal(inflater, R.layout.dialog_jintsu_kitakamo, root, attachToRoot, component);
  }

  @NonNull
  public static DialogJintsuKitakamoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogJintsuKitakamoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated as a standalone tree.
    return ViewDataBinding.<DialogJintsuKitakamoBinding>inflateInternal(inflater, R.layout.dialog_jintsu_kitakamo, null, false, component);
  }

  public static DialogJintsuKitakamoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJintsuKitakamoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind resolving the binding class from the
    // dialog_jintsu_kitakamo layout id.
    return (DialogJintsuKitakamoBinding)bind(component, view, R.layout.dialog_jintsu_kitakamo);
  }
}
