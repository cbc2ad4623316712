/*
 * Chainable setter contract for the pregnancy schedule item row model. It covers ids, layout,
 * lifecycle and visibility listeners, span size, and two bound values, state and viewModel. Each
 * method returns the builder, so calls can be chained.
 */
package jp.co.fenvelin.android.ninshin;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.co.fenvelin.android.ninshin.models.SectionModel;
import jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel;

/**
 * A builder interface to set attributes on
 * PregnancyScheduleItemBindingModel_.
 */
public interface PregnancyScheduleItemBindingModelBuilder {

  /**
   * The id overloads accept a number, two numbers, a string key, or mixed forms that identify the
   * row for Epoxy diffing.
   */
  PregnancyScheduleItemBindingModelBuilder id(long id);

  PregnancyScheduleItemBindingModelBuilder id(long id1, long id2);

  PregnancyScheduleItemBindingModelBuilder id(CharSequence key);

  PregnancyScheduleItemBindingModelBuilder id(CharSequence key, long id);

  PregnancyScheduleItemBindingModelBuilder id(CharSequence key1, CharSequence... key2);

  PregnancyScheduleItemBindingModelBuilder id(Number... id);

  PregnancyScheduleItemBindingModelBuilder layout(int layoutRes);

  /**
   * Listener types are bound to PregnancyScheduleItemBindingModel_, so callbacks receive the
   * concrete model and its DataBindingHolder.
   */
  PregnancyScheduleItemBindingModelBuilder onBind(
      OnModelBoundListener<PregnancyScheduleItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  PregnancyScheduleItemBindingModelBuilder onUnbind(
      OnModelUnboundListener<PregnancyScheduleItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  PregnancyScheduleItemBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PregnancyScheduleItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  PregnancyScheduleItemBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PregnancyScheduleItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Sets the callback that decides how many grid spans this row takes.
   */
  PregnancyScheduleItemBindingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The section data to show in the row.
   */
  PregnancyScheduleItemBindingModelBuilder state(SectionModel state);

  /**
   * The schedule view model given to the row along with its state.
   */
  PregnancyScheduleItemBindingModelBuilder viewModel(PregnancyScheduleViewModel viewModel);
}
