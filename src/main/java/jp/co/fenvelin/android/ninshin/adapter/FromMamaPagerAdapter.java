/*
 * Supplies three pages to a pager: position 0 is a PapaReasonFragment, 1 a PapaYousuFragment, and
 * any other position, including 2, a PapaMessageFragment.
 */
package jp.co.fenvelin.android.ninshin.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.co.fenvelin.android.ninshin.fragments.PapaMessageFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaReasonFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaYousuFragment;

public class FromMamaPagerAdapter extends FragmentPagerAdapter {
    public FromMamaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Parcelable saveState() {
        // No state object is handed to the pager to save.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PapaReasonFragment();
            case 1:
                return PapaYousuFragment.newInstance();
            default:
                return new PapaMessageFragment();
        }
    }

    @Override
    public int getCount() {
        // The fixed count of 3 must stay in step with the cases in getItem.
        return 3;
    }
}
