/*
 * Concrete binding for include_today_baby: mapBindings collects the root and eleven id-found views
 * into a 12-slot array, and the constructor casts each slot to the type the base class expects.
 * With no variables and no observed fields, a binding pass changes no view, so all content comes
 * from code that uses the exposed fields.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Binding for include_today_baby, the baby picture with its countdown and speech bubble. Every
 * view is found by id; TodayBabyFragment fills them in.
 */
public class IncludeTodayBabyBindingImpl extends IncludeTodayBabyBinding {

    /**
     * No layouts are included, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the views' order in the layout; slot 0 is left for the root
        // RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationBabyLayout, 1);
        sViewsWithIds.put(R.id.animationBaby, 2);
        sViewsWithIds.put(R.id.sangoBaby, 3);
        sViewsWithIds.put(R.id.cover, 4);
        sViewsWithIds.put(R.id.yoteibi_count_bg, 5);
        sViewsWithIds.put(R.id.yoteibi_count, 6);
        sViewsWithIds.put(R.id.one_day, 7);
        sViewsWithIds.put(R.id.week_day, 8);
        sViewsWithIds.put(R.id.today_month, 9);
        sViewsWithIds.put(R.id.hukidashi, 10);
        sViewsWithIds.put(R.id.umareta, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public IncludeTodayBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: root slot 0 plus the eleven slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncludeTodayBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field order, not slot order, so indices jump:
        // animationBaby (slot 2) comes before animationBabyLayout (slot 1). Slots 2 and 3 are cast
        // to the app's own view classes, so the layout must use exactly those types or this
        // constructor throws ClassCastException.
        super(bindingComponent, root, 0
            , (jp.co.fenvelin.android.ninshin.next.views.AnimationBabyImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (jp.co.fenvelin.android.ninshin.next.views.BabyView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        // Only the root had a binding tag to clear; the other views were found by id.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass that just clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so a full invalidate sets exactly this bit.
                mDirtyFlags = 0x1L;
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
        // The layout has no variables.
        boolean variableSet = true;
            // Returns true for every id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor got a local field count of 0, so no observable can ever report a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound by expression, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
