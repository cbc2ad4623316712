/*
 * Supplies a two-page record pager: position 0 is the diary fragment and position 1 the checkup
 * fragment, both created for the same timeInMillis with 0 and false as their other arguments. Page
 * count and titles come from the pageTitle array, so that array should hold exactly two entries.
 */
package jp.co.fenvelin.android.ninshin.next.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.DiaryFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.KenshinFragment;

public class RecordPagerAdapter extends FragmentStatePagerAdapter {

    private String[] pageTitle;
    private long timeInMillis;

    public RecordPagerAdapter(FragmentManager fm, String[] pageTitle, long timeInMillis) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageTitle = pageTitle;
        this.timeInMillis = timeInMillis;
    }

    @Override
    public Fragment getItem(int position) {
        AbstractFragment fragment;

        if (position == 0) {
            // 日記
            fragment = DiaryFragment.newInstance(timeInMillis, 0, false);
        } else if (position == 1) {
            // 検診
            fragment = KenshinFragment.newInstance(timeInMillis, 0, false);
        } else {
            // Any position past 1 throws, so a pageTitle array longer than two makes the pager
            // fail when it requests the third page.
            throw new RuntimeException();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return pageTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitle[position];
    }
}
