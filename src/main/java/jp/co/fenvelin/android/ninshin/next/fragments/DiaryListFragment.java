/*
 * Shows one child's diary and Kenshin entries as one timeline in a RecyclerView, with a month
 * header before each new calendar month. refresh reads the selected child from shared preferences,
 * createDiaryList merges the two lists from AppDatabase2 into mList, and refresh sets a new
 * DiaryAdapter, then uses mList to scroll to the diary whose id came in the arguments. The list is
 * rebuilt when the view is created and on every resume, and on pause the fragment tagged TIMELINE
 * is asked to refresh. The write button offers a new diary or a new Kenshin screen, and the
 * calendar button swaps in the calendar view.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.adapter.diary.DiaryMonthHeader;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.next.abstracts.RefreshFragment;
import jp.co.fenvelin.android.ninshin.next.adapters.DiaryAdapter;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class DiaryListFragment extends AbstractFragment implements RefreshFragment {
    /**
     * Argument key read by refresh; newInstance writes the same string as a literal, so the two
     * must stay equal.
     */
    public final static String DIARY_ID = "diary_id";
    public final static String KENSHIN_ID = "kenshinId";
    public static final String TARGET_DATE = "targetDate";

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.header_base) RelativeLayout mHeaderBase;

    @BindView(R.id.guide1) LinearLayout mGuide1;
    @BindView(R.id.guide2) LinearLayout mGuide2;

    private View rootView;
    /**
     * Flat list of DiaryMonthHeader, Diary and Kenshin objects in display order, rebuilt by
     * createDiaryList; it is the same list handed to the adapter, so its indices are adapter
     * positions.
     */
    private List<Object> mList;

    public DiaryListFragment() {
        // Required empty public constructor
    }

    /**
     * A diary_id of 0 means there is no entry to scroll to, because refresh treats 0 as absent.
     */
    public static DiaryListFragment newInstance(int diary_id) {
        Bundle arguments = new Bundle();
        arguments.putInt("diary_id", diary_id);
        DiaryListFragment fragment = new DiaryListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PRAnalytics.getInstance().sendScreen("カレンダー_一覧");
        PRAnalytics.getInstance().log("日記一覧");

        rootView = inflater.inflate(R.layout.next_fragment_diarylist, container, false);
        ButterKnife.bind(this, rootView);

        // onResume also calls refresh, so the list is built twice when the fragment first appears.
        refresh();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The fragment found under this tag is cast, so it must implement RefreshFragment; if no
        // fragment has the tag, nothing happens.
        RefreshFragment fragment = (RefreshFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("TIMELINE");
        if (fragment != null) {
            fragment.refresh();
        }
    }

    public void refresh() {
        mHeaderBase.setVisibility(View.INVISIBLE);

        // -1 is used when no child has been selected and is passed unchanged to the database
        // queries.
        int selectedChild = SharedPreferenceUtils.getInt(requireContext(), "selected_child", -1);

        List<Object> list = createDiaryList(selectedChild);
        // A fresh adapter is set on every refresh, so the list starts at the top unless the scroll
        // below moves it.
        DiaryAdapter diaryAdapter = new DiaryAdapter(requireActivity(), this, list);
        mRecyclerView.setAdapter(diaryAdapter);

        // The loop has no break, so if several Diary entries share the id the last one is scrolled
        // to; headers and Kenshin items are skipped by the instanceof check.
        if (getArguments() != null && getArguments().getInt(DIARY_ID) != 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i) instanceof Diary) {
                    if (((Diary) mList.get(i)).getId() == getArguments().getInt(DIARY_ID)) {
                        mRecyclerView.scrollToPosition(i);
                    }
                }
            }
        }
    }

    @OnClick(R.id.write_button)
    public void clickWrite(View view) {
        // Dialog positions follow the add order: 0 opens a new diary screen, 1 a new Kenshin
        // screen, both given id 0.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1);
        adapter.add(getString(R.string.baby));
        adapter.add(getString(R.string.write_kenshin));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setAdapter(adapter, (dialog, which) -> {
            if (which == 0) {
                // Added over android.R.id.content with a back stack entry, so Back removes the
                // editor and this list remains underneath.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, DiaryBaseFragment.newInstance(0))
                        .addToBackStack(null)
                        .commit();
            } else if (which == 1) {
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, KenshinBaseFragment.newInstance(0))
                        .addToBackStack(null)
                        .commit();
            }
        });
        // The cancel button has no listener; it only dismisses the dialog.
        builder.setNegativeButton("キャンセル", null);
        builder.show();
    }

    private List<Object> createDiaryList(int childId) {
        mList = new ArrayList<>();


        List<Diary> diaryAll = new AppDatabase2(getActivity()).getDiaryAll(childId);
        List<Kenshin> kinshinAll = new AppDatabase2(getActivity()).getKinshinAll(childId);
        // The empty-state guides are shown only when both lists are empty.
        if (diaryAll.size() == 0 && kinshinAll.size() == 0) {
            mGuide1.setVisibility(View.VISIBLE);
            mGuide2.setVisibility(View.VISIBLE);
        } else {
            mGuide1.setVisibility(View.GONE);
            mGuide2.setVisibility(View.GONE);
        }

        // Both trackers start at epoch 0, so the first item normally gets a header and isTop true;
        // an item dated on the epoch day or month in local time would not.
        Calendar lastHeaderCal = Calendar.getInstance();
        lastHeaderCal.setTimeInMillis(0);

        Calendar lastItemCal = Calendar.getInstance();
        lastItemCal.setTimeInMillis(0);

        Calendar itemCal = Calendar.getInstance();

        // Read once before the loop so every header uses the same settings.
        int yoteiType = NinshinKVS.getYoteibiType();
        Date dGekkei = NinshinKVS.getGekkei();
        Date dSyussan = NinshinKVS.getSyussan();

        // Each step takes the head of the two lists with the later getDateTime, ties going to
        // Diary; once one list is empty the other is drained. The result is newest first only if
        // each list already arrives in that order.
        while (diaryAll.size() > 0 || kinshinAll.size() > 0) {

            Object listItem = null;

            // MEMO:両方残っている場合、新しい方を採用
            if (diaryAll.size() > 0 && kinshinAll.size() > 0) {
                if (diaryAll.get(0).getDateTime() >= kinshinAll.get(0).getDateTime()) {
                    listItem = diaryAll.get(0);
                    itemCal.setTimeInMillis(diaryAll.get(0).getDateTime());
                    diaryAll.remove(0);
                } else {
                    listItem = kinshinAll.get(0);
                    itemCal.setTimeInMillis(kinshinAll.get(0).getDateTime());
                    kinshinAll.remove(0);
                }

                // 片方しか残っていない場合
            } else {
                if (diaryAll.size() == 0) {
                    listItem = kinshinAll.get(0);
                    itemCal.setTimeInMillis(kinshinAll.get(0).getDateTime());
                    kinshinAll.remove(0);
                } else if (kinshinAll.size() == 0) {
                    listItem = diaryAll.get(0);
                    itemCal.setTimeInMillis(diaryAll.get(0).getDateTime());
                    diaryAll.remove(0);
                }
            }

            // Topかどうか判定
            boolean isTop = !(itemCal.get(Calendar.YEAR) == lastItemCal.get(Calendar.YEAR) && itemCal.get(Calendar.MONTH) == lastItemCal.get(Calendar.MONTH) && itemCal.get(Calendar.DAY_OF_MONTH) == lastItemCal.get(Calendar.DAY_OF_MONTH));
            // isTop is true when this item falls on a different calendar day than the previous
            // item; lastItemCal is then moved so the next item is compared with this one.
            lastItemCal.setTimeInMillis(itemCal.getTimeInMillis());

            // The flag is written onto the model instances themselves, which are the same objects
            // added to mList.
            if (listItem instanceof Diary) {
                ((Diary) listItem).setIsTop(isTop);
            } else if (listItem instanceof Kenshin) {
                ((Kenshin) listItem).setIsTop(isTop);
            }

            // ヘッダが必要な場合
            if (itemCal.get(Calendar.YEAR) != lastHeaderCal.get(Calendar.YEAR) || itemCal.get(Calendar.MONTH) != lastHeaderCal.get(Calendar.MONTH)) {
                // lastHeaderCal takes this item's exact time, not the first of the month, so the
                // pregnancy day count below is measured at the newest-placed item that opened the
                // month.
                lastHeaderCal.setTimeInMillis(itemCal.getTimeInMillis());

                DiaryMonthHeader header = new DiaryMonthHeader();

                // Negative diff gives 0, 0 to 29 days gives 1, otherwise 1 + diff / 30 with
                // integer division; for example diff 75 gives 1 + 2 = 3 and diff 30 gives 2.
                int pregnancy_month = 1;
                int diff = NinshinKVS.getPregnancyDays(yoteiType, dGekkei, dSyussan, lastHeaderCal.getTime());
                if (diff < 0) {
                    pregnancy_month = 0;
                } else if (diff >= 30) {
                    pregnancy_month = 1 + diff / 30;
                }
                header.setDateMillis(lastHeaderCal.getTimeInMillis());
                header.setPregnancyMonth(pregnancy_month);

                mList.add(header);
            }

            // When a header was added it comes first, so it sits above the month's first entry.
            mList.add(listItem);

        }
        return mList;
    }

    @OnClick(R.id.calendar)
    public void clickCalendar(View view) {
        // Replaces fragmentRoot's content under tag CALENDAR with no back stack entry, so Back
        // does not return to this list.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentRoot, CalendarFragment.newInstance(), "CALENDAR")
                .commit();
    }
}
