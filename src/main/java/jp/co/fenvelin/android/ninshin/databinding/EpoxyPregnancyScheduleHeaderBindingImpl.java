/*
 * Binds a SectionModel to the header's section TextView. setState stores the model, ORs in dirty
 * bit 0x1, notifies property id 10 and requests a rebind, whereas invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags under the lock. When either bit is set, it
 * writes the title as the text of section and passes the label, with that same view, to
 * PregnancyScheduleModelKt.setSectionBackColor.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EpoxyPregnancyScheduleHeaderBindingImpl extends EpoxyPregnancyScheduleHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is located by id. The root in slot 0 and section in slot 1 are both found
        // through the layout's binding tags, which is why the array size below is 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpoxyPregnancyScheduleHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EpoxyPregnancyScheduleHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these two views, before setRootTag attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.section.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 belongs to no variable, but it lies inside the 0x3 mask, so a full refresh
                // rewrites the section.
                mDirtyFlags = 0x2L;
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
        // Only id 10 is handled, and a value that is not a SectionModel fails the cast. Other ids
        // return false.
        boolean variableSet = true;
        // 10: state
        if (10 == variableId) {
            setState((jp.co.fenvelin.android.ninshin.models.SectionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable jp.co.fenvelin.android.ninshin.models.SectionModel State) {
        this.mState = State;
        synchronized(this) {
            // ORing keeps a pending full-refresh bit set until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock lets a setState call made during the update
            // mark the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.fenvelin.android.ninshin.models.SectionModel state = mState;
        java.lang.String stateSectionLabel = null;
        java.lang.String stateSectionTitle = null;

        // Mask 0x3 covers state (0x1) and full refresh (0x2), so either one triggers both view
        // updates below.
        long dirtyFlagsAndState = dirtyFlags & 0x3L;
        if (dirtyFlagsAndState != 0) {
            if (state != null) {
                // read state.sectionLabel
                stateSectionLabel = state.getSectionLabel();
                // read state.sectionTitle
                stateSectionTitle = state.getSectionTitle();
            }
        }
        if (dirtyFlagsAndState != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.section, stateSectionTitle);
            // Receives the label, or null when state is null, together with the same section view
            // whose text was just set.
            jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModelKt.setSectionBackColor(this.section, stateSectionLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
