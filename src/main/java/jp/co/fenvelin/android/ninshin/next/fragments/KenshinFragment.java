/*
 * Edits one Kenshin record (title, memo, date and time) for the child id stored under
 * "selected_child". onCreateView loads the record by the "targetDate" argument, or by "kenshinId"
 * when targetDate is 0, and copies it into the form and into mCalendar. The date and time pickers
 * change mCalendar in place and refresh the button labels. clickSave checks the title and writes
 * mCalendar as a "yyyy-MM-dd HH:mm" string, inserting or updating through AppDatabase2. It then
 * sets alarms, may share the schedule, and may pop the back stack.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.receiver.AlarmController;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.LineManager;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class KenshinFragment extends AbstractFragment {

    private View rootView;
    private Unbinder mUnbinder;

    /**
     * Read from preferences each time the view is created; it is -1 when none is stored.
     */
    private int mChildId;
    /**
     * A value of 0 means no stored record yet. clickSave sets it to the inserted id, so a second
     * save updates the same row.
     */
    private int mKenshinId;
    /**
     * Single holder of the chosen date and time. The loaded record, both pickers, both labels and
     * the saved string all go through it.
     */
    private Calendar mCalendar;
    @BindView(R.id.date_base) LinearLayout mDateBase;
    @BindView(R.id.save_button) TextView mSaveButton;
    @BindView(R.id.check_button) ImageView checkButton;
    @BindView(R.id.kenshin_date) Button mDateButton;
    @BindView(R.id.kenshin_time) Button mTimeButton;
    @BindView(R.id.kenshin_title) EditText mKenshinTitle;
    @BindView(R.id.kenshin_memo) EditText mKenshinMemo;

    private static final SimpleDateFormat SDFDATE = new SimpleDateFormat("yyyy/MM/dd(E)");
    /**
     * Example: hour 9, minute 5 gives "09:05".
     */
    private static final SimpleDateFormat SDFTIME = new SimpleDateFormat("HH:mm");

    public static KenshinFragment newInstance(long targetDate, int kenshinId, boolean isCloseAfterSave)
    {
        Bundle bundle = new Bundle();
        bundle.putLong("targetDate", targetDate);
        bundle.putInt("kenshinId", kenshinId);
        bundle.putBoolean("isCloseAfterSave", isCloseAfterSave);
        KenshinFragment fragment = new KenshinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        PRAnalytics.getInstance().sendScreen("カレンダー_健診予定");

        rootView = inflater.inflate(R.layout.next_fragment_kenshin, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);

        mChildId = SharedPreferenceUtils.getInt(getContext(), "selected_child", -1);
        mCalendar = Calendar.getInstance();
        long targetDate = 0;

        if(getArguments() != null) {
            targetDate = getArguments().getLong("targetDate", 0);
        }

        // The date row is shown only when no target date was passed, i.e. when the record is found
        // by id. A screen opened for a given date keeps that date fixed.
        if(targetDate == 0) {
            mDateBase.setVisibility(View.VISIBLE);
        }
        else {
            mDateBase.setVisibility(View.GONE);
        }

        Kenshin kenshin = null;
        AppDatabase2 database2 = new AppDatabase2(getActivity());
        // The calendar first takes the target instant, then a single record on that date overrides
        // it. No match leaves mKenshinId at 0, so saving inserts. More than one match prints a
        // stack trace and throws.
        if(targetDate != 0) {
            mCalendar.setTimeInMillis(targetDate);
            List<Kenshin> list = database2.getKinshinByDate(mChildId, targetDate);

            if(list.size() == 1) {
                kenshin = list.get(0);
                mKenshinId = kenshin.getId();
            }
            else if(list.size() != 0) {
                Thread.dumpStack();
                throw new RuntimeException();
            }
        }
        else {
            // This branch reads the arguments without a null check. If getKenshinById returns
            // null, the form stays empty.
            mKenshinId = getArguments().getInt("kenshinId");
            kenshin = database2.getKenshinById(mChildId, mKenshinId);
        }

        // Without a record the fields stay blank, and the calendar keeps the target date or the
        // current time.
        if(kenshin != null) {
            mCalendar.setTimeInMillis(kenshin.getDateTime());
            mKenshinTitle.setText(kenshin.getTitle());
            mKenshinMemo.setText(kenshin.getMemo());
        }

        mDateButton.setText(SDFDATE.format(mCalendar.getTime()));
        mTimeButton.setText(SDFTIME.format(mCalendar.getTime()));
        // The check state comes from one NinshinKVS flag, not from the record.
        checkButton.setSelected(NinshinKVS.getKenshinSend());

        return rootView;
    }

    @OnClick(R.id.kenshin_date)
    public void clickChangeDate(View view) {

        // The picker opens on the calendar's date. Its month is 0-based like Calendar.MONTH, so
        // values pass through unchanged, and the hour and minute stay as they were.
        DatePickerDialog builder = new DatePickerDialog(
                getActivity(),
                R.style.MyDatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mCalendar.set(Calendar.YEAR, year);
                        mCalendar.set(Calendar.MONTH, monthOfYear);
                        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        mDateButton.setText(SDFDATE.format(mCalendar.getTime()));
                    }
                },
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)
        );
        builder.show();
    }

    @OnClick(R.id.kenshin_time)
    public void clickChangeTime(View view) {

        // true selects 24-hour mode, which matches the HH:mm label.
        TimePickerDialog builder = new TimePickerDialog(
                getActivity(),
                R.style.MyDatePickerDialogTheme,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mCalendar.set(Calendar.MINUTE, minute);
                        mTimeButton.setText(SDFTIME.format(mCalendar.getTime()));
                    }
                },
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE),
                true
        );

        builder.show();
    }

    @OnClick(R.id.check_button)
    public void clickCheck(View view) {
        // Toggling first and then storing keeps the persisted flag equal to the view's new
        // selected state.
        view.setSelected(!view.isSelected());
        NinshinKVS.setKenshinSend(view.isSelected());
    }

    @OnClick(R.id.save_button)
    public void clickSave(View view)
    {
        PRAnalytics.getInstance().log("健診予定を保存");

        CommonUtil.hideKeyboard(getActivity());
        // The save view is marked selected before validation, so it stays selected even when the
        // empty-title check returns early.
        view.setSelected(true);

        String title = mKenshinTitle.getText().toString();

        // Only an empty title is rejected; a title made only of spaces passes. The memo may be
        // empty.
        if(title.length() == 0) {
            Toast toast = Toast.makeText(getActivity(), "タイトルを入力してください", Toast.LENGTH_LONG);
            toast.show();
            return;
        }

        String memo = mKenshinMemo.getText().toString();

        // Calendar.MONTH is 0-based, hence the +1. Month index 2, day 5, hour 9, minute 7 gives
        // "-03-05 09:07" after the four-digit year.
        String dateTime = String.format("%04d-%02d-%02d %02d:%02d",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH),
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE)
        );

        AppDatabase2 database2 = new AppDatabase2(getActivity());

        if(mKenshinId != 0) {
            database2.updateKenshin(title, memo, dateTime, mKenshinId);
        }
        else {
            // The returned id is kept, so later saves from this same view update the row instead
            // of inserting again.
            mKenshinId = database2.insertKenshin(mChildId, title, memo, dateTime);
        }
        CommonUtil.showToast(getContext(), "保存しました");

        // Runs after every write that gets past the title check.
        AlarmController.set(getActivity());

        // Reads the flag from NinshinKVS, not from the check view; clickCheck keeps the two in
        // step. The share gets mCalendar's instant and the current title text.
        if (NinshinKVS.getKenshinSend())
            LineManager.shareKenshinSchedule(getActivity(), mCalendar.getTime(), mKenshinTitle.getText().toString());

        // Reads the arguments without a null check. KenshinBaseFragment passes true, so its screen
        // closes after a save.
        if(getArguments().getBoolean("isCloseAfterSave", false)) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound fields and listeners. Nulling mUnbinder stops a second unbind,
        // which would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        rootView = null;
    }

    private String getScreenName() {
        return "健診予定";
    }
}
