package jp.co.fenvelin.android.ninshin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.co.fenvelin.android.ninshin.fragments.PapaMessageFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaReasonFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaTopFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaYousuFragment;

/**
 * Pages of the papa screen before birth: top, reason, baby status and message. PapaFragment shows
 * the menu on page 0 and the to-top button on the last page (3).
 */
public class PapaPagerAdapter extends FragmentPagerAdapter {
    public PapaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PapaTopFragment();
            case 1:
                return new PapaReasonFragment();
            case 2:
                return PapaYousuFragment.newInstance();
            default:
                return new PapaMessageFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
