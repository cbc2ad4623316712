/*
 * Binds a MoneyContentItem and a click listener to the views of the money contents item. Each
 * setter stores its value, ORs a bit into mDirtyFlags (0x1 for item, 0x2 for listener), notifies
 * property observers and requests a rebind. executeBindings then takes and clears the flags under
 * the lock and updates only the views whose inputs changed. invalidateAll sets bit 0x4, which lies
 * in both masks, so a full refresh rewrites every bound view; the constructor ends with such a
 * refresh.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

public class EpoxyMoneyContentsItemBindingImpl extends EpoxyMoneyContentsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only textView8 and imageView5 are located by id, in slots 6 and 7. Slots 1 to 5 come
        // from the tags the layout gives to bound views, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView8, 6);
        sViewsWithIds.put(R.id.imageView5, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpoxyMoneyContentsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EpoxyMoneyContentsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers. For
        // example, imageView5 is slot 7, textView8 is slot 6 and textView9 is slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears tags only on the views that receive bound values; those are the ones mapped by
        // tag rather than by id.
        this.imageView7.setTag(null);
        this.imageView8.setTag(null);
        this.imageView9.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable. It overlaps both executeBindings masks, 0x5 and 0x6,
                // so one rebind refreshes both the item views and the listener.
                mDirtyFlags = 0x4L;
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
        // Routes ids 8 and 9 to the typed setters with a cast, so a value of the wrong type throws
        // ClassCastException. Any other id returns false.
        boolean variableSet = true;
        // 8: item, 9: listener
        if (8 == variableId) {
            setItem((jp.co.fenvelin.android.ninshin.ui.fragment.money_content.MoneyContentItem) variable);
        }
        else if (9 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.co.fenvelin.android.ninshin.ui.fragment.money_content.MoneyContentItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing keeps a pending listener change intact when the item also changes before the
            // next rebind.
            mDirtyFlags |= 0x1L;
        }
        // Property id 8 is item; observers registered on this binding hear of the change before
        // the rebind is queued.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Like setItem, this ORs in its bit, here 0x2, so it leaves a pending item bit
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
            // Taking and clearing the flags together under the lock means a setter that runs
            // during the update marks a fresh bit for the next pass, rather than having that bit
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.fenvelin.android.ninshin.ui.fragment.money_content.MoneyContentItem item = mItem;
        java.lang.String moneyContentItemAmount = null;
        int hukkiMama = 0;
        int moneyContentItemShuhuMama = 0;
        java.lang.String itemTitle = null;
        android.view.View.OnClickListener listener = mListener;
        int moneyContentItemTaishokuMama = 0;

        // Mask 0x5 combines the item bit with the full-refresh bit. For example, flags of 0x2 from
        // setListener alone give 0 here, so the item's views are left as they are.
        long dirtyFlagsAndItem = dirtyFlags & 0x5L;
        if (dirtyFlagsAndItem != 0) {
            // A null item keeps the defaults, so the images get resource id 0 and both texts are
            // set to null.
            if (item != null) {
                // read item.amount
                moneyContentItemAmount = item.getAmount();
                // read item.hukkiMama
                hukkiMama = item.getHukkiMama();
                // read item.shuhuMama
                moneyContentItemShuhuMama = item.getShuhuMama();
                // read item.title
                itemTitle = item.getTitle();
                // read item.taishokuMama
                moneyContentItemTaishokuMama = item.getTaishokuMama();
            }
        }
        // Mask 0x6 combines the listener bit with the full-refresh bit.
        long dirtyFlagsAndListener = dirtyFlags & 0x6L;
        if (dirtyFlagsAndItem != 0) {
            // The three int getters supply drawable resource ids.
            this.imageView7.setImageResource(moneyContentItemShuhuMama);
            this.imageView8.setImageResource(hukkiMama);
            this.imageView9.setImageResource(moneyContentItemTaishokuMama);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, moneyContentItemAmount);
        }
        if (dirtyFlagsAndListener != 0) {
            // A null listener replaces any earlier one on the root view.
            this.mboundView0.setOnClickListener(listener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
