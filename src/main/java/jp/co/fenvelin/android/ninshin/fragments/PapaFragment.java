/*
 * Hosts a screen with a drawer whose body is a stack of child fragments in fragment_container. It
 * starts with PapaBeforeFragment, and the drawer menu or the show methods add week, birthday,
 * Taiji and web pages over it. Each child reports its class name through onCreateChild, and
 * refreshHeader then sets the shared title switcher and which of the menu, back, to-top and close
 * controls show. The back button, the close button and goBack all unwind the child back stack, and
 * goBack lets a top WebFragment and an open drawer take the back press first. Views are bound in
 * onCreateViewLogic, so header updates depend on that having run.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.PRAbstractFragment;
import jp.co.fenvelin.android.ninshin.core.RootFragment;
import jp.co.fenvelin.android.ninshin.fragments.prev.TaijiFragment;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class PapaFragment extends PRAbstractFragment implements RootFragment, NavigationView.OnNavigationItemSelectedListener {

    /**
     * One fade-in animation, loaded in onCreateViewLogic and replayed by setVisibility on each
     * control it shows; it stays null until the view is created.
     */
    private Animation fadeInView;

    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_view) NavigationView mNavigationView;
    @BindView(R.id.top_title_text) TextSwitcher topTitleText;
    @BindView(R.id.menu_button) ImageView mMenuButton;
    @BindView(R.id.to_top_button) TextView mToTopButton;
    @BindView(R.id.back) View mBack;
    @BindView(R.id.close) TextView mClose;

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_birthday);
    }

    public static PapaFragment newInstance() {
        return new PapaFragment();
    }

    @OnClick(R.id.menu_button)
    public void clickMenu(View v){
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @OnClick(R.id.to_top_button)
    public void clickToTop(View v){
        // The lookup uses the class name as tag and finds nothing when that child is not attached,
        // in which case the click does nothing.
        PapaBeforeFragment fragment = (PapaBeforeFragment)getChildFragmentManager().findFragmentByTag(PapaBeforeFragment.class.getName());
        if (fragment != null) {
            fragment.selectTopPage();
        }
    }

    @OnClick(R.id.back)
    public void clickBack(View v){
        // Runs the same chain as a back press but ignores the boolean result, so a click with
        // nothing to unwind has no effect.
        goBack();
    }

    @OnClick(R.id.close)
    public void clickClose(View v){
        // Pops only the top child entry, without the web-history step that goBack tries first.
        getChildFragmentManager().popBackStack();
    }

    @Override
    protected View onCreateViewLogic(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa, container, false);
        ButterKnife.bind(this, view);

        // The switcher needs a factory for its internal TextViews before any setText call; each
        // one gets brown text at 20dp.
        topTitleText.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView t = new TextView(getActivity());
                t.setTextColor(getResources().getColor(R.color.brown));
                t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                return t;
            }
        });
        // Only an in-animation is set, so a new title fades in while the old one disappears
        // without animation.
        topTitleText.setInAnimation(getActivity(), R.anim.fade_in_view);


        fadeInView = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_view);

        mNavigationView.setNavigationItemSelectedListener(this);

        // Fills the container with PapaBeforeFragment by replace rather than add; showAfter resets
        // it the same way.
        CommonUtil.replaceFragment(getChildFragmentManager(),
                R.id.fragment_container,
                PapaBeforeFragment.newInstance());

        return view;
    }

    /**
     * Opens the page for the tapped item and then closes the drawer, whatever the item. Returning
     * false tells NavigationView not to show the tapped item as selected, so no item stays
     * highlighted.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_baby:
                showTaiji(true);
                break;

            case R.id.menu_taikendan:
                // The days parameter comes from CommonUtil.getSendDays applied to
                // YoteibiUtil.getKeikaDay() at the moment of the tap.
                showWeb(getString(R.string.web_taikendan),
                        "https://media.app-media.example/mystory/app_landing/ninshin_now",
                        "days=" + CommonUtil.getSendDays(YoteibiUtil.getKeikaDay()));
                break;

            case R.id.menu_week_setting:
                showWeek();
                break;

            case R.id.menu_gussuri_baby:
                // Being the last case, it needs no break.
                CommonUtil.showSelectApp(getActivity(), "jp.co.fenvelin.android.gussurinbaby", "from_mamabiyori_menu_papa");
        }
        mDrawerLayout.closeDrawers();
        return false;
    }

    /**
     * Maps a child's class name to a header; the flags after the title are menu, back, to-top and
     * close, in that order. The root page shows only the menu, the pushed pages show back, and the
     * web page also shows close. A name that matches none of these leaves the header as it was.
     */
    @Override
    public void onCreateChild(String name) {
        if (name.equals(WeekFragment.class.getName())) {
            refreshHeader(R.string.menu_mama_week,false, true, false, false);
        } else if (name.equals(BirthdayFragment.class.getName())) {
            refreshHeader(R.string.birthday_title,false, true, false, false);
        } else if (name.equals(TaijiFragment.class.getName())) {
            refreshHeader(R.string.taiji_title, false, true, false, false);
        } else if (name.equals(PapaBeforeFragment.class.getName())) {
            refreshHeader(R.string.papa_now_1_title, true, false, false, false);
        } else if (name.equals(WebFragment.class.getName())) {
            refreshHeader(R.string.papa_now_1_title, false, true, false, true);
        }
    }

    @Override
    public void onFinishChild(String name) {

    }

    /**
     * Handles back in priority order and returns true as soon as one step uses the press: first
     * the top WebFragment's own goBack, then closing an open drawer, then popping one child entry.
     * False means nothing was left to unwind, so the caller can handle the press itself.
     */
    @Override
    public boolean goBack() {
        int count = getChildFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            // The web page is recognised by its back-stack entry name and then fetched by a tag
            // with the same class name, so this branch needs both to equal WebFragment's class
            // name.
            String topName = getChildFragmentManager().getBackStackEntryAt(count - 1).getName();
            if (topName.equals(WebFragment.class.getName())) {
                WebFragment fragment = (WebFragment) getChildFragmentManager().findFragmentByTag(WebFragment.class.getName());
                // Only a true result stops here; on false the press falls through to the drawer
                // and back-stack checks below.
                if (fragment.goBack()) {
                    return true;
                }
            }
        }
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
            return true;
        }
        if(getChildFragmentManager().getBackStackEntryCount() != 0){
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }


    /**
     * Adds a WebFragment over the current child with CommonUtil.addFragment, not the replace used
     * for the root page; title, url and params go straight to WebFragment.newInstance.
     */
    @Override
    public void showWeb(String title, String url, String params) {
        FragmentManager manager = getChildFragmentManager();
        CommonUtil.addFragment(
                manager,
                R.id.fragment_container,
                WebFragment.newInstance(title, url, params));
    }


    private void showWeek() {
        CommonUtil.addFragment(
                getChildFragmentManager(),
                R.id.fragment_container,
                WeekFragment.newInstance());
    }

    public void showTaiji(boolean isBaby) {
        CommonUtil.addFragment(
                getChildFragmentManager(),
                R.id.fragment_container,
                TaijiFragment.newInstance(isBaby));
    }

    /**
     * Showing replays the shared fade-in even when the view is already visible; hiding uses GONE,
     * so the control gives up its space in the header.
     */
    private void setVisibility(View view, boolean visible) {
        if (visible) {
            view.startAnimation(fadeInView);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the title from a string resource and each control's visibility from the flags. The
     * drawer is locked closed whenever the menu button is hidden, so the user can open it only on
     * pages that show that button.
     */
    private void refreshHeader(int title, boolean menu, boolean back, boolean toTop, boolean close) {
        // The title switcher is nulled on unbind, so calls that arrive after the view is gone stop
        // here instead of touching null views.
        if (topTitleText == null) return;
        topTitleText.setText(getResources().getString(title));
        setVisibility(mMenuButton, menu);
        mDrawerLayout.setDrawerLockMode(menu ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setVisibility(mBack, back);
        setVisibility(mToTopButton, toTop);
        setVisibility(mClose, close);
    }

    /**
     * Header for a page position, always with the same title: position 0 shows the menu, position
     * 3 shows the to-top button, and any other position, for example 1 or 2, shows neither; back
     * and close stay hidden in every case.
     */
    public void onShowPage(int position) {
        if (position == 0) {
            refreshHeader(R.string.papa_now_1_title,true, false, false, false);
        } else if (position == 3) {
            refreshHeader(R.string.papa_now_1_title,false, false, true, false);
        }else {
            refreshHeader(R.string.papa_now_1_title,false, false, false, false);
        }
    }

    /**
     * Puts a fresh PapaBeforeFragment in the container, the same child that onCreateViewLogic
     * creates.
     */
    public void showAfter() {
        CommonUtil.replaceFragment(
                getChildFragmentManager(),
                R.id.fragment_container,
                PapaBeforeFragment.newInstance());
    }

    @Override
    public void showBirthday() {
        CommonUtil.addFragment(
                getChildFragmentManager(),
                R.id.fragment_container,
                BirthdayFragment.newInstance());
    }


    /**
     * Changes only the title text and leaves control visibility and the drawer lock as the last
     * refreshHeader set them. Unlike refreshHeader it has no null check, so it needs the view to
     * be bound.
     */
    @Override
    public void setTitle(String title) {
        topTitleText.setText(title);
    }

}
