/*
 * Describes one list row that shows a MoneyContentItem with a click listener, inflating
 * epoxy_money_contents_item by default. Each setter calls onMutation before storing its value, and
 * the pre- and post-bind hooks check that nothing changed after the model was added to a
 * controller. Binding writes item and listener into the layout's data variables. When a previous
 * model of this type exists, only the variables that differ are rewritten. equals and hashCode
 * compare item by value but compare every listener only by whether it is set, so two models that
 * differ only in listener instance count as equal.
 */
package jp.co.fenvelin.android.ninshin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import jp.co.fenvelin.android.ninshin.ui.fragment.money_content.MoneyContentItem;

// @formatter:off
public class MoneyContentsItemBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MoneyContentsItemBindingModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two visibility setters. Equality and
   * hashing look only at whether each one is null, not at which instance it is.
   */
  private OnModelBoundListener<MoneyContentsItemBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MoneyContentsItemBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MoneyContentsItemBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MoneyContentsItemBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private MoneyContentItem item;

  private View.OnClickListener listener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the debug check that handlePreBind and handlePostBind later run
    // against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingHolder dataBindingHolder, final int position) {
    // Throws if any setter ran between addTo and this bind, since every setter calls onMutation
    // first.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Runs after the data-binding variables are set. The check that follows then catches a bound
      // listener that mutates this model.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MoneyContentsItemBindingModel_ onBind(
      OnModelBoundListener<MoneyContentsItemBindingModel_, DataBindingHolder> listener) {
    // Calling onMutation before the assignment lets a change made after the model was added be
    // detected.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public MoneyContentsItemBindingModel_ onUnbind(
      OnModelUnboundListener<MoneyContentsItemBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener runs before the superclass handling of the same visibility event.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public MoneyContentsItemBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MoneyContentsItemBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public MoneyContentsItemBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MoneyContentsItemBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * item
   *
   * @param item Data variable for layout R.layout.epoxy_money_contents_item
   */
  @Override
  public MoneyContentsItemBindingModel_ item(MoneyContentItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  public MoneyContentItem item() {
    return item;
  }

  /**
   * listener
   *
   * @param listener Data variable for layout R.layout.epoxy_money_contents_item
   */
  @Override
  public MoneyContentsItemBindingModel_ listener(
      OnModelClickListener<MoneyContentsItemBindingModel_, DataBindingHolder> listener) {
    onMutation();
    // A null listener clears the row's click handler. Otherwise the model-aware listener is
    // wrapped into a View.OnClickListener so it can be handed to the layout.
    if (listener == null) {
      this.listener = null;
    } else {
      this.listener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public MoneyContentsItemBindingModel_ listener(View.OnClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public View.OnClickListener listener() {
    return listener;
  }

  @Override
  public MoneyContentsItemBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MoneyContentsItemBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MoneyContentsItemBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MoneyContentsItemBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MoneyContentsItemBindingModel_ id(CharSequence key1, CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public MoneyContentsItemBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) was called with another resource.
    return R.layout.epoxy_money_contents_item;
  }

  @Override
  public MoneyContentsItemBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MoneyContentsItemBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public MoneyContentsItemBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MoneyContentsItemBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MoneyContentsItemBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with that id, so a layout missing
    // either variable fails here at bind time instead of showing an empty row.
    if (!binding.setVariable(8, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(9, listener)) {
      throw new IllegalStateException("The attribute listener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without a previous model of this exact type there is nothing to diff against, so all
    // variables are written.
    if (!(previousModel instanceof MoneyContentsItemBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    MoneyContentsItemBindingModel_ that = (MoneyContentsItemBindingModel_) previousModel;
    // item is compared with equals, so an equal but distinct instance leaves the bound value
    // untouched.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      binding.setVariable(8, this.item);
    }
    // The listener is compared only by presence, the same rule equals and hashCode use.
    if ((listener == null) != (that.listener == null)) {
      binding.setVariable(9, this.listener);
    }
  }

  @Override
  public MoneyContentsItemBindingModel_ reset() {
    // Clears every value this class holds before the superclass clears its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.item = null;
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MoneyContentsItemBindingModel_)) return false;
    // The superclass comparison runs first, so models with different base state are unequal before
    // any field here is checked.
    if (!super.equals(o)) return false;
    MoneyContentsItemBindingModel_ that = (MoneyContentsItemBindingModel_) o;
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
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, which keeps the hash in line with equals. With no listeners and a
    // null item, the result is super.hashCode() multiplied by 31 six times.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MoneyContentsItemBindingModel_{" +
        "item=" + item +
        ", listener=" + listener +
        "}" + super.toString();
  }
}
// @formatter:on
