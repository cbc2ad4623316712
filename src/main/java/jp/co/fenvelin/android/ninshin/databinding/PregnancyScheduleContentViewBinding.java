/*
 * Declares the binding for pregnancy_schedule_content_view. It holds a content TextView, a
 * contentLabel LinearLayout, and two nullable bindable values, a PregnancyScheduleViewModel and a
 * ContentModel state, whose setters a subclass implements. The inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout id. bind attaches to a view that was already
 * inflated from the layout. The overloads without a component use DataBindingUtil's default
 * component.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.models.ContentModel;
import jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel;

/**
 * Binding for one line of the pregnancy schedule. content shows the text of state, underlined
 * and clickable when it has a URL.
 */
public abstract class PregnancyScheduleContentViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLabel;

  /**
   * Set through setViewModel, and null until a caller provides one.
   */
  @Bindable
  protected PregnancyScheduleViewModel mViewModel;

  /**
   * The line's data, set through setState and read back by getState.
   */
  @Bindable
  protected ContentModel mState;

  /**
   * The views arrive already cast by the subclass, and _localFieldCount is the number of fields it
   * observes.
   */
  protected PregnancyScheduleContentViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, LinearLayout contentLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentLabel = contentLabel;
  }

  public abstract void setViewModel(@Nullable PregnancyScheduleViewModel viewModel);

  @Nullable
  public PregnancyScheduleViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setState(@Nullable ContentModel state);

  @Nullable
  public ContentModel getState() {
    return mState;
  }

  @NonNull
  public static PregnancyScheduleContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the deprecated overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregnancyScheduleContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PregnancyScheduleContentViewBinding>inflateInternal(inflater, R.layout.pregnancy_schedule_content_view, root, attachToRoot, component);
  }

  @NonNull
  public static PregnancyScheduleContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregnancyScheduleContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view itself.
    return ViewDataBinding.<PregnancyScheduleContentViewBinding>inflateInternal(inflater, R.layout.pregnancy_schedule_content_view, null, false, component);
  }

  public static PregnancyScheduleContentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregnancyScheduleContentViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding class to build for the view.
    return (PregnancyScheduleContentViewBinding)bind(component, view, R.layout.pregnancy_schedule_content_view);
  }
}
