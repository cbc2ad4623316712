/*
 * Declares the typed view fields and bindable variables for the postpartum diet layout, along with
 * the static inflate and bind entry points that return an instance. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_postpartum_diet. bind wraps a view that
 * has already been inflated from that layout. The getters read the protected m-fields directly, so
 * they return null until the subclass's setters or setVariable store a value.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel;

public abstract class FragmentPostpartumDietBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final TextView heightCmUnit;

  @NonNull
  public final EditText heightEdit;

  /**
   * A separate View placed with the height EditText; the subclass drives its visibility from
   * isHeightEditFilterViewVisible.
   */
  @NonNull
  public final View heightEditFilterView;

  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final EditText targetWeightEdit;

  /**
   * Counterpart of heightEditFilterView for the target weight field, driven by
   * isTargetWeightEditFilterViewVisible.
   */
  @NonNull
  public final View targetWeightEditFilterView;

  @NonNull
  public final TextView targetWeightKgUnit;

  @NonNull
  public final TextView targetWeightSettingMessage;

  @NonNull
  public final TextView targetWeightTitle;

  @NonNull
  public final TextView title;

  /**
   * Boxed so it can be null before any value is set; the subclass unboxes null as false when it
   * applies visibility.
   */
  @Bindable
  protected Boolean mIsHeightEditFilterViewVisible;

  @Bindable
  protected Boolean mIsTargetWeightEditFilterViewVisible;

  /**
   * Text shown in heightEdit on rebind. Clicks read the EditText rather than this field, so text
   * the user types is not copied back here.
   */
  @Bindable
  protected String mHeight;

  @Bindable
  protected String mTargetWeight;

  /**
   * Receives the close and save actions triggered from the back and completeBtn views.
   */
  @Bindable
  protected TargetWeightViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already resolved, because this constructor does no lookup of its own.
   */
  protected FragmentPostpartumDietBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, TextView completeBtn, TextView heightCmUnit, EditText heightEdit,
      View heightEditFilterView, TextView heightTitle, EditText targetWeightEdit,
      View targetWeightEditFilterView, TextView targetWeightKgUnit,
      TextView targetWeightSettingMessage, TextView targetWeightTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.completeBtn = completeBtn;
    this.heightCmUnit = heightCmUnit;
    this.heightEdit = heightEdit;
    this.heightEditFilterView = heightEditFilterView;
    this.heightTitle = heightTitle;
    this.targetWeightEdit = targetWeightEdit;
    this.targetWeightEditFilterView = targetWeightEditFilterView;
    this.targetWeightKgUnit = targetWeightKgUnit;
    this.targetWeightSettingMessage = targetWeightSettingMessage;
    this.targetWeightTitle = targetWeightTitle;
    this.title = title;
  }

  @Nullable
  public Boolean getIsHeightEditFilterViewVisible() {
    return mIsHeightEditFilterViewVisible;
  }

  /**
   * Abstract so the subclass can set the matching dirty bit and request a rebind as well as store
   * the value.
   */
  public abstract void setIsHeightEditFilterViewVisible(@Nullable Boolean isHeightEditFilterViewVisible);

  @Nullable
  public Boolean getIsTargetWeightEditFilterViewVisible() {
    return mIsTargetWeightEditFilterViewVisible;
  }

  public abstract void setIsTargetWeightEditFilterViewVisible(@Nullable Boolean isTargetWeightEditFilterViewVisible);

  @Nullable
  public String getHeight() {
    return mHeight;
  }

  public abstract void setHeight(@Nullable String height);

  @Nullable
  public String getTargetWeight() {
    return mTargetWeight;
  }

  public abstract void setTargetWeight(@Nullable String targetWeight);

  @Nullable
  public TargetWeightViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TargetWeightViewModel viewModel);

  @NonNull
  public static FragmentPostpartumDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. Passing attachToRoot as true adds the
    // inflated root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostpartumDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload lets the caller supply its own component in place of the default.
    // inflateInternal inflates the layout and builds the binding for it.
    return ViewDataBinding.<FragmentPostpartumDietBinding>inflateInternal(inflater, R.layout.fragment_postpartum_diet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPostpartumDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostpartumDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<FragmentPostpartumDietBinding>inflateInternal(inflater, R.layout.fragment_postpartum_diet, null, false, component);
  }

  /**
   * Wraps an existing view hierarchy of this layout instead of inflating a new one.
   */
  public static FragmentPostpartumDietBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostpartumDietBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_postpartum_diet, because the layout
    // id decides which binding class is built.
    return (FragmentPostpartumDietBinding)bind(component, view, R.layout.fragment_postpartum_diet);
  }
}
