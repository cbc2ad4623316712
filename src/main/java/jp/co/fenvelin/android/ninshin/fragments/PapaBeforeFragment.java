/*
 * Chooses between two layouts for the father's screen, depending on whether a birthday is stored
 * in NinshinKVS. Without one, it binds a ViewPager fed by PapaPagerAdapter and builds the
 * IndicatorView for the page count. On each page change it moves the indicator, tells the parent
 * PapaFragment, and sends a screen event numbered from 1. With a birthday, it fills two TextViews
 * with styled messages, including the day count from YoteibiUtil.getNaka. The four bound fields
 * are @Nullable to match their optional lookups, so views absent from the inflated layout stay
 * null.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.adapter.PapaPagerAdapter;
import jp.co.fenvelin.android.ninshin.core.AbstractChildFragment;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.receiver.AlarmController;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;
import jp.co.fenvelin.android.ninshin.view.IndicatorView;

public class PapaBeforeFragment
        extends AbstractChildFragment
        implements ViewPager.OnPageChangeListener, PapaTopFragment.PapaTopFragmentListener {

    @Nullable
    @BindView(R.id.viewpager)               ViewPager mViewPager                ;
    @Nullable
    @BindView(R.id.indicator)               IndicatorView mIndicator            ;
    @Nullable
    @BindView(R.id.papa_phrase)             TextView mPapaPhrase                ;
    @Nullable
    @BindView(R.id.pregnancy_days_text)    TextView mPregnancyDaysText         ;

    public static PapaBeforeFragment newInstance() {
        return new PapaBeforeFragment();
    }

    @NonNull
    @Override protected String getScreenName() {
        return "";
    }

    @Override
    protected View onCreateViewLogicSub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No stored birthday means the birth has not yet happened, so the pager layout is shown.
        if (NinshinKVS.getBirthday() == null) {
            View rootView = inflater.inflate(R.layout.fragment_papa_before, container, false);
            ButterKnife.bind(this, rootView);

            PapaPagerAdapter adapter = new PapaPagerAdapter(
                    getChildFragmentManager());
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(this);

            // 初回表示時GA送信
            PRAnalytics.getInstance().sendScreen("パパなうp1");

            // インジケータ表示
            mIndicator.build(adapter.getCount(),
                    2 * getResources().getDisplayMetrics().density);

            // Starts the pager on the first page.
            selectTopPage();

            return rootView;
        }

        // 出産後画面表示
        View rootView = inflater.inflate(R.layout.fragment_papa_after, container, false);
        ButterKnife.bind(this, rootView);

        TextAppearanceSpan blueSpan = new TextAppearanceSpan(getActivity(), R.style.PapaBlueFont);
        SpannableStringBuilder thanks = new SpannableStringBuilder();
        thanks.append("ママに言おう\n");
        int length = thanks.length();
        thanks.append("「産んでくれて、ありがとう」");
        // The span runs from the recorded length to the end, so only the quoted second line is
        // styled blue. SPAN_EXCLUSIVE_EXCLUSIVE keeps any later appended text out of the style.
        thanks.setSpan(blueSpan, length, thanks.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        mPapaPhrase.setText(thanks);
        TextAppearanceSpan days = new TextAppearanceSpan(getActivity(), R.style.PapaPinkFont);
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("赤ちゃんは\n");
        length = text.length();
        // Only this line, meaning the day count, its suffix and the newline, gets the pink style.
        // The sentence appended next falls outside the span because the span is exclusive at its
        // end.
        text.append(String.format("%d日間\n", YoteibiUtil.getNaka()));
        text.setSpan(days, length, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

        text.append("ママのお腹にいました");
        mPregnancyDaysText.setText(text);

        return rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Position is zero-based, so page 0 is sent as p1. The parent fragment must be a PapaFragment
     * for the cast below.
     */
    @Override
    public void onPageSelected(int position) {
        // ViewPagerの切り替え時にPapaFragmentへIndicator切り替えを通知する
        mIndicator.setPosition(position);
        ((PapaFragment) getParentFragment()).onShowPage(position);

        // パパなうGA送信
        PRAnalytics.getInstance().sendScreen("パパなうp"+(position+1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Fragmentを最初の状態に戻します。
     */
    public void selectTopPage() {
        // Only meaningful with the pager layout, because mViewPager is bound only when that layout
        // is inflated.
        mViewPager.setCurrentItem(0);
    }

    /**
     * 産まれたボタンがタップされた時
     */
    @Override
    public void onUmaretaClicked() {
        // Cancels the weekly alarm through AlarmController for the current activity.
        AlarmController.cancelWeeklyAlarm(getActivity());
    }

}
