/*
 * Binds the weight-record form to a WeightManagementViewModel: the view model supplies the date
 * text, the weight input text and the delete button's visibility. Four click listeners send back,
 * save, date-update and delete taps to the view model. setViewModel sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings clears the flags under the lock and refreshes the
 * view-model views when either bit is set, but attaches the listeners only on 0x2. Save reads the
 * EditText's current text at tap time and passes it as a string.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.extensions.ViewExtensionsKt;

public class FragmentWeightRecordBindingImpl extends FragmentWeightRecordBinding implements jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have no binding expressions, so they are found by id and placed in
        // slots 7 to 9. The seven views with binding expressions fill slots 0 to 6 by their tags.
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.weightTitle, 8);
        sViewsWithIds.put(R.id.weightKgUnit, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;

    public FragmentWeightRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWeightRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the base constructor's parameters. For example, slot 6 is
        // cast to the Button deleteBtn and slot 5 to the EditText weightEdit, so mixing them up
        // fails at the cast.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Button) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (EditText) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        this.back.setTag(null);
        this.deleteBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveBtn.setTag(null);
        this.updateBtn.setTag(null);
        this.weightEdit.setTag(null);
        this.weightManagementDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 4);
        // Source ids are 1 for back, 2 for save, 3 for update and 4 for delete, matching the
        // listeners set in executeBindings and the cases in _internalCallbackOnClick.
        mCallback9 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 3);
        mCallback7 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 1);
        mCallback8 = new jp.co.fenvelin.android.ninshin.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2, so the first pass attaches all four listeners and also fills the
        // view-model views.
        invalidateAll();
    }

    /**
     * 0x2 alone causes a full refresh because both masks checked in executeBindings, 0x2 and 0x3,
     * contain it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Only id 13 is accepted here; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13: viewModel
        if (13 == variableId) {
            setViewModel((jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock, so the next pass refreshes the date, the weight text and the
     * delete visibility but not the listeners.
     */
    @Override
    public void setViewModel(@Nullable jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * For example, after only setViewModel, dirtyFlags is 0x1: 0x1 & 0x3 is nonzero, so the three
     * view-model views refresh, while 0x1 & 0x2 is 0, so the listeners are left alone. A null view
     * model leaves both texts null and gives deleteBtn false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel viewModel = mViewModel;
        java.lang.String viewModelGetWeightDateContextWeightManagementDate = null;
        java.lang.String viewModelWeightRecord = null;
        boolean viewModelIsWeightRecordDeleteVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // getWeightDate is given the root view's Context; the weight record and the delete
                // visibility are read in the same pass.
                if (viewModel != null) {
                    // read viewModel.getWeightDate(context)
                    viewModelGetWeightDateContextWeightManagementDate = viewModel.getWeightDate(getRoot().getContext());
                    // read viewModel.weightRecord
                    viewModelWeightRecord = viewModel.getWeightRecord();
                    // read viewModel.isWeightRecordDeleteVisible
                    viewModelIsWeightRecordDeleteVisible = viewModel.isWeightRecordDeleteVisible();
                }
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.back.setOnClickListener(mCallback7);
            this.deleteBtn.setOnClickListener(mCallback10);
            this.saveBtn.setOnClickListener(mCallback8);
            this.updateBtn.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.visible(this.deleteBtn, viewModelIsWeightRecordDeleteVisible);
            // Each view-model refresh overwrites weightEdit with the view model's record, which
            // replaces any text the user typed and has not yet saved.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightEdit, viewModelWeightRecord);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightManagementDate, viewModelGetWeightDateContextWeightManagementDate);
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


        // mViewModel is copied into a local first, so each case checks and calls the same
        // instance; a tap while it is null is ignored.
        switch(sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeleteClick();
                }
                break;
            }
            case 2: {
                // viewModel != null && weightEdit != null
                viewModelJavaLangObjectNull = (viewModel) != (null) && (weightEdit) != (null);
                if (viewModelJavaLangObjectNull) {
                    // weightEdit.getText()
                    android.text.Editable weightEditGetText = weightEdit.getText();
                    // The text is passed exactly as typed, so "" or "52.4" both reach onSaveClick
                    // unparsed; nothing is sent if getText returns null.
                    if (weightEditGetText != null) {
                        viewModel.onSaveClick(weightEditGetText.toString());
                    }
                }
                break;
            }
            // This case reads mViewModel again into its own local and applies the same null check
            // before calling the view model.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel
                jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel viewModel2 = mViewModel;

                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel2.onWeightRecordDateUpdateClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = false;
                // viewModel
                jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel viewModel3 = mViewModel;

                viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull3) {


                    viewModel3.onCloseClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
