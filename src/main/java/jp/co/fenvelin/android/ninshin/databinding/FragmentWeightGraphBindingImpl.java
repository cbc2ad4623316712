/*
 * Binds the weight-graph screen's views to a WeightManagementViewModel and to a Boolean that
 * controls the zero-record message. Each setter ORs one bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose inputs changed: 0x1 is the Boolean, 0x2 the view model, and 0x4 a full refresh set
 * by invalidateAll. Two click listeners route taps through _internalCallbackOnClick, keyed by
 * source id, to the view model. The constructor maps the whole view tree before anything is bound
 * and ends by scheduling the first full bind.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.extensions.ViewExtensionsKt;

public class FragmentWeightGraphBindingImpl extends FragmentWeightGraphBinding implements jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by their layout id and stored at the slot
        // given here. The eight views with binding expressions are found by their tags and fill
        // slots 0 to 7, which is why these slots start at 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.weightGraphNowWeight, 8);
        sViewsWithIds.put(R.id.nowWeightLayout, 9);
        sViewsWithIds.put(R.id.nowWeightUnit, 10);
        sViewsWithIds.put(R.id.rangeWeightLayout, 11);
        sViewsWithIds.put(R.id.rangeWeightBack, 12);
        sViewsWithIds.put(R.id.rangeText, 13);
        sViewsWithIds.put(R.id.rangeWeightNext, 14);
        sViewsWithIds.put(R.id.rangeWeightUpdateLayout, 15);
        sViewsWithIds.put(R.id.spinnerView, 16);
        sViewsWithIds.put(R.id.spinnerIcon, 17);
        sViewsWithIds.put(R.id.weightHeadView, 18);
        sViewsWithIds.put(R.id.weightHeadText, 19);
        sViewsWithIds.put(R.id.limitHeadText, 20);
        sViewsWithIds.put(R.id.limitHeadLine1, 21);
        sViewsWithIds.put(R.id.limitHeadLine2, 22);
        sViewsWithIds.put(R.id.weightGraphBeforeNinshinLayout, 23);
        sViewsWithIds.put(R.id.incDecWeight, 24);
        sViewsWithIds.put(R.id.lineChartRightLine, 25);
        sViewsWithIds.put(R.id.lineChartBottomLine, 26);
        sViewsWithIds.put(R.id.lineChart, 27);
        sViewsWithIds.put(R.id.yearXLabelLayout, 28);
        sViewsWithIds.put(R.id.xLabel1, 29);
        sViewsWithIds.put(R.id.xLabel2, 30);
        sViewsWithIds.put(R.id.xLabel3, 31);
        sViewsWithIds.put(R.id.xLabel4, 32);
        sViewsWithIds.put(R.id.xLabel5, 33);
        sViewsWithIds.put(R.id.xLabel6, 34);
        sViewsWithIds.put(R.id.xLabel7, 35);
        sViewsWithIds.put(R.id.xLabel8, 36);
        sViewsWithIds.put(R.id.xLabel9, 37);
        sViewsWithIds.put(R.id.xLabel10, 38);
        sViewsWithIds.put(R.id.xLabel11, 39);
        sViewsWithIds.put(R.id.xLabel12, 40);
        sViewsWithIds.put(R.id.xLabel13, 41);
        sViewsWithIds.put(R.id.container, 42);
        sViewsWithIds.put(R.id.progressbar, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;

    public FragmentWeightGraphBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the length of the bindings array, covering slots 0 to 43; the highest slot used is
        // 43, for progressbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentWeightGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument casts one slot to the type of the matching base-class field, so the order
        // must follow the base constructor's parameters exactly; a wrong slot fails with
        // ClassCastException when the view is inflated. A local field count of 0 means no
        // observable fields are tracked, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[42]
            , (Button) bindings[7]
            , (TextView) bindings[24]
            , (View) bindings[21]
            , (View) bindings[22]
            , (TextView) bindings[20]
            , (LineChart) bindings[27]
            , (View) bindings[26]
            , (View) bindings[25]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[10]
            , (ProgressBar) bindings[43]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (LinearLayout) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[17]
            , (Spinner) bindings[16]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[23]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[19]
            , (View) bindings[18]
            , (TextView) bindings[2]
            , (TextView) bindings[29]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (LinearLayout) bindings[28]
            );
        // The tags were only needed to locate the bound views while mapping, so they are cleared
        // once each view is held in a field.
        this.deleteBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.nowWeight.setTag(null);
        this.title.setTag(null);
        this.weightGraphBeforeNinshinTitle.setTag(null);
        this.weightRecordBtn.setTag(null);
        // Stores this binding on the root view, so later binding lookups for the same view can
        // find this instance.
        setRootTag(root);
        // listeners
        mCallback13 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 1);
        // mCallback13 carries source id 1 and is set on weightRecordBtn; mCallback14 carries id 2
        // and is set on deleteBtn. These ids must match the cases in _internalCallbackOnClick.
        mCallback14 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x4, so the first executeBindings also attaches the click listeners, which
        // happens only when that bit is set.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than ORing it in. That is enough for a full refresh because both masks
     * used in executeBindings, 0x5 and 0x6, contain 0x4, so every bound view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings, which resets them to
     * zero.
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
     * Returns false for any id other than 7 or 13, so the caller can tell this layout does not use
     * that variable. A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: isWeightGraphZeroRecordMessageVisible, 13: viewModel
        if (7 == variableId) {
            setIsWeightGraphZeroRecordMessageVisible((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setViewModel((jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock before requesting a rebind, so the next pass refreshes only
     * mboundView6. notifyPropertyChanged(7) informs anyone observing this binding.
     */
    @Override
    public void setIsWeightGraphZeroRecordMessageVisible(@Nullable java.lang.Boolean IsWeightGraphZeroRecordMessageVisible) {
        this.mIsWeightGraphZeroRecordMessageVisible = IsWeightGraphZeroRecordMessageVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which selects the views driven by the view model: mboundView3, nowWeight,
     * title and weightGraphBeforeNinshinTitle.
     */
    @Override
    public void setViewModel(@Nullable jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags inside the lock, so a setter that runs during this pass marks a
     * new pass instead of being lost. For example, after only setViewModel, dirtyFlags is 0x2: 0x2
     * & 0x6 is nonzero, so the view-model views update; 0x2 & 0x5 is 0, so mboundView6 is
     * untouched; 0x2 & 0x4 is 0, so the listeners are not set again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean iSWeightGraphZeroRecordMessageVisible = mIsWeightGraphZeroRecordMessageVisible;
        jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel viewModel = mViewModel;
        boolean viewModelWeightRecordIsEmpty = false;
        // read isWeightGraphZeroRecordMessageVisible
        boolean iSWeightGraphZeroRecordMessageVisibleUnboxed = ((dirtyFlags & 0x5L) != 0) ? ViewDataBinding.safeUnbox(iSWeightGraphZeroRecordMessageVisible) : false;

        java.lang.String viewModelWeightRecord = null;
        java.lang.String weightGraphBeforeNinshinTitleText = null;
        java.lang.String titleText = null;
        boolean nowWeightVisible = false;
        boolean viewModelShowPregnant = false;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null view model, the record stays null and showPregnant stays false, so
                // the target-weight and postpartum texts are chosen.
                if (viewModel != null) {
                    // read viewModel.weightRecord
                    viewModelWeightRecord = viewModel.getWeightRecord();
                    // read viewModel.showPregnant()
                    viewModelShowPregnant = viewModel.showPregnant();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelShowPregnant) {
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // A null record is not treated as empty, so nowWeight stays visible with null text.
            if (viewModelWeightRecord != null) {
                // read viewModel.weightRecord.isEmpty()
                viewModelWeightRecordIsEmpty = viewModelWeightRecord.isEmpty();
            }
            // The single showPregnant result selects both labels. True gives the before-pregnancy
            // title and the weight-graph title; false gives the target-weight title and the
            // postpartum title. Each string is read from the target view's own Resources.
            if (viewModelShowPregnant) {
                // read @string/weight_graph_before_ninshin_title
                weightGraphBeforeNinshinTitleText = weightGraphBeforeNinshinTitle.getResources().getString(R.string.weight_graph_before_ninshin_title);
            }
            else {
                // read @string/weight_graph_target_weight_title
                weightGraphBeforeNinshinTitleText = weightGraphBeforeNinshinTitle.getResources().getString(R.string.weight_graph_target_weight_title);
            }
            if (viewModelShowPregnant) {
                    // read @string/weight_graph_title
                    titleText = title.getResources().getString(R.string.weight_graph_title);
            }
            else {
                    // read @string/weight_graph_postpartum_title
                    titleText = title.getResources().getString(R.string.weight_graph_postpartum_title);
            }
            // nowWeight and mboundView3 get opposite values. For example, a record of "" makes
            // isEmpty true, so mboundView3 gets true and nowWeight gets false; a record of "55.0"
            // reverses both.
            nowWeightVisible = !viewModelWeightRecordIsEmpty;
        }

        // The listeners never change, so they are attached only on a full refresh (bit 0x4).
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteBtn.setOnClickListener(mCallback14);
            this.weightRecordBtn.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewExtensionsKt.visible(this.mboundView3, viewModelWeightRecordIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nowWeight, viewModelWeightRecord);
            ViewExtensionsKt.visible(this.nowWeight, nowWeightVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightGraphBeforeNinshinTitle, weightGraphBeforeNinshinTitleText);
        }
        // mboundView6 depends only on the flag, so it is refreshed on bit 0x1 or on a full
        // refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionsKt.visible(this.mboundView6, iSWeightGraphZeroRecordMessageVisibleUnboxed);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel viewModel = mViewModel;


        // mViewModel is read once into a local, so the null check and the call use the same
        // object. A tap that arrives while the view model is null does nothing.
        switch(sourceId) {
            // Source id 2 belongs to mCallback14, which is set on deleteBtn; that tap calls
            // onTargetWeightClick.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTargetWeightClick();
                }
                break;
            }
            // Source id 1 belongs to mCallback13, which is set on weightRecordBtn.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onWeightRecordClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
