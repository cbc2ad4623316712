/*
 * Declares the pregnancy schedule layout's three views and its one bindable variable, a
 * PregnancyScheduleViewModel. It also provides inflate and bind entry points for
 * R.layout.fragment_pregnancy_schedule. Each inflate overload ends in
 * ViewDataBinding.inflateInternal. The setter is abstract so the subclass can flag and schedule a
 * rebind when the model changes.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel;

public abstract class FragmentPregnancyScheduleBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  /**
   * The subclass binds nothing to this view; it only exposes it after finding it by ID.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * The subclass reads this only when back is clicked.
   */
  @Bindable
  protected PregnancyScheduleViewModel mViewModel;

  /**
   * The views arrive already resolved from the subclass's bindings array.
   */
  protected FragmentPregnancyScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView back, EpoxyRecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Nullable
  public PregnancyScheduleViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PregnancyScheduleViewModel viewModel);

  @NonNull
  public static FragmentPregnancyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; passing attachToRoot as true adds the inflated root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPregnancyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPregnancyScheduleBinding>inflateInternal(inflater, R.layout.fragment_pregnancy_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPregnancyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPregnancyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is unattached.
    return ViewDataBinding.<FragmentPregnancyScheduleBinding>inflateInternal(inflater, R.layout.fragment_pregnancy_schedule, null, false, component);
  }

  public static FragmentPregnancyScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPregnancyScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must come from fragment_pregnancy_schedule for the cast to hold.
    return (FragmentPregnancyScheduleBinding)bind(component, view, R.layout.fragment_pregnancy_schedule);
  }
}
