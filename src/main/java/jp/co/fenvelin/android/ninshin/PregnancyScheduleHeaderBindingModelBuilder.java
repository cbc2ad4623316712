/*
 * Chainable setter contract for PregnancyScheduleHeaderBindingModel_. Every method is declared to
 * return the builder, so calls can be written one after another. The id overloads give the row its
 * identity, layout and spanSizeOverride adjust how it is shown, four listener setters attach bind,
 * unbind and visibility callbacks typed to this model and the data-binding holder, and state
 * supplies the SectionModel the header displays. Only the signatures appear here, so validation
 * and rebinding rules belong to the implementing model class.
 */
package jp.co.fenvelin.android.ninshin;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.co.fenvelin.android.ninshin.models.SectionModel;

public interface PregnancyScheduleHeaderBindingModelBuilder {
  /**
   * The id overloads accept a number, two numbers, a key, several keys, a key with a number, or a
   * list of numbers.
   */
  PregnancyScheduleHeaderBindingModelBuilder id(long id);

  PregnancyScheduleHeaderBindingModelBuilder id(long id1, long id2);

  PregnancyScheduleHeaderBindingModelBuilder id(CharSequence key);

  PregnancyScheduleHeaderBindingModelBuilder id(CharSequence key1, CharSequence... key2s);

  PregnancyScheduleHeaderBindingModelBuilder id(CharSequence key, long id);

  PregnancyScheduleHeaderBindingModelBuilder id(Number... ids);

  /**
   * Takes a layout resource id to use instead of the model's default layout.
   */
  PregnancyScheduleHeaderBindingModelBuilder layout(int layoutRes);

  PregnancyScheduleHeaderBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Each listener setter takes a callback typed to the concrete model class and the data-binding
   * holder, so the callback receives both without casting.
   */
  PregnancyScheduleHeaderBindingModelBuilder onBind(
      OnModelBoundListener<PregnancyScheduleHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener
      );

  PregnancyScheduleHeaderBindingModelBuilder onUnbind(
      OnModelUnboundListener<PregnancyScheduleHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener
      );

  PregnancyScheduleHeaderBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PregnancyScheduleHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener
      );

  PregnancyScheduleHeaderBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PregnancyScheduleHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener
      );

  /**
   * Sets the SectionModel value for the header row.
   */
  PregnancyScheduleHeaderBindingModelBuilder state(SectionModel state);

}
