/*
 * Declares the single section TextView and the bindable SectionModel state for the
 * epoxy_pregnancy_schedule_header layout. setState is abstract: the subclass stores mState and
 * schedules the rebind that sets the text and background of section, while getState reads the
 * field back. The static inflate and bind overloads create an instance from a LayoutInflater or an
 * already inflated view through ViewDataBinding. They use DataBindingUtil's default component
 * unless a component is passed.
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

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.models.SectionModel;

public abstract class EpoxyPregnancyScheduleHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView section;

  /**
   * Supplies the section title and label at rebind. When it is null, both are passed on as null.
   */
  @Bindable
  protected SectionModel mState;

  protected EpoxyPregnancyScheduleHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView section) {
    super(_bindingComponent, _root, _localFieldCount);
    this.section = section;
  }

  /**
   * The implementation sets dirty bit 0x1 and notifies property id 10.
   */
  public abstract void setState(@Nullable SectionModel state);

  @Nullable
  public SectionModel getState() {
    return mState;
  }

  @NonNull
  public static EpoxyPregnancyScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyPregnancyScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyPregnancyScheduleHeaderBinding>inflateInternal(inflater, R.layout.epoxy_pregnancy_schedule_header, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyPregnancyScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyPregnancyScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached.
    return ViewDataBinding.<EpoxyPregnancyScheduleHeaderBinding>inflateInternal(inflater, R.layout.epoxy_pregnancy_schedule_header, null, false, component);
  }

  public static EpoxyPregnancyScheduleHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyPregnancyScheduleHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from epoxy_pregnancy_schedule_header.
    return (EpoxyPregnancyScheduleHeaderBinding)bind(component, view, R.layout.epoxy_pregnancy_schedule_header);
  }
}
