/*
 * Epoxy data-binding model for the pregnancy schedule header row. It carries one SectionModel in
 * the state field and binds it into the layout as variable 10. Its setters call onMutation before
 * writing a field and return this, so a controller can chain them. The bound, unbound and
 * visibility listeners are kept in fields and run from the matching lifecycle hooks. equals and
 * hashCode compare state by value but each listener only by whether it is set, and Epoxy's diffing
 * uses them to decide whether a row needs rebinding.
 */
package jp.co.fenvelin.android.ninshin;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.co.fenvelin.android.ninshin.models.SectionModel;

public class PregnancyScheduleHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, PregnancyScheduleHeaderBindingModelBuilder {
  /**
   * Run after each bind with this model, the holder and the adapter position; null means no
   * callback. Only whether it is set counts in equals and hashCode.
   */
  private OnModelBoundListener<PregnancyScheduleHeaderBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PregnancyScheduleHeaderBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PregnancyScheduleHeaderBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PregnancyScheduleHeaderBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The only value the header layout receives; when it is null, null is bound to the variable.
   */
  private SectionModel state;

  public PregnancyScheduleHeaderBindingModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the plain add, this registers the model for the change checks that handlePreBind and
    // handlePostBind later run through validateStateHasNotChangedSinceAdded.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingHolder dataBindingHolder, final int position) {
    // Fails with this message and the position if a field was changed after the model was added to
    // the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public void handlePostBind(final DataBindingHolder dataBindingHolder, final int position) {
    // The bound listener runs before the second check, so a listener that changes the model is
    // caught there.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ onBind(
      OnModelBoundListener<PregnancyScheduleHeaderBindingModel_, DataBindingHolder> listener) {
    // onMutation lets Epoxy reject a change to a model that is already added; it runs before the
    // write, so a rejected call leaves the field as it was.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final DataBindingHolder dataBindingHolder) {
    // The base class unbinds the data binding first, so the listener sees a holder that has
    // already been unbound.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ onUnbind(
      OnModelUnboundListener<PregnancyScheduleHeaderBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final DataBindingHolder viewHolder) {
    // The user listener runs before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, viewHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, viewHolder);
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PregnancyScheduleHeaderBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final DataBindingHolder viewHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, viewHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewHolder);
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PregnancyScheduleHeaderBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ state(SectionModel state) {
    // The same onMutation-then-assign pattern as the listener setters, so the state cannot change
    // silently once the model has been added.
    onMutation();
    this.state = state;
    return this;
  }

  /**
   * Returns the value set last, or null if none was set or after reset.
   */
  public SectionModel state() {
    return state;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ id(long id) {
    // The id overloads only pass the key to the base class and narrow the return type so calls can
    // keep chaining.
    super.id(id);
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ layout(int layoutRes) {
    // Overrides getDefaultLayout for this model when called.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ hide() {
    super.hide();
    return this;
  }

  // 10 is the data binding variable id of "state" in the layout
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with this id, so a layout without
    // state fails on the first bind instead of showing an empty header.
    if (!binding.setVariable(10, state)) {
      throw new IllegalStateException("The attribute state was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel model) {
    // A previous model of another type cannot be compared field by field, so every variable is
    // bound again.
    if (!(model instanceof PregnancyScheduleHeaderBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    PregnancyScheduleHeaderBindingModel_ that = (PregnancyScheduleHeaderBindingModel_) model;
    // Rebinds only when state differs by equals. For example, if both are null, or both hold equal
    // SectionModels, setVariable is skipped and the header is not refreshed.
    if ((this.state != null ? !this.state.equals(that.state) : that.state != null)) {
      binding.setVariable(10, state);
    }
  }

  @Override
  public PregnancyScheduleHeaderBindingModel_ reset() {
    // Clears every field this class adds before the base class resets its own fields, so a reused
    // instance keeps no old listener or state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.state = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PregnancyScheduleHeaderBindingModel_)) return false;
    if (!super.equals(o)) return false;
    PregnancyScheduleHeaderBindingModel_ that = (PregnancyScheduleHeaderBindingModel_) o;
    // Listeners are compared only by whether they are set, so two models with different callbacks
    // are still equal and swapping a callback causes no rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (state != null ? !state.equals(that.state) : that.state != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: each listener adds 1 if set and 0 if not, and state adds its own hash, or 0
    // when it is null.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (state != null ? state.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only state is printed here; the base class appends its own fields.
    return "PregnancyScheduleHeaderBindingModel_{"
        + "state=" + state
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(int) has not been called on this model.
    return R.layout.epoxy_pregnancy_schedule_header;
  }
}
