/*
 * Finds the views of fragment_today_baby, hands them to FragmentTodayBabyBinding, and forwards
 * invalidation, pending checks, the lifecycle owner and execution to the included babyLayout
 * binding. Two static tables, built once per class, tell mapBindings which slot of a 27-entry
 * array each view fills while it walks the root view; the private constructor then casts those
 * slots into the fields. Binding state is the long bit set mDirtyFlags, read and written while
 * synchronized on this: bit 0x1 marks a whole-object change reported by babyLayout, bit 0x2 a full
 * invalidation. No variables are stored here, so executeBindings only clears the flags and runs
 * the included binding.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.BR;
import jp.co.fenvelin.android.ninshin.R;

public class FragmentTodayBabyBindingImpl extends FragmentTodayBabyBinding {

    /**
     * Describes the single include: slot 1 holds the layout that contains include_today_baby, and
     * that include's binding is stored in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 matches the count given to mapBindings: slot 0 is the ScrollView, 1 the
        // RelativeLayout, 2 the include, and 3 to 26 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"include_today_baby"},
            new int[] {2},
            new int[] {jp.co.fenvelin.android.ninshin.R.layout.include_today_baby});
        // mapBindings looks up a view's id here to learn which slot it fills, e.g. the view with
        // id cameraButton goes to slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraButton, 3);
        sViewsWithIds.put(R.id.pregnancyScheduleButton, 4);
        sViewsWithIds.put(R.id.sanBeforeLayout, 5);
        sViewsWithIds.put(R.id.sanBeforeIcon1, 6);
        sViewsWithIds.put(R.id.sanBeforeBabyDay, 7);
        sViewsWithIds.put(R.id.sanBeforeDottedLine1, 8);
        sViewsWithIds.put(R.id.sanBeforeBabyMessage, 9);
        sViewsWithIds.put(R.id.sanBeforeMamaLayout, 10);
        sViewsWithIds.put(R.id.sanBeforeIcon2, 11);
        sViewsWithIds.put(R.id.sanBeforeMamaDay, 12);
        sViewsWithIds.put(R.id.sanBeforeDottedLine2, 13);
        sViewsWithIds.put(R.id.sanBeforeMamaMessage, 14);
        sViewsWithIds.put(R.id.doctorImage, 15);
        sViewsWithIds.put(R.id.doctorName, 16);
        sViewsWithIds.put(R.id.doctorMessage, 17);
        sViewsWithIds.put(R.id.sanAfterLayout, 18);
        sViewsWithIds.put(R.id.sanAfterIcon, 19);
        sViewsWithIds.put(R.id.sanAfterDay, 20);
        sViewsWithIds.put(R.id.sanAfterDottedLine, 21);
        sViewsWithIds.put(R.id.sanAfterMamaMessage, 22);
        sViewsWithIds.put(R.id.weeklyBabyBtn, 23);
        sViewsWithIds.put(R.id.weightSeeBtn, 24);
        sViewsWithIds.put(R.id.banner1Image, 25);
        sViewsWithIds.put(R.id.banner2Image, 26);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    /**
     * Entry point when the layout is inflated or bound: mapBindings walks root once and returns
     * the slot array, which the private constructor consumes.
     */
    public FragmentTodayBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentTodayBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, used by babyLayout; the other
        // arguments are slots in the order the parent constructor declares, so slot 25 becomes
        // banner1Image and 26 banner2Image.
        super(bindingComponent, root, 1
            , (jp.co.fenvelin.android.ninshin.databinding.IncludeTodayBabyBinding) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            );
        // Records this binding as the container of babyLayout, so rebind requests from the
        // included binding are routed through this one.
        this.setContainedBinding(this.babyLayout);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags mapBindings relied on to find these two views, leaving each view's tag
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, which is how the library finds the binding for
        // that view later.
        setRootTag(root);
        // Starts with every binding pending, so the first pass runs executeBindings even though
        // nothing has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits, such as the initial all-ones
                // value, are replaced by the single invalidation bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it needs its own invalidation or it would
        // not redo its bindings.
        babyLayout.invalidateAll();
        // Schedules a pass rather than running one now; repeated requests before that pass
        // collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first, then babyLayout outside it, so pending work
        // only in the include still counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (babyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable field exists in this binding, so no value is kept; the result is true
        // whatever variableId is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding gets the same lifecycle owner as this one.
        babyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, matching the count of 1 passed to the parent
        // constructor; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBabyLayout((jp.co.fenvelin.android.ninshin.databinding.IncludeTodayBabyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBabyLayout(jp.co.fenvelin.android.ninshin.databinding.IncludeTodayBabyBinding BabyLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other fieldId
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work, so a change that arrives during
            // this pass sets them again and leads to another pass.
            mDirtyFlags = 0;
        }
        // Runs babyLayout's pending bindings now, inside this pass, rather than leaving them to a
        // separate pass of their own.
        executeBindingsOn(babyLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): babyLayout
        flag 1 (0x2L): null
        flag mapping end*/
}
