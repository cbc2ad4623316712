/*
 * Implements the postpartum diet binding. Each of the five setters stores its value, sets a dirty
 * bit, notifies observers and requests a rebind. executeBindings then applies only the parts whose
 * bits are set. The height and target weight strings go into the two EditTexts, and two Booleans
 * drive the two filter views. The view model is used only when a click arrives. Bit 0x20 means a
 * full rebind; invalidateAll sets it at the end of construction, so the first pass also attaches
 * the two click listeners, built with source ids 1 and 2.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Implementing Listener lets both click listeners call back into _internalCallbackOnClick with
 * their source id.
 */
public class FragmentPostpartumDietBindingImpl extends FragmentPostpartumDietBinding implements jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the six views that have no binding expressions are found by ID, in slots 7 to 12.
        // Slot 0 is the root, and slots 1 to 6 hold the bound views that are found through their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.targetWeightSettingMessage, 8);
        sViewsWithIds.put(R.id.heightTitle, 9);
        sViewsWithIds.put(R.id.heightCmUnit, 10);
        sViewsWithIds.put(R.id.targetWeightTitle, 11);
        sViewsWithIds.put(R.id.targetWeightKgUnit, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Attached to completeBtn and carries source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Attached to back and carries source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public FragmentPostpartumDietBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, six tagged bound views and six views found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPostpartumDietBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags the bound views were located through; the root's tag is cleared too,
        // before setRootTag links this binding to it.
        this.back.setTag(null);
        this.completeBtn.setTag(null);
        this.heightEdit.setTag(null);
        this.heightEditFilterView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.targetWeightEdit.setTag(null);
        this.targetWeightEditFilterView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 2);
        mCallback15 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, so this forces every block to run.
                // For example, 0x20 & 0x28 is nonzero, so the height text is applied even if
                // setHeight was never called.
                mDirtyFlags = 0x20L;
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
        // These ids match the ones passed to notifyPropertyChanged in the setters. An unknown id
        // changes nothing and returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (11 == variableId) {
            setTargetWeight((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setIsTargetWeightEditFilterViewVisible((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setIsHeightEditFilterViewVisible((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setHeight((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setViewModel((jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter keeps the same order: store the field, set its bit under the lock, notify
     * observers of the property id, then request a rebind that reads the stored field.
     */
    @Override
    public void setTargetWeight(@Nullable java.lang.String TargetWeight) {
        this.mTargetWeight = TargetWeight;
        synchronized(this) {
            // executeBindings tests this bit with mask 0x21 to refresh targetWeightEdit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIsTargetWeightEditFilterViewVisible(@Nullable java.lang.Boolean IsTargetWeightEditFilterViewVisible) {
        this.mIsTargetWeightEditFilterViewVisible = IsTargetWeightEditFilterViewVisible;
        synchronized(this) {
            // Tested with mask 0x22, which unboxes the Boolean and updates
            // targetWeightEditFilterView.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsHeightEditFilterViewVisible(@Nullable java.lang.Boolean IsHeightEditFilterViewVisible) {
        this.mIsHeightEditFilterViewVisible = IsHeightEditFilterViewVisible;
        synchronized(this) {
            // Tested with mask 0x24 for heightEditFilterView.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHeight(@Nullable java.lang.String Height) {
        this.mHeight = Height;
        synchronized(this) {
            // Tested with mask 0x28 for heightEdit.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view reads the view model. Clicks read mViewModel when they happen, so a new
            // model takes effect without waiting for a rebind.
            mDirtyFlags |= 0x10L;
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
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets fresh bits for the next rebind instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass works from one set of values.
        java.lang.String targetWeight = mTargetWeight;
        java.lang.Boolean isTargetWeightEditFilterViewVisible = mIsTargetWeightEditFilterViewVisible;
        java.lang.Boolean isHeightEditFilterViewVisible = mIsHeightEditFilterViewVisible;
        java.lang.String height = mHeight;
        jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel = mViewModel;
        boolean isTargetWeightEditFilterViewVisibleBoolean = false;
        boolean isHeightEditFilterViewVisibleBoolean = false;

        // safeUnbox turns a null Boolean into false. It runs only when the matching bit or the
        // full-rebind bit is set; otherwise the local stays false and goes unused.
        if ((dirtyFlags & 0x22L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isTargetWeightEditFilterViewVisible)
            isTargetWeightEditFilterViewVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isTargetWeightEditFilterViewVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isHeightEditFilterViewVisible)
            isHeightEditFilterViewVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isHeightEditFilterViewVisible);
        }

        // Listeners are attached only on a full rebind, which happens once from the constructor
        // unless invalidateAll is called again.
        if ((dirtyFlags & 0x20L) != 0) {
            this.back.setOnClickListener(mCallback15);
            this.completeBtn.setOnClickListener(mCallback16);
        }
        // 0x28 is the height bit 0x8 plus 0x20. If setHeight alone leaves flags at 0x8, then 0x8 &
        // 0x28 = 0x8 while 0x8 ANDed with every other mask is 0, so only this block runs.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightEdit, height);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null isHeightEditFilterViewVisible arrives here as false because of safeUnbox
            // above.
            jp.co.fenvelin.android.ninshin.extensions.ViewExtensionsKt.visible(this.heightEditFilterView, isHeightEditFilterViewVisibleBoolean);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetWeightEdit, targetWeight);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            jp.co.fenvelin.android.ninshin.extensions.ViewExtensionsKt.visible(this.targetWeightEditFilterView, isTargetWeightEditFilterViewVisibleBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // read heightEdit.getText().toString()
        java.lang.String heightEditGetText = null;
        // read heightEdit.getText()
        android.text.Editable heightEditGetText1 = null;
        // read targetWeightEdit.getText().toString()
        java.lang.String targetWeightEditGetText = null;
        // read targetWeightEdit.getText()
        android.text.Editable targetWeightEditGetText1 = null;


        // Source id 1 is the back view. It closes through the view model and does nothing when no
        // model is set.
        if (sourceId == 1) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onCloseClick();
            }
        }
        else if (sourceId == 2) {
            // Source id 2 is completeBtn. It reads both EditTexts at click time rather than the
            // bound mHeight and mTargetWeight, so typed text is what gets sent.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull && heightEdit != null) {
                heightEditGetText1 = heightEdit.getText();
                if (heightEditGetText1 != null) {
                    heightEditGetText = heightEditGetText1.toString();
                    if (targetWeightEdit != null) {
                        targetWeightEditGetText1 = targetWeightEdit.getText();
                        if (targetWeightEditGetText1 != null) {
                            targetWeightEditGetText = targetWeightEditGetText1.toString();
                            // Reached only when the model and both texts are non-null; empty
                            // strings still pass through unchanged.
                            viewModel.onPostpartumDietSaveClick(heightEditGetText, targetWeightEditGetText);
                        }
                    }
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): targetWeight
        flag 1 (0x2L): isTargetWeightEditFilterViewVisible
        flag 2 (0x4L): isHeightEditFilterViewVisible
        flag 3 (0x8L): height
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
