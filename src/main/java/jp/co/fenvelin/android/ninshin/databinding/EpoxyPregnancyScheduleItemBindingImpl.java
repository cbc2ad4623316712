/*
 * Binds a SectionModel (state) and a PregnancyScheduleViewModel to one schedule row whose views
 * mapBindings gathers into 34 slots. Each setter stores its variable, sets its dirty bit and
 * schedules a rebind; executeBindings later takes and clears the bits under the lock and rewrites
 * only the views whose inputs changed. State alone drives the label, its color, the week titles
 * and which week rows show, while badges and date ranges need both variables. Neither variable is
 * observed, so changes inside them show only after a setter or invalidateAll runs again.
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
 * One section of the pregnancy schedule: the section label on the left and up to five weeks, each
 * with its title, its date range and a badge on the current week. The third and fourth weeks show
 * only for labelled sections, the fifth only when the section has five weeks.
 */
public class EpoxyPregnancyScheduleItemBindingImpl extends EpoxyPregnancyScheduleItemBinding  {

    /**
     * No layouts are included, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 19 are found by binding tag: sectionLabel, weekLayout3 to 5, badge1 to 5, the
        // five week titles and the five date ranges. The views below are found by id.
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indices into the bindings array, not ids; the private constructor
        // reads them back by the same index, e.g. slot 21 goes to the base class right after the
        // five badges.
        sViewsWithIds.put(R.id.sectionTopLine, 20);
        sViewsWithIds.put(R.id.sectionBottomLine, 21);
        sViewsWithIds.put(R.id.weekContent1, 22);
        sViewsWithIds.put(R.id.weekContent2, 23);
        sViewsWithIds.put(R.id.weekContent3, 24);
        sViewsWithIds.put(R.id.weekContent4, 25);
        sViewsWithIds.put(R.id.weekContent5, 26);
        sViewsWithIds.put(R.id.weekLayout1, 27);
        sViewsWithIds.put(R.id.weekLayout2, 28);
        sViewsWithIds.put(R.id.weekTitleLayout1, 29);
        sViewsWithIds.put(R.id.weekTitleLayout2, 30);
        sViewsWithIds.put(R.id.weekTitleLayout3, 31);
        sViewsWithIds.put(R.id.weekTitleLayout4, 32);
        sViewsWithIds.put(R.id.weekTitleLayout5, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views are kept only here, not in the base class: getWeekTitle(i) goes to
     * mboundView(10+i) and its date range to mboundView(15+i), so week 3 (i = 2) uses mboundView12
     * and mboundView17.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;

    public EpoxyPregnancyScheduleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size: slot 0 for the root plus slots 1 to 33 named above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private EpoxyPregnancyScheduleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            );
        // The tags mapBindings used to find the tagged views are cleared once the views are held,
        // so the views no longer carry binding tags.
        this.badge1.setTag(null);
        this.badge2.setTag(null);
        this.badge3.setTag(null);
        this.badge4.setTag(null);
        this.badge5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.sectionLabel.setTag(null);
        this.weekLayout3.setTag(null);
        this.weekLayout4.setTag(null);
        this.weekLayout5.setTag(null);
        // Marks the root as owned by this binding so the view can be mapped back to it later.
        setRootTag(root);
        // Runs after every field is set, so the first scheduled pass can touch all views.
        invalidateAll();
    }

    /**
     * Only bit 2 is set, yet both masks used in executeBindings include it (0x4 & 0x5 = 0x4, 0x4 &
     * 0x7 = 0x4), so a full invalidate rewrites every view.
     */
    @Override
    public void invalidateAll() {
        // The flags are shared with the setters and executeBindings, which read and change them
        // under this same lock.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Pending means any dirty bit is still set, including the all-ones value before the
     * constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids other than 10 and 13 leave both variables untouched and return false, telling the caller
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10: state, 13: viewModel
        if (10 == variableId) {
            // A value of another type throws ClassCastException here rather than being ignored.
            setState((jp.co.fenvelin.android.ninshin.models.SectionModel) variable);
        }
        else if (13 == variableId) {
            setViewModel((jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable jp.co.fenvelin.android.ninshin.models.SectionModel State) {
        // The field is written before the bit is set, so a pass that sees the bit also reads the
        // new value.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // requestRebind only schedules a pass; the views change later, not inside this call.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel ViewModel) {
        // Same steps as setState with bit 1 (0x2) and property id 13.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass uses one consistent pair.
        jp.co.fenvelin.android.ninshin.models.SectionModel state = mState;
        jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel viewModel = mViewModel;
        java.lang.String stateSectionLabel = null;
        boolean stateShowWeek = false;
        boolean stateShowLastWeek = false;
        java.lang.String stateGetWeekTitle0 = null;
        java.lang.String stateGetWeekTitle1 = null;
        java.lang.String stateGetWeekTitle2 = null;
        java.lang.String stateGetWeekTitle3 = null;
        java.lang.String stateGetWeekTitle4 = null;
        boolean viewModelIsShowBadgeStateGetWeekTitle0 = false;
        boolean viewModelIsShowBadgeStateGetWeekTitle1 = false;
        boolean viewModelIsShowBadgeStateGetWeekTitle2 = false;
        boolean viewModelIsShowBadgeStateGetWeekTitle3 = false;
        boolean viewModelIsShowBadgeStateGetWeekTitle4 = false;

        // 0x7 is true for any of the three bits; when nothing is dirty no getter runs.
        if ((dirtyFlags & 0x7L) != 0) {
            // Label and visibility flags are read only when state changed or everything is
            // invalid; a view-model-only change gives 0x2 & 0x5 = 0, so they keep their false and
            // null defaults and are not written.
            if ((dirtyFlags & 0x5L) != 0) {
                if (state != null) {
                    // read state.sectionLabel
                    stateSectionLabel = state.getSectionLabel();
                    // read state.showWeek
                    stateShowWeek = state.getShowWeek();
                    // read state.showLastWeek
                    stateShowLastWeek = state.getShowLastWeek();
                }
            }
            // Week titles are read on any dirty bit because the badges and date ranges below
            // depend on them even when only the view model changed.
            if (state != null) {
                stateGetWeekTitle0 = state.getWeekTitle(0);
                stateGetWeekTitle1 = state.getWeekTitle(1);
                stateGetWeekTitle2 = state.getWeekTitle(2);
                stateGetWeekTitle3 = state.getWeekTitle(3);
                stateGetWeekTitle4 = state.getWeekTitle(4);
            }
            // A badge needs both variables; without the view model every badge stays hidden.
            if (viewModel != null && state != null) {
                // isShowBadge gets each week's title, which may be null when state returns none
                // for that index.
                viewModelIsShowBadgeStateGetWeekTitle0 = viewModel.isShowBadge(stateGetWeekTitle0);
                viewModelIsShowBadgeStateGetWeekTitle1 = viewModel.isShowBadge(stateGetWeekTitle1);
                viewModelIsShowBadgeStateGetWeekTitle2 = viewModel.isShowBadge(stateGetWeekTitle2);
                viewModelIsShowBadgeStateGetWeekTitle3 = viewModel.isShowBadge(stateGetWeekTitle3);
                viewModelIsShowBadgeStateGetWeekTitle4 = viewModel.isShowBadge(stateGetWeekTitle4);
            }
        }
        // Text, label and week rows are written only for state or full changes, so a new view
        // model alone never touches them.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stateGetWeekTitle0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, stateGetWeekTitle1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, stateGetWeekTitle2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, stateGetWeekTitle3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, stateGetWeekTitle4);
            // A null state writes null text and passes a null label to setSectionBackColor as
            // well.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionLabel, stateSectionLabel);
            jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModelKt.setSectionBackColor(this.sectionLabel, stateSectionLabel);
            // Weeks three and four share showWeek, week five uses showLastWeek; with a null state
            // all three get false.
            ViewExtensionsKt.visible(this.weekLayout3, stateShowWeek);
            ViewExtensionsKt.visible(this.weekLayout4, stateShowWeek);
            ViewExtensionsKt.visible(this.weekLayout5, stateShowLastWeek);
        }
        // Badges are rewritten on every pass, so swapping in a null view model hides all five at
        // once.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensionsKt.visible(this.badge1, viewModelIsShowBadgeStateGetWeekTitle0);
            ViewExtensionsKt.visible(this.badge2, viewModelIsShowBadgeStateGetWeekTitle1);
            ViewExtensionsKt.visible(this.badge3, viewModelIsShowBadgeStateGetWeekTitle2);
            ViewExtensionsKt.visible(this.badge4, viewModelIsShowBadgeStateGetWeekTitle3);
            ViewExtensionsKt.visible(this.badge5, viewModelIsShowBadgeStateGetWeekTitle4);
            // setWeekPeriod takes non-null arguments, so the ranges wait until both are set.
            if (viewModel != null && state != null) {
                // When either variable is null this block is skipped and the range views keep
                // whatever text they last had.
                jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModelKt.setWeekPeriod(this.mboundView15, stateGetWeekTitle0, viewModel);
                jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModelKt.setWeekPeriod(this.mboundView16, stateGetWeekTitle1, viewModel);
                jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModelKt.setWeekPeriod(this.mboundView17, stateGetWeekTitle2, viewModel);
                jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModelKt.setWeekPeriod(this.mboundView18, stateGetWeekTitle3, viewModel);
                jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModelKt.setWeekPeriod(this.mboundView19, stateGetWeekTitle4, viewModel);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
