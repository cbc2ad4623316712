/*
 * Applies isStopping to the two buttons of next_fragment_weeks_pregnancy_count: restartBtn is
 * visible while the value is true, and stopBtn while it is false or null. setIsStopping stores the
 * value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. If either bit was set, it unboxes the
 * value once and shows exactly one button through ViewExtensionsKt.visible. The lock guards only
 * mDirtyFlags, and mIsStopping is read after the lock is released.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.extensions.ViewExtensionsKt;

/**
 * Shows stopBtn while the week count runs and restartBtn while it is stopped.
 */
public class NextFragmentWeeksPregnancyCountBindingImpl extends NextFragmentWeeksPregnancyCountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // stopBtn (1) and restartBtn (2) are found by their binding tags, back by id.
        sViewsWithIds = new SparseIntArray();
        // Slot 3 of the 4-slot array, because slot 0 is the root.
        sViewsWithIds.put(R.id.back, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NextFragmentWeeksPregnancyCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, stopBtn, restartBtn and back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NextFragmentWeeksPregnancyCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The buttons' binding tags are cleared after mapping, as the root's tag is.
        this.restartBtn.setTag(null);
        this.stopBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind, and any set bit passes the 0x3 mask in
                // executeBindings.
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
        boolean variableSet = true;
        // 3: isStopping
        if (3 == variableId) {
            // A value that is not a Boolean fails this cast with a ClassCastException.
            setIsStopping((java.lang.Boolean) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsStopping(@Nullable java.lang.Boolean IsStopping) {
        this.mIsStopping = IsStopping;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is the same id setVariable accepts, so observers of isStopping are notified.
        notifyPropertyChanged(3);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isStopping = mIsStopping;
        boolean isStoppingUnboxed = false;
        boolean isStoppingUnboxedNot = false;

        // 0x3 covers both the value bit and the full-rebind bit. After only setIsStopping the
        // flags are 0x1, and 0x1 & 0x3 is nonzero, so the buttons update.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null isStopping counts as false, so the stop button shows.
                isStoppingUnboxed = ViewDataBinding.safeUnbox(isStopping);
                isStoppingUnboxedNot = !isStoppingUnboxed;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With isStopping true, restartBtn gets true and stopBtn gets false, and the reverse
            // when it is false.
            ViewExtensionsKt.visible(this.restartBtn, isStoppingUnboxed);
            ViewExtensionsKt.visible(this.stopBtn, isStoppingUnboxedNot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isStopping
        flag 1 (0x2L): null
    flag mapping end*/
}
