/*
 * Binds the target-weight type chooser. The view model's getTargetWeightType decides which of two
 * check images shows the on icon. setViewModel sets bit 0x1 and requests a rebind; executeBindings
 * then compares the type with PREGNANT and POSTPARTUM and loads an on or off drawable for each
 * image. Bit 0x2 is the full refresh set by invalidateAll, and it also attaches five click
 * listeners. A tap on a row layout calls onClickMoveToTargetWeight, a tap on its check image calls
 * onClickChangeTargetWeightType, each with that row's type, and back calls onCloseClick.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

public class FragmentTargetWeightSettingBindingImpl extends FragmentTargetWeightSettingBinding implements jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // title, messageText and lineView1 are found by id into slots 6 to 8; slots 0 to 5 hold
        // the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.messageText, 7);
        sViewsWithIds.put(R.id.lineView1, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Each listener keeps the source id it was built with (mCallback11 is 1 up to mCallback15 is
     * 5), and that id picks the case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;

    /**
     * mapBindings returns nine slots, indexes 0 to 8, taken from root.
     */
    public FragmentTargetWeightSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because nothing is observed. It clears the tags of the six views it
     * handles itself, builds the listeners, then calls invalidateAll.
     */
    private FragmentTargetWeightSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postpartumCheckStatus.setTag(null);
        this.postpartumLayout.setTag(null);
        this.pregnantCheckStatus.setTag(null);
        this.pregnantLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 4);
        mCallback12 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 2);
        mCallback15 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 5);
        mCallback13 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 3);
        mCallback11 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is part of both the 0x2 and 0x3 masks, so a full refresh attaches the
                // listeners and also recomputes both images.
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

    /**
     * Only id 13 is accepted and goes to setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 makes the next pass call getTargetWeightType again. The type is not observed, so a
     * change inside the model appears only after setViewModel or invalidateAll runs again.
     */
    @Override
    public void setViewModel(@Nullable jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No fields are registered, so there is no change to handle.
     */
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
        jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel = mViewModel;
        jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel.TargetWeightType ViewModelTargetWeightType = null;
        boolean viewModelTargetWeightTypePregnant = false;
        boolean viewModelTargetWeightTypePostpartum = false;
        android.graphics.drawable.Drawable pregnantCheckStatusDrawable = null;
        android.graphics.drawable.Drawable postpartumCheckStatusDrawable = null;

        // A null model leaves the type null, so both comparisons are false and both images get the
        // off icon. For example, type PREGNANT gives pregnant on and postpartum off.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTargetWeightType()
                    ViewModelTargetWeightType = viewModel.getTargetWeightType();
                }


                    // Enum constants are compared by reference with ==, which is correct for enums
                    // and gives false for a null type.
                    viewModelTargetWeightTypePregnant = (ViewModelTargetWeightType) == (jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel.TargetWeightType.PREGNANT);
                    viewModelTargetWeightTypePostpartum = (ViewModelTargetWeightType) == (jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel.TargetWeightType.POSTPARTUM);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTargetWeightTypePregnant) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTargetWeightTypePostpartum) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Each drawable is resolved with the context of the image it is meant for, and it is
            // fetched again on every pass that matches 0x3.
            pregnantCheckStatusDrawable = (viewModelTargetWeightTypePregnant) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(pregnantCheckStatus.getContext(), R.drawable.default_baby_on_icon)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(pregnantCheckStatus.getContext(), R.drawable.default_baby_off_icon));
            postpartumCheckStatusDrawable = (viewModelTargetWeightTypePostpartum) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(postpartumCheckStatus.getContext(), R.drawable.default_baby_on_icon)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(postpartumCheckStatus.getContext(), R.drawable.default_baby_off_icon));
        }
        // The listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.back.setOnClickListener(mCallback11);
            this.postpartumCheckStatus.setOnClickListener(mCallback15);
            this.postpartumLayout.setOnClickListener(mCallback14);
            this.pregnantCheckStatus.setOnClickListener(mCallback13);
            this.pregnantLayout.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.postpartumCheckStatus, postpartumCheckStatusDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pregnantCheckStatus, pregnantCheckStatusDrawable);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once and ignores the tap when it is null. Any id other than 1
        // to 5 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Case 2 is the pregnantLayout row tap.
                    viewModel.onClickMoveToTargetWeight(jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel.TargetWeightType.PREGNANT);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Case 3 is the pregnantCheckStatus image tap.
                    viewModel.onClickChangeTargetWeightType(jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel.TargetWeightType.PREGNANT);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Case 4 is the postpartumLayout row tap.
                    viewModel.onClickMoveToTargetWeight(jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel.TargetWeightType.POSTPARTUM);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Case 5 is the postpartumCheckStatus image tap.
                    viewModel.onClickChangeTargetWeightType(jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel.TargetWeightType.POSTPARTUM);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.targetWeightType == POSTPARTUM (false)
        flag 3 (0x8L): viewModel.targetWeightType == POSTPARTUM (true)
        flag 4 (0x10L): viewModel.targetWeightType == PREGNANT (false)
        flag 5 (0x20L): viewModel.targetWeightType == PREGNANT (true)
    flag mapping end*/
}
