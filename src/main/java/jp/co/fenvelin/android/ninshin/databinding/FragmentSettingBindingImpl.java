/*
 * Concrete binding for fragment_setting. The constructor collects the layout's views into an array
 * indexed by the numbers in sViewsWithIds, then passes those slots to the superclass in its
 * parameter order. There are no variables or observed fields, so binding work reduces to a single
 * dirty bit that invalidateAll sets and executeBindings clears.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers fix where each view lands in the bindings array. For example,
        // alarmKenshin goes to slot 7, which the constructor casts to SwitchCompat and passes as
        // the first view argument.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.back2, 2);
        sViewsWithIds.put(R.id.settingHeaderBaseTitle, 3);
        sViewsWithIds.put(R.id.manageBaby, 4);
        sViewsWithIds.put(R.id.weightSetting, 5);
        sViewsWithIds.put(R.id.settingHeaderAlarmTitle, 6);
        sViewsWithIds.put(R.id.alarmKenshin, 7);
        sViewsWithIds.put(R.id.alarmKenshinTerm, 8);
        sViewsWithIds.put(R.id.kenshinAlertTime, 9);
        sViewsWithIds.put(R.id.alarmWeekly, 10);
        sViewsWithIds.put(R.id.settingHeaderPapaTitle, 11);
        sViewsWithIds.put(R.id.papaSetting, 12);
        sViewsWithIds.put(R.id.settingHeaderAppInfoTitle, 13);
        sViewsWithIds.put(R.id.eulaInfo, 14);
        sViewsWithIds.put(R.id.privacyInfo, 15);
        sViewsWithIds.put(R.id.faqInfo, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 slots cover the 16 mapped ids plus slot 0 for the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are tracked, which is also why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones at this point; invalidateAll
        // narrows it to 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind has been requested but executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as accepted even though nothing is stored, since this binding holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, because there are no expressions whose values would be
            // pushed to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
