/*
 * Declares typed references to the views of the epoxy_pregnancy_schedule_item layout, along with
 * two bindable variables, a SectionModel state and a PregnancyScheduleViewModel. The views are
 * five parallel sets of badge, weekContent, weekLayout and weekTitleLayout, numbered 1 to 5, plus
 * a section label and top and bottom lines. The setters are abstract, so a subclass stores the
 * values and drives the rebind; the getters here only read the protected fields. Static inflate
 * and bind overloads build the binding from a LayoutInflater or an existing view through
 * ViewDataBinding and the layout id.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.models.SectionModel;
import jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel;

public abstract class EpoxyPregnancyScheduleItemBinding extends ViewDataBinding {
  /**
   * badge1 to badge5 are typed as plain View, so callers can use only View methods on them without
   * a cast.
   */
  @NonNull
  public final View badge1;

  @NonNull
  public final View badge2;

  @NonNull
  public final View badge3;

  @NonNull
  public final View badge4;

  @NonNull
  public final View badge5;

  /**
   * The top and bottom lines are plain Views as well, set apart from the badges only by their
   * names.
   */
  @NonNull
  public final View sectionBottomLine;

  /**
   * sectionLabel is the only TextView among these fields.
   */
  @NonNull
  public final TextView sectionLabel;

  @NonNull
  public final View sectionTopLine;

  /**
   * weekContent, weekLayout and weekTitleLayout each come as five fields suffixed 1 to 5, matching
   * badge1 to badge5. Changing the number of weeks shown means changing all four sets and the
   * constructor together.
   */
  @NonNull
  public final LinearLayout weekContent1;

  @NonNull
  public final LinearLayout weekContent2;

  @NonNull
  public final LinearLayout weekContent3;

  @NonNull
  public final LinearLayout weekContent4;

  @NonNull
  public final LinearLayout weekContent5;

  @NonNull
  public final ConstraintLayout weekLayout1;

  @NonNull
  public final ConstraintLayout weekLayout2;

  @NonNull
  public final ConstraintLayout weekLayout3;

  @NonNull
  public final ConstraintLayout weekLayout4;

  @NonNull
  public final ConstraintLayout weekLayout5;

  @NonNull
  public final LinearLayout weekTitleLayout1;

  @NonNull
  public final LinearLayout weekTitleLayout2;

  @NonNull
  public final LinearLayout weekTitleLayout3;

  @NonNull
  public final LinearLayout weekTitleLayout4;

  @NonNull
  public final LinearLayout weekTitleLayout5;

  /**
   * Bound separately from mViewModel; each has its own abstract setter below.
   */
  @Bindable
  protected SectionModel mState;

  @Bindable
  protected PregnancyScheduleViewModel mViewModel;

  /**
   * Takes 23 views in a fixed order that must match the subclass's casts. The badges, lines and
   * LinearLayouts share types, so swapped arguments would still compile and bind the wrong views.
   */
  protected EpoxyPregnancyScheduleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View badge1, View badge2, View badge3, View badge4, View badge5,
      View sectionBottomLine, TextView sectionLabel, View sectionTopLine,
      LinearLayout weekContent1, LinearLayout weekContent2, LinearLayout weekContent3,
      LinearLayout weekContent4, LinearLayout weekContent5, ConstraintLayout weekLayout1,
      ConstraintLayout weekLayout2, ConstraintLayout weekLayout3, ConstraintLayout weekLayout4,
      ConstraintLayout weekLayout5, LinearLayout weekTitleLayout1, LinearLayout weekTitleLayout2,
      LinearLayout weekTitleLayout3, LinearLayout weekTitleLayout4,
      LinearLayout weekTitleLayout5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge1 = badge1;
    this.badge2 = badge2;
    this.badge3 = badge3;
    this.badge4 = badge4;
    this.badge5 = badge5;
    this.sectionBottomLine = sectionBottomLine;
    this.sectionLabel = sectionLabel;
    this.sectionTopLine = sectionTopLine;
    this.weekContent1 = weekContent1;
    this.weekContent2 = weekContent2;
    this.weekContent3 = weekContent3;
    this.weekContent4 = weekContent4;
    this.weekContent5 = weekContent5;
    this.weekLayout1 = weekLayout1;
    this.weekLayout2 = weekLayout2;
    this.weekLayout3 = weekLayout3;
    this.weekLayout4 = weekLayout4;
    this.weekLayout5 = weekLayout5;
    this.weekTitleLayout1 = weekTitleLayout1;
    this.weekTitleLayout2 = weekTitleLayout2;
    this.weekTitleLayout3 = weekTitleLayout3;
    this.weekTitleLayout4 = weekTitleLayout4;
    this.weekTitleLayout5 = weekTitleLayout5;
  }

  /**
   * The implementation stores mState and requests a rebind. Null is allowed.
   */
  public abstract void setState(@Nullable SectionModel state);

  @Nullable
  public SectionModel getState() {
    return mState;
  }

  /**
   * The implementation stores mViewModel, independently of the state.
   */
  public abstract void setViewModel(@Nullable PregnancyScheduleViewModel viewModel);

  @Nullable
  public PregnancyScheduleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EpoxyPregnancyScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyPregnancyScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the epoxy_pregnancy_schedule_item layout id to inflateInternal along with the given
    // parent and attach flag.
    return ViewDataBinding.<EpoxyPregnancyScheduleItemBinding>inflateInternal(inflater, R.layout.epoxy_pregnancy_schedule_item, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyPregnancyScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyPregnancyScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached.
    return ViewDataBinding.<EpoxyPregnancyScheduleItemBinding>inflateInternal(inflater, R.layout.epoxy_pregnancy_schedule_item, null, false, component);
  }

  public static EpoxyPregnancyScheduleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyPregnancyScheduleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from epoxy_pregnancy_schedule_item.
    return (EpoxyPregnancyScheduleItemBinding)bind(component, view, R.layout.epoxy_pregnancy_schedule_item);
  }
}
