/*
 * Generated data-binding class that keeps one text view in a schedule content layout in step with
 * a view model and a content model. Setting either variable ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock and, if any bit
 * is set, passes the text view, state and view model to setUnderLine. invalidateAll, run once by
 * the constructor, forces that first pass. Every read and write of mDirtyFlags happens inside
 * synchronized(this).
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

public class PregnancyScheduleContentViewBindingImpl extends PregnancyScheduleContentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills three slots: 0 is the root layout, 1 the content text view, and 2 the
        // view with id contentLabel, which is placed there by this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLabel, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PregnancyScheduleContentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PregnancyScheduleContentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The tags used to find views during mapping are cleared once the views are captured.
        this.content.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so setUnderLine runs even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone marks a full refresh and replaces the
                // all-ones start value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 goes to the view model and 10 to the state. Any other id returns false,
        // so the caller knows the variable was not accepted.
        if (13 == variableId) {
            setViewModel((jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel) variable);
        }
        else if (10 == variableId) {
            setState((jp.co.fenvelin.android.ninshin.models.ContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable jp.co.fenvelin.android.ninshin.models.ContentModel State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset in one locked step. A setter that runs during this
            // pass then marks a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel viewModel = mViewModel;
        jp.co.fenvelin.android.ninshin.models.ContentModel state = mState;
        // 0x7 covers the view model (0x1), the state (0x2) and a full refresh (0x4). For example,
        // after setState alone dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so the underline is
        // reapplied with both current values, either of which may be null.
        if ((dirtyFlags & 0x7L) != 0) {

                jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModelKt.setUnderLine(this.content, state, viewModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so only the two setters and invalidateAll ever
        // mark this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
