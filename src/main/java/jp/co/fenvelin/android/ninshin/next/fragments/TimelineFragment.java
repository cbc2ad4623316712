/*
 * Lists one day's entries for the selected child. The day comes from the "targetDate" argument;
 * refresh reads that day's Diary and Kenshin records from AppDatabase2, wraps each in a
 * TimelineItem and hands them to a new TimelineAdapter. Tapping a row opens its detail fragment,
 * and pausing asks the fragment tagged "CALENDAR" to refresh.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.next.abstracts.RefreshFragment;
import jp.co.fenvelin.android.ninshin.next.adapters.TimelineAdapter;
import jp.co.fenvelin.android.ninshin.next.models.TimelineItem;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class TimelineFragment extends AbstractFragment implements RefreshFragment {

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.list)
    ListView list;

    private View rootView;

    /**
     * Stores the day as epoch milliseconds under "targetDate", the key that onCreateView and
     * refresh read back.
     */
    public static TimelineFragment newInstance(long targetDate) {
        Bundle args = new Bundle();
        args.putLong("targetDate", targetDate);
        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.next_fragment_timeline, container, false);
        ButterKnife.bind(this, rootView);

        Calendar calend = Calendar.getInstance();
        calend.setTimeInMillis(getArguments().getLong("targetDate"));
        // The title shows the year, month, day and weekday of the target date, with the weekday
        // name following the default locale.
        titleView.setText(new SimpleDateFormat("yyyy年M月d日（E）").format(calend.getTime()));

        refresh();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("plusr", "Timeline.onResume");
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();

        // When the activity's manager holds no fragment tagged "CALENDAR", no refresh happens.
        RefreshFragment calendarFragment = (RefreshFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("CALENDAR");
        if(calendarFragment != null) {
            calendarFragment.refresh();
        }
        Log.d("plusr", "Timeline.onPause");
    }

    @Override
    public void refresh() {
        Log.d("plusr", "Timeline refresh: ");

        Calendar calend = Calendar.getInstance();
        calend.setTimeInMillis(getArguments().getLong("targetDate"));

        List<TimelineItem> timelineItems = new ArrayList<>();
        AppDatabase2 database = new AppDatabase2(getActivity());
        // The child id is read from shared preferences under "selected_child", falling back to -1
        // when none is stored, and it filters both queries.
        int baby_id = SharedPreferenceUtils.getInt(requireContext(), "selected_child", -1);
        List<Diary> diaries = database.getDiaryByDate(baby_id, calend.getTimeInMillis());
        for(Diary diary: diaries) {
            timelineItems.add(new TimelineItem(diary.getId(), diary.getDateTime(), diary.getDiaryImagePath(), diary.getDiaryText()));
        }

        // Kenshin items are appended after all diaries; nothing here sorts the combined list.
        List<Kenshin> kenshins = database.getKinshinByDate(baby_id, calend.getTimeInMillis());
        for(Kenshin kenshin: kenshins) {
            // Kenshin rows keep just the title and a flag that is true when the memo is non-empty,
            // so a memo of "" gives false.
            timelineItems.add(new TimelineItem(kenshin.getId(), kenshin.getDateTime(), kenshin.getTitle(), kenshin.getMemo().length() > 0));
        }

        // A new adapter replaces the old one on each call, so rows never pile up across refreshes.
        TimelineAdapter adapter = new TimelineAdapter(getActivity(), timelineItems);
        list.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void clickBack() {
        getParentFragmentManager().popBackStack();
    }

    @OnItemClick(R.id.list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter at the tapped position, and its type picks the detail
        // screen.
        TimelineItem item = (TimelineItem) parent.getAdapter().getItem(position);

        Log.d("plusr", "id: " + id);
        if (item.getType() == TimelineAdapter.TYPE_DIARY) {
            // Adding the detail over android.R.id.content with a back-stack entry lets Back remove
            // it and show this timeline again.
            requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, DiaryBaseFragment.newInstance(item.getId())).addToBackStack(null).commit();
        } else if (item.getType() == TimelineAdapter.TYPE_KENSHIN) {
            requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, KenshinBaseFragment.newInstance(item.getId())).addToBackStack(null).commit();
        } else {
            // Any type other than diary or Kenshin throws.
            throw new RuntimeException();
        }
    }

}
