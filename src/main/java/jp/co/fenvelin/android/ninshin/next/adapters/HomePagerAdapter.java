/*
 * Supplies the home screen's pager pages, built lazily by FragmentStatePagerAdapter, which
 * destroys off-screen fragments and keeps only their saved state. The page count and titles come
 * from the Category list. The first two positions are fixed native fragments, and every later
 * position is a web page built from that Category's URL. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
package jp.co.fenvelin.android.ninshin.next.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import jp.co.fenvelin.android.ninshin.next.fragments.SearchWebFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.WeeklyBabyFragment;
import jp.co.fenvelin.android.ninshin.next.models.Category;
import jp.co.fenvelin.android.ninshin.ui.fragment.TodayBabyFragment;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private String[] pageTitle;
    private List<Category> items;
    private boolean first;

    private static final String TAIJI_URL = "https://cdn.app.example/pages/yousu.html?yb=";
    private static final String IKUJI_URL = TAIJI_URL + "%s&born=1";

    public HomePagerAdapter(FragmentManager fm, String[] pageTitle) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageTitle = pageTitle;
    }

    /**
     * The first flag is passed through unchanged to every web page fragment this adapter creates.
     */
    public HomePagerAdapter(FragmentManager fm, List<Category> items, boolean first) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
        this.first = first;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is TodayBabyFragment, position 1 is WeeklyBabyFragment, and position 2 onward
        // is a SearchWebFragment loading items[position]'s URL with a "days=" parameter computed
        // from YoteibiUtil.getKeikaDay through CommonUtil.getSendDays. The Category entries at 0
        // and 1 therefore supply only titles.
        Fragment fragment = position == 0 ? TodayBabyFragment.newInstance() : (position == 1 ? WeeklyBabyFragment.newInstance() : SearchWebFragment.newInstance(this.items.get(position).getUrl(), "days=" + CommonUtil.getSendDays(YoteibiUtil.getKeikaDay()), this.first));
        return fragment;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.items.get(position).getTitle();
    }
}
