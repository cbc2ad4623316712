/*
 * Shows one day's records for the selected child. The date from the arguments titles the screen,
 * and a tabbed pager shows that day's record pages. The diary and checkup entries found for that
 * date decide whether the delete button appears. Deleting asks which entry to remove, then asks
 * for confirmation, deletes it through AppDatabase2 and pops this screen. Leaving passes through
 * onPause, which asks the calendar fragment to refresh so it reflects any edits or deletions.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.next.abstracts.RefreshFragment;
import jp.co.fenvelin.android.ninshin.next.adapters.RecordPagerAdapter;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class RecordFragment extends AbstractFragment {

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.delete)
    TextView delete;

    private View rootView;

    /**
     * Both are set once in onCreateView. Each is null unless exactly one matching row exists for
     * the day, and the delete flow reads them to build its choices and to pick the id to delete.
     */
    private Diary mDiary;
    private Kenshin mKenshin;
    /**
     * Read from the "selected_child" preference. It is -1 when no child has been selected, and
     * that value is passed to the queries unchanged.
     */
    private int mChildId;

    private Date targetDate;

    /**
     * This factory is the only place the "targetDate" argument is set. onCreateView reads it back,
     * so creating the fragment without this factory leaves getArguments() null and fails there.
     */
    public static RecordFragment newInstance(long targetDateMillis) {
        final Bundle args = new Bundle();
        args.putLong("targetDate", targetDateMillis);

        final  RecordFragment newFragment = new RecordFragment();
        newFragment.setArguments(args);

        return newFragment;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.next_fragment_record, container, false);
        ButterKnife.bind(this, rootView);

        // The millisecond value is used twice: as a Date for the title and the queries, and as the
        // raw long handed to the pager adapter.
        targetDate = new Date(this.getArguments().getLong("targetDate"));

        // 画面タイトル設定
        titleView.setText(new SimpleDateFormat("yyyy年M月d日（E）").format(targetDate));

        // ビューページャー設定
        final RecordPagerAdapter pagerAdapter = new RecordPagerAdapter(
                getParentFragmentManager(),
                getResources().getStringArray(R.array.record),
                this.getArguments().getLong("targetDate")
        );
        // tabLayout.setupWithViewPager builds its tabs from this adapter's pages.
        viewPager.setAdapter(pagerAdapter);

        // タブ設定
        tabLayout.setupWithViewPager(viewPager);

        // データ設定
        mChildId = SharedPreferenceUtils.getInt(getContext(), "selected_child", -1);
        mDiary = getDiaryByDate(mChildId, targetDate);
        mKenshin = getKenshinByDate(mChildId, targetDate);

        // 削除できる状態なら削除ボタン表示
        if (mDiary != null || mKenshin != null) {
            // INVISIBLE hides the button but keeps its space in the layout.
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }

    private Diary getDiaryByDate(int childId, Date date) {
        final List<Diary> diaryRecordByDate = new AppDatabase2(getActivity())
                .getDiaryByDate(childId, date.getTime());
        // Zero rows and more than one row both give null, so a day with duplicate diary rows
        // offers no diary deletion.
        return diaryRecordByDate.size() == 1 ? diaryRecordByDate.get(0) : null;
    }

    private Kenshin getKenshinByDate(int childId, Date date) {
        final List<Kenshin> kenshinRecordByDate = new AppDatabase2(getActivity())
                .getKinshinByDate(childId, date.getTime());
        // The same single-row rule as the diary lookup: zero or several checkup rows give null.
        return kenshinRecordByDate.size() == 1 ? kenshinRecordByDate.get(0) : null;
    }

    @OnClick(R.id.back)
    public void clickBack() {
        // The keyboard is hidden before popping so it does not stay open over the previous screen.
        CommonUtil.hideKeyboard(getActivity());
        getParentFragmentManager().popBackStack();
    }

    @OnClick(R.id.delete)
    public void clickDelete() {
        // アイテムリスト生成
        String[] items;
        // When both entries exist, both are offered plus cancel. Otherwise only one exists, since
        // the button is shown only then, and mKenshin == null picks the label; for example, a
        // diary-only day yields the diary label followed by キャンセル.
        if (mDiary != null && mKenshin != null) {
            items = new String[] {
                    getString(R.string.delete_item_diary),
                    getString(R.string.delete_item_kenshin),
                    "キャンセル"
            };
        } else {
            items = new String[] {
                    mKenshin == null ?
                            getString(R.string.delete_item_diary) : getString(R.string.delete_item_kenshin),
                    "キャンセル"
            };
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.delete_message)
                .setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choices are matched by label text rather than by index, because the list
                        // holds two or three items. Choosing キャンセル matches neither branch, so the
                        // dialog just closes.
                        String item = items[which];

                        if (item.equals(getString(R.string.delete_item_diary))) {
                            diaryDelete();
                        } else if (item.equals(getString(R.string.delete_item_kenshin))) {
                            kenshinDelete();
                        }
                    }
                })
                .create().show();
    }

    private void diaryDelete() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.diary_delete_message)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mDiary is the row found in onCreateView. Popping afterwards leads to
                        // onPause and the calendar refresh.
                        new AppDatabase2(getActivity())
                                .deleteDiary(mDiary.getId());

                        getParentFragmentManager().popBackStack();
                    }
                })
                .setNegativeButton(R.string.hiroba_cancel, null)
                .create()
                .show();
    }

    private void kenshinDelete() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.kenshin_delete_message)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final AppDatabase2 appDatabase = new AppDatabase2(getActivity());
                        // Deletes the checkup row found in onCreateView, then pops the screen,
                        // which also leads to the calendar refresh.
                        appDatabase.deleteKenshin(mKenshin.getId());

                        getParentFragmentManager().popBackStack();
                    }
                })
                .setNegativeButton(R.string.hiroba_cancel, null)
                .create()
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The fragment tagged "CALENDAR" in the activity's manager must implement RefreshFragment
        // for this cast to succeed. When no fragment has that tag, nothing is refreshed.
        final RefreshFragment calendarFragment = (RefreshFragment) requireActivity().getSupportFragmentManager()
                .findFragmentByTag("CALENDAR");

        if (calendarFragment != null) {
            calendarFragment.refresh();
        }
    }
}
