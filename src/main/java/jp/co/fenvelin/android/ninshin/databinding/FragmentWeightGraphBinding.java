/*
 * Gives typed references to the views of the fragment_weight_graph layout, among them a LineChart,
 * a Spinner, a ProgressBar and thirteen x-axis label TextViews, and holds two bindable inputs, a
 * WeightManagementViewModel and a Boolean flag. A concrete subclass passes the found views to the
 * protected constructor and implements the two abstract setters; the getters just return the
 * protected fields. The static inflate methods build the view tree and binding together, and bind
 * wraps a tree already inflated from this layout. The overloads without a component argument
 * supply DataBindingUtil's default component and delegate to the deprecated ones.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel;

public abstract class FragmentWeightGraphBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final TextView incDecWeight;

  @NonNull
  public final View limitHeadLine1;

  @NonNull
  public final View limitHeadLine2;

  @NonNull
  public final TextView limitHeadText;

  /**
   * Chart view from the com.github.mikephil.charting library; this class only keeps a reference to
   * it.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final View lineChartBottomLine;

  @NonNull
  public final View lineChartRightLine;

  @NonNull
  public final TextView nowWeight;

  @NonNull
  public final FrameLayout nowWeightLayout;

  @NonNull
  public final TextView nowWeightUnit;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final LinearLayout rangeWeightBack;

  @NonNull
  public final ConstraintLayout rangeWeightLayout;

  @NonNull
  public final LinearLayout rangeWeightNext;

  @NonNull
  public final ConstraintLayout rangeWeightUpdateLayout;

  @NonNull
  public final TextView spinnerIcon;

  @NonNull
  public final Spinner spinnerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout weightGraphBeforeNinshinLayout;

  @NonNull
  public final TextView weightGraphBeforeNinshinTitle;

  @NonNull
  public final TextView weightGraphNowWeight;

  @NonNull
  public final TextView weightHeadText;

  @NonNull
  public final View weightHeadView;

  @NonNull
  public final TextView weightRecordBtn;

  /**
   * The xLabel fields are declared in text order, so xLabel10 to xLabel13 sit between xLabel1 and
   * xLabel2 here and in the constructor's parameter list; match them by name, not position.
   */
  @NonNull
  public final TextView xLabel1;

  @NonNull
  public final TextView xLabel10;

  @NonNull
  public final TextView xLabel11;

  @NonNull
  public final TextView xLabel12;

  @NonNull
  public final TextView xLabel13;

  @NonNull
  public final TextView xLabel2;

  @NonNull
  public final TextView xLabel3;

  @NonNull
  public final TextView xLabel4;

  @NonNull
  public final TextView xLabel5;

  @NonNull
  public final TextView xLabel6;

  @NonNull
  public final TextView xLabel7;

  @NonNull
  public final TextView xLabel8;

  @NonNull
  public final TextView xLabel9;

  @NonNull
  public final LinearLayout yearXLabelLayout;

  /**
   * A boxed Boolean, so null stands for a value never set, which differs from false.
   */
  @Bindable
  protected Boolean mIsWeightGraphZeroRecordMessageVisible;

  /**
   * Null until a value is passed through the subclass's setViewModel.
   */
  @Bindable
  protected WeightManagementViewModel mViewModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding to size its table of observed fields; each
   * view argument must already be found, since the fields are final.
   */
  protected FragmentWeightGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Button deleteBtn, TextView incDecWeight, View limitHeadLine1,
      View limitHeadLine2, TextView limitHeadText, LineChart lineChart, View lineChartBottomLine,
      View lineChartRightLine, TextView nowWeight, FrameLayout nowWeightLayout,
      TextView nowWeightUnit, ProgressBar progressbar, TextView rangeText,
      LinearLayout rangeWeightBack, ConstraintLayout rangeWeightLayout,
      LinearLayout rangeWeightNext, ConstraintLayout rangeWeightUpdateLayout, TextView spinnerIcon,
      Spinner spinnerView, TextView title, ConstraintLayout weightGraphBeforeNinshinLayout,
      TextView weightGraphBeforeNinshinTitle, TextView weightGraphNowWeight,
      TextView weightHeadText, View weightHeadView, TextView weightRecordBtn, TextView xLabel1,
      TextView xLabel10, TextView xLabel11, TextView xLabel12, TextView xLabel13, TextView xLabel2,
      TextView xLabel3, TextView xLabel4, TextView xLabel5, TextView xLabel6, TextView xLabel7,
      TextView xLabel8, TextView xLabel9, LinearLayout yearXLabelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.deleteBtn = deleteBtn;
    this.incDecWeight = incDecWeight;
    this.limitHeadLine1 = limitHeadLine1;
    this.limitHeadLine2 = limitHeadLine2;
    this.limitHeadText = limitHeadText;
    this.lineChart = lineChart;
    this.lineChartBottomLine = lineChartBottomLine;
    this.lineChartRightLine = lineChartRightLine;
    this.nowWeight = nowWeight;
    this.nowWeightLayout = nowWeightLayout;
    this.nowWeightUnit = nowWeightUnit;
    this.progressbar = progressbar;
    this.rangeText = rangeText;
    this.rangeWeightBack = rangeWeightBack;
    this.rangeWeightLayout = rangeWeightLayout;
    this.rangeWeightNext = rangeWeightNext;
    this.rangeWeightUpdateLayout = rangeWeightUpdateLayout;
    this.spinnerIcon = spinnerIcon;
    this.spinnerView = spinnerView;
    this.title = title;
    this.weightGraphBeforeNinshinLayout = weightGraphBeforeNinshinLayout;
    this.weightGraphBeforeNinshinTitle = weightGraphBeforeNinshinTitle;
    this.weightGraphNowWeight = weightGraphNowWeight;
    this.weightHeadText = weightHeadText;
    this.weightHeadView = weightHeadView;
    this.weightRecordBtn = weightRecordBtn;
    this.xLabel1 = xLabel1;
    this.xLabel10 = xLabel10;
    this.xLabel11 = xLabel11;
    this.xLabel12 = xLabel12;
    this.xLabel13 = xLabel13;
    this.xLabel2 = xLabel2;
    this.xLabel3 = xLabel3;
    this.xLabel4 = xLabel4;
    this.xLabel5 = xLabel5;
    this.xLabel6 = xLabel6;
    this.xLabel7 = xLabel7;
    this.xLabel8 = xLabel8;
    this.xLabel9 = xLabel9;
    this.yearXLabelLayout = yearXLabelLayout;
  }

  /**
   * Abstract here: the concrete binding decides how the value is stored and which bindings are
   * redone when it changes.
   */
  public abstract void setIsWeightGraphZeroRecordMessageVisible(
      @Nullable Boolean isWeightGraphZeroRecordMessageVisible);

  @Nullable
  public Boolean getIsWeightGraphZeroRecordMessageVisible() {
    // Returns the stored field as is, including null when nothing has been set.
    return mIsWeightGraphZeroRecordMessageVisible;
  }

  /**
   * Left abstract like the other setter; getViewModel returns whatever the implementation stores
   * in mViewModel.
   */
  public abstract void setViewModel(@Nullable WeightManagementViewModel viewModel);

  @Nullable
  public WeightManagementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWeightGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the tree is added to root, otherwise
    // root, if given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_weight_graph through the data binding library and returns
    // the binding made for it.
    return ViewDataBinding.<FragmentWeightGraphBinding>inflateInternal(inflater, R.layout.fragment_weight_graph, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeightGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() of the result to a view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentWeightGraphBinding>inflateInternal(inflater, R.layout.fragment_weight_graph, null, false, component);
  }

  public static FragmentWeightGraphBinding bind(@NonNull View view) {
    // For a view tree already inflated from fragment_weight_graph; the default component is filled
    // in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeightGraphBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by the layout id given here, and the cast assumes the
    // one returned for fragment_weight_graph is this class or a subclass.
    return (FragmentWeightGraphBinding)bind(component, view, R.layout.fragment_weight_graph);
  }
}
