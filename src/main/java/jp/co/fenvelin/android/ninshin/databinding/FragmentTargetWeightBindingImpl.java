/*
 * Binds the target-weight input screen to its views. Each setter stores a value, sets one bit in
 * mDirtyFlags and asks for a rebind; executeBindings later takes and clears those bits and writes
 * only the affected views: three edit fields, their three filter overlays and a label built from a
 * string resource and targetWeight. Bit 0x100 means a full refresh, and invalidateAll sets it so
 * the first pass also attaches the two click listeners. Clicks come back through
 * _internalCallbackOnClick, which reads mViewModel and calls onCloseClick for back or
 * onTargetWeightSaveClick for the complete button.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

public class FragmentTargetWeightBindingImpl extends FragmentTargetWeightBinding implements jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings only resolves views that belong to this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views located by resource id go into slots 10 to 31 of the bindings array; the
        // constructor fills slots 0 to 9 from the views whose tags it later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.description1, 11);
        sViewsWithIds.put(R.id.prePregnancyWeightTitle, 12);
        sViewsWithIds.put(R.id.prePregnancyWeightKgUnit, 13);
        sViewsWithIds.put(R.id.heightTitle, 14);
        sViewsWithIds.put(R.id.heightCmUnit, 15);
        sViewsWithIds.put(R.id.bmiTitle, 16);
        sViewsWithIds.put(R.id.bmiText, 17);
        sViewsWithIds.put(R.id.weightTargetWeightGainTitle, 18);
        sViewsWithIds.put(R.id.weightTargetWeightGainKgUnit, 19);
        sViewsWithIds.put(R.id.weightDescription2, 20);
        sViewsWithIds.put(R.id.weightTargetLayout, 21);
        sViewsWithIds.put(R.id.weightDescription3, 22);
        sViewsWithIds.put(R.id.weightDescription4, 23);
        sViewsWithIds.put(R.id.weightDescription5, 24);
        sViewsWithIds.put(R.id.physiqueClassificationTitle, 25);
        sViewsWithIds.put(R.id.physiqueClassificationImage, 26);
        sViewsWithIds.put(R.id.weightAnnotation1Title, 27);
        sViewsWithIds.put(R.id.weightAnnotation1Message, 28);
        sViewsWithIds.put(R.id.weightAnnotation2Title, 29);
        sViewsWithIds.put(R.id.weightAnnotation2Message, 30);
        sViewsWithIds.put(R.id.weightDescription6, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Label in slot 9 that executeBindings fills with the formatted target-weight string.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback8 is built with source id 1 and goes on back; mCallback9 is built with source id 2
     * and goes on completeBtn. Both call _internalCallbackOnClick on this binding.
     */
    private final android.view.View.OnClickListener mCallback9;

    /**
     * mapBindings walks root and returns a 32-slot array, indexes 0 to 31, which the private
     * constructor casts to each view type.
     */
    public FragmentTargetWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because this binding watches no observable fields. It
     * clears the tags of the ten views that receive values or listeners, tags the root, builds the
     * listeners and ends with invalidateAll.
     */
    private FragmentTargetWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        this.back.setTag(null);
        this.completeBtn.setTag(null);
        this.heightEdit.setTag(null);
        this.heightEditFilterView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.prePregnancyWeightEdit.setTag(null);
        this.prePregnancyWeightEditFilterView.setTag(null);
        this.targetWeightGainEdit.setTag(null);
        this.targetWeightGainEditFilterView.setTag(null);
        // Stores this binding on the root view, so looking up the binding of that view later
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback8 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given here are the case labels that _internalCallbackOnClick switches
        // on.
        mCallback9 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bit rather than ORing it in. Every mask tested in executeBindings
                // contains 0x100, so this single bit selects every block there.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment a setter or invalidateAll sets a bit until executeBindings
     * clears them all. The lock is the one the writers use.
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
     * Maps a variable id to its typed setter. Each id is the same one that setter passes to
     * notifyPropertyChanged. Any id not listed returns false, and a value of the wrong type fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setTargetWeight((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setWeight((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setTargetWeightGain((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setIsHeightEditFilterViewVisible((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setIsTargetWeightGainEditFilterViewVisible((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setHeight((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setViewModel((jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel) variable);
        }
        else if (6 == variableId) {
            setIsWeightEditFilterViewVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its own bit under the lock, notify
     * observers of its id, then request a rebind. Bit 0x1 makes the next pass reformat the
     * mboundView9 label.
     */
    @Override
    public void setTargetWeight(@Nullable java.lang.String Target_weight) {
        this.mTargetWeight = Target_weight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x2 rewrites only prePregnancyWeightEdit.
     */
    @Override
    public void setWeight(@Nullable java.lang.String weight) {
        this.mWeight = weight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x4 rewrites only targetWeightGainEdit.
     */
    @Override
    public void setTargetWeightGain(@Nullable java.lang.String Target_weight_gain) {
        this.mTargetWeightGain = Target_weight_gain;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x8 updates heightEditFilterView; a null value reaches it as false.
     */
    @Override
    public void setIsHeightEditFilterViewVisible(@Nullable java.lang.Boolean isHeightEditFilterViewVisible) {
        this.mIsHeightEditFilterViewVisible = isHeightEditFilterViewVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x10 updates targetWeightGainEditFilterView; a null value reaches it as false.
     */
    @Override
    public void setIsTargetWeightGainEditFilterViewVisible(@Nullable java.lang.Boolean isTargetWeightGainEditFilterViewVisible) {
        this.mIsTargetWeightGainEditFilterViewVisible = isTargetWeightGainEditFilterViewVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x20 rewrites only heightEdit.
     */
    @Override
    public void setHeight(@Nullable java.lang.String height) {
        this.mHeight = height;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings includes bit 0x40, so this setter changes no view. The model is
     * read only when a click arrives.
     */
    @Override
    public void setViewModel(@Nullable jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x80 updates prePregnancyWeightEditFilterView; a null value reaches it as false.
     */
    @Override
    public void setIsWeightEditFilterViewVisible(@Nullable java.lang.Boolean isWeightEditFilterViewVisible) {
        this.mIsWeightEditFilterViewVisible = isWeightEditFilterViewVisible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * With zero local fields registered, no field change can arrive, so this returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a copy of the bits and clears them under the lock. A setter that runs during this pass
     * therefore sets a fresh bit for the next pass, and that change is not lost. For example,
     * after setHeight alone dirtyFlags is 0x20, so only the 0x120 test matches and only heightEdit
     * is written; after invalidateAll (0x100) every test matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view in this pass sees the same value
        // even if a setter runs at the same time.
        java.lang.String targetWeight = mTargetWeight;
        java.lang.String targetWeightTargetWeightGainValueTargetWeightString = null;
        java.lang.String weight = mWeight;
        java.lang.String targetWeightGain = mTargetWeightGain;
        java.lang.Boolean isHeightEditFilterViewVisible = mIsHeightEditFilterViewVisible;
        boolean isHeightEditFilterViewVisibleBoolean = false;
        java.lang.Boolean isTargetWeightGainEditFilterViewVisible = mIsTargetWeightGainEditFilterViewVisible;
        boolean isTargetWeightGainEditFilterViewVisibleBoolean = false;
        java.lang.String height = mHeight;
        java.lang.Boolean isWeightEditFilterViewVisible = mIsWeightEditFilterViewVisible;
        boolean isWeightEditFilterViewVisibleBoolean = false;

        if ((dirtyFlags & 0x101L) != 0) {



                    // The resource string is looked up through mboundView9's Resources on each
                    // pass, and targetWeight is its only format argument.
                    targetWeightTargetWeightGainValueTargetWeightString = java.lang.String.format(mboundView9.getResources().getString(R.string.target_weight_target_weight_gain_value), targetWeight);
        }
        if ((dirtyFlags & 0x108L) != 0) {
                // A null Boolean is not unboxed, which avoids a NullPointerException; the local
                // keeps its default of false.
                if(isHeightEditFilterViewVisible != null) {
                    isHeightEditFilterViewVisibleBoolean = isHeightEditFilterViewVisible;
                }
        }
        if ((dirtyFlags & 0x110L) != 0) {
                if(isTargetWeightGainEditFilterViewVisible != null) {
                    isTargetWeightGainEditFilterViewVisibleBoolean = isTargetWeightGainEditFilterViewVisible;
                }
        }
        if ((dirtyFlags & 0x180L) != 0) {
                if(isWeightEditFilterViewVisible != null) {
                    isWeightEditFilterViewVisibleBoolean = isWeightEditFilterViewVisible;
                }
        }
        // The listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {
            this.back.setOnClickListener(mCallback8);
            this.completeBtn.setOnClickListener(mCallback9);
        }
        // TextViewBindingAdapter.setText returns early when the new text equals the current text,
        // which avoids needless text replacement in the edit field.
        if ((dirtyFlags & 0x120L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightEdit, height);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            jp.co.fenvelin.android.ninshin.extensions.ViewExtensionsKt.visible(this.heightEditFilterView, isHeightEditFilterViewVisibleBoolean);
        }
        // Uses the same mask as the block that builds the string, so the label is written only in
        // a pass that has just built it.
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, targetWeightTargetWeightGainValueTargetWeightString);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prePregnancyWeightEdit, weight);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            jp.co.fenvelin.android.ninshin.extensions.ViewExtensionsKt.visible(this.prePregnancyWeightEditFilterView, isWeightEditFilterViewVisibleBoolean);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetWeightGainEdit, targetWeightGain);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            jp.co.fenvelin.android.ninshin.extensions.ViewExtensionsKt.visible(this.targetWeightGainEditFilterView, isTargetWeightGainEditFilterViewVisibleBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the listener was built with. Any id other than 1 or 2 does nothing.
        // Each case reads mViewModel once and ignores the click when it is null.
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
            // Save sends the current text of the three edit fields rather than the last bound
            // strings, so typing done since the last bind is included. targetWeight is the last
            // value given to setTargetWeight.
            case 2: {
                // localize variables for thread safety
                // targetWeight
                java.lang.String targetWeight = mTargetWeight;
                // prePregnancyWeightEdit.getText()
                android.text.Editable prePregnancyWeightEditGetText = null;
                // heightEdit.getText()
                android.text.Editable heightEditGetText = null;
                // targetWeightGainEdit.getText()
                android.text.Editable targetWeightGainEditGetText = null;
                // targetWeightGainEdit.getText().toString()
                java.lang.String targetWeightGainEditGetTextToString = null;
                // prePregnancyWeightEdit.getText().toString()
                java.lang.String prePregnancyWeightEditGetTextToString = null;
                // heightEdit.getText().toString()
                java.lang.String heightEditGetTextToString = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The three getText results are checked one after another. If any of them is
                    // null the save call is skipped without notice.
                    prePregnancyWeightEditGetText = prePregnancyWeightEdit != null ? prePregnancyWeightEdit.getText() : null;
                    if (prePregnancyWeightEditGetText != null) {

                        // read prePregnancyWeightEdit.getText().toString()
                        prePregnancyWeightEditGetTextToString = prePregnancyWeightEdit.getText().toString();
                        // read heightEdit.getText()
                        heightEditGetText = heightEdit != null ? heightEdit.getText() : null;
                        if (heightEditGetText != null) {

                            // read heightEdit.getText().toString()
                            heightEditGetTextToString = heightEdit.getText().toString();
                            // read targetWeightGainEdit.getText()
                            targetWeightGainEditGetText = targetWeightGainEdit != null ? targetWeightGainEdit.getText() : null;
                            if (targetWeightGainEditGetText != null) {

                                // read targetWeightGainEdit.getText().toString()
                                targetWeightGainEditGetTextToString = targetWeightGainEdit.getText().toString();


                                // Argument order: pre-pregnancy weight text, height text, target
                                // gain text, then the stored targetWeight.
                                viewModel.onTargetWeightSaveClick(prePregnancyWeightEditGetTextToString, heightEditGetTextToString, targetWeightGainEditGetTextToString, targetWeight);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): targetWeight
        flag 1 (0x2L): weight
        flag 2 (0x4L): targetWeightGain
        flag 3 (0x8L): isHeightEditFilterViewVisible
        flag 4 (0x10L): isTargetWeightGainEditFilterViewVisible
        flag 5 (0x20L): height
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): isWeightEditFilterViewVisible
        flag 8 (0x100L): null
    flag mapping end*/
}
