/*
 * Describes one schedule row in an Epoxy list, binding a PregnancyScheduleViewModel and a
 * SectionModel into the epoxy_pregnancy_schedule_item layout through data binding variables. The
 * setters for the two values and four listeners each call onMutation first, so Epoxy can flag a
 * change made after the model was added to a controller. At bind time the two variables go into
 * the binding either all at once or, given a previous model of this type, only where they differ.
 * equals and hashCode decide what Epoxy's diffing counts as a change, and the pre- and post-bind
 * checks compare against the state taken in addTo.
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
import jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel;

public class PregnancyScheduleItemBindingModel_ extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, PregnancyScheduleItemBindingModelBuilder {
    /**
     * Each listener is stored only through its chained setter and counts in equals and hashCode by
     * presence alone, so swapping one non-null listener for another is not seen as a change.
     */
    private OnModelBoundListener<PregnancyScheduleItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PregnancyScheduleItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<PregnancyScheduleItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<PregnancyScheduleItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Compared only as null or non-null in equals, hashCode and the partial rebind, so replacing
     * one view model instance with another is invisible to diffing.
     */
    private PregnancyScheduleViewModel viewModel;
    /**
     * The only field compared by value, through SectionModel's equals and hashCode; a different
     * state makes the model unequal and rebinds variable 10.
     */
    private SectionModel state;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model as it is now, so handlePreBind and handlePostBind can report any
        // setter call made afterwards.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final DataBindingHolder dataBindingHolder,
            final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final DataBindingHolder dataBindingHolder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before the second check, so a listener that mutates this model is
            // caught there.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public PregnancyScheduleItemBindingModel_ onBind(
            OnModelBoundListener<PregnancyScheduleItemBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel) {
        // onMutation runs before the field changes, so a model already added to a controller is
        // flagged rather than silently altered.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void unbind(final DataBindingHolder dataBindingHolder) {
        // The base unbind runs first, so the listener sees the holder after the base class has
        // finished with it.
        super.unbind(dataBindingHolder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
        }
    }

    @Override
    public PregnancyScheduleItemBindingModel_ onUnbind(
            OnModelUnboundListener<PregnancyScheduleItemBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder dataBindingHolder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The listener hears of the new state before the base class handles it.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
    }

    @Override
    public PregnancyScheduleItemBindingModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PregnancyScheduleItemBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, DataBindingHolder dataBindingHolder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            // As with the state callback, the listener is called before the base class.
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
    }

    @Override
    public PregnancyScheduleItemBindingModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<PregnancyScheduleItemBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ viewModel(PregnancyScheduleViewModel viewModel) {
        onMutation();
        this.viewModel = viewModel;
        return this;
    }

    /**
     * Plain getter with no side effects; it returns null after reset or when the setter was never
     * called.
     */
    public PregnancyScheduleViewModel viewModel() {
        return viewModel;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ state(SectionModel state) {
        onMutation();
        this.state = state;
        return this;
    }

    public SectionModel state() {
        return state;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ id(long id) {
        // The id, layout, span and visibility overloads only delegate and return this, so chained
        // calls keep the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ spanSizeOverride(
            com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PregnancyScheduleItemBindingModel_ hide() {
        super.hide();
        return this;
    }

    // 13 and 10 are the data binding variable ids of viewModel and state.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no such variable, and that becomes an
        // exception, so a mismatch between model and layout fails on the first full bind.
        if (!binding.setVariable(13, viewModel)) {
            throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(10, state)) {
            throw new IllegalStateException("The attribute state was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every variable is
        // set and checked.
        if (!(previousModel instanceof PregnancyScheduleItemBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        PregnancyScheduleItemBindingModel_ that = (PregnancyScheduleItemBindingModel_) previousModel;
        // viewModel is rebound only when it flips between null and non-null; a new non-null
        // instance replacing an old one leaves the old binding in place, matching equals.
        if ((viewModel == null) != (that.viewModel == null)) {
            binding.setVariable(13, viewModel);
        }
        // state is rebound when it differs by equals, including null on just one side; in this
        // partial path the result of setVariable is not checked.
        if ((state != null) ? !state.equals(that.state) : (that.state != null)) {
            binding.setVariable(10, state);
        }
    }

    @Override
    public PregnancyScheduleItemBindingModel_ reset() {
        // Clears every field declared here directly, before the base class resets its own state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        viewModel = null;
        state = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PregnancyScheduleItemBindingModel_)) return false;
        // The base comparison must pass before any field declared here is looked at.
        if (!super.equals(o)) return false;
        PregnancyScheduleItemBindingModel_ that = (PregnancyScheduleItemBindingModel_) o;
        // Listeners are equal when both are set or both are absent, whatever they do.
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
        if ((viewModel == null) != (that.viewModel == null)) {
            return false;
        }
        // Null-safe comparison: two nulls are equal, and a null against a non-null state is
        // unequal.
        if ((state != null) ? !state.equals(that.state) : (that.state != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With base hash h, only a bound listener set and a state hashing to s, the result is
        // ((((((h*31+1)*31+0)*31+0)*31+0)*31+0)*31+s), with int overflow wrapping silently;
        // presence flags and state shape the hash, but which listener or view model is set does
        // not.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (viewModel != null ? 1 : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only viewModel and state, followed by the base description; listeners are left
        // out.
        return "PregnancyScheduleItemBindingModel_{" +
                "viewModel=" + viewModel +
                ", state=" + state +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when layout(int) was not called, so the row inflates epoxy_pregnancy_schedule_item
        // by default.
        return R.layout.epoxy_pregnancy_schedule_item;
    }
}
