/*
 * Holds the weight-record layout's views as public final fields, along with the bindable
 * view-model slot, and offers static factories that inflate that layout or bind to an existing
 * view. The overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Every path ends in inflateInternal or bind with
 * R.layout.fragment_weight_record, and the object returned is a concrete subclass that implements
 * setViewModel. Each view field is assigned once, in the constructor, from the mapped view tree.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel;

public abstract class FragmentWeightRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final EditText weightEdit;

  @NonNull
  public final TextView weightKgUnit;

  @NonNull
  public final TextView weightManagementDate;

  @NonNull
  public final TextView weightTitle;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  protected WeightManagementViewModel mViewModel;

  protected FragmentWeightRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, Button deleteBtn, TextView saveBtn, TextView title, TextView updateBtn,
      EditText weightEdit, TextView weightKgUnit, TextView weightManagementDate,
      TextView weightTitle) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.deleteBtn = deleteBtn;
    this.saveBtn = saveBtn;
    this.title = title;
    this.updateBtn = updateBtn;
    this.weightEdit = weightEdit;
    this.weightKgUnit = weightKgUnit;
    this.weightManagementDate = weightManagementDate;
    this.weightTitle = weightTitle;
  }

  public abstract void setViewModel(@Nullable WeightManagementViewModel viewModel);

  @Nullable
  public WeightManagementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the caller
    // must add the returned root view itself.
    return ViewDataBinding.<FragmentWeightRecordBinding>inflateInternal(inflater, R.layout.fragment_weight_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view is not attached to anything and gets no
    // parent layout parameters.
    return ViewDataBinding.<FragmentWeightRecordBinding>inflateInternal(inflater, R.layout.fragment_weight_record, null, false, component);
  }

  public static FragmentWeightRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeightRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for fragment_weight_record for this
    // view.
    return (FragmentWeightRecordBinding)bind(component, view, R.layout.fragment_weight_record);
  }
}
