/*
 * Setup screen where the user picks either a yoteibi date or a gekkei date, or skips. Each picker
 * writes its Calendar, swaps the two check icons and sets mType, so only the most recently picked
 * date counts. Complete stores that choice in NinshinKVS, creates and selects a Child, marks the
 * current month's memory flag and moves MainActivity to MODE_HOME_FIRST. Skip creates and selects
 * the Child and moves on without storing anything in NinshinKVS.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.TaijiUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class InitalFragment extends AbstractFragment {

    private View rootView;

    @BindView(R.id.yoteibi)
    ImageView mYoteibiCheck;
    @BindView(R.id.yoteibi_value)
    TextView mYoteibiValue;
    @BindView(R.id.gekkei)
    ImageView mGekkeiCheck;
    @BindView(R.id.gekkei_value)
    TextView mGekkeiValue;
    @BindView(R.id.complete)
    View mComplete;

    /**
     * Created in onCreateView and set to now, so the pickers first open on today's date and
     * afterwards on the last picked one. Only the year, month and day are replaced, so the time of
     * day from creation stays in the stored values.
     */
    private Calendar mYoteibi = null;
    private Calendar mGekkei = null;
    //0:月経 1:出産予定
    private int mType = -1;

    public InitalFragment() {
    }

    public static InitalFragment newInstance() {

        Bundle bundle = new Bundle();

        InitalFragment fragment = new InitalFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_initial, container, false);
        ButterKnife.bind(this, rootView);

        mYoteibi = Calendar.getInstance();
        mGekkei = Calendar.getInstance();

        return rootView;
    }

    @OnClick(R.id.skip)
    public void clickSkip(View view) {

        // Skipping still saves a Child with whatever mType holds, which is -1 if no date was
        // picked.
        addChild();

        ((MainActivity) getActivity()).goNext(MainActivity.MODE_HOME_FIRST);

    }

    @OnClick(R.id.yoteibi_button)
    public void clickYoteibi(View view) {
        new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day_of_month) {
                mYoteibi.set(Calendar.YEAR, year);
                mYoteibi.set(Calendar.MONTH, month);
                mYoteibi.set(Calendar.DAY_OF_MONTH, day_of_month);
                mYoteibiCheck.setImageResource(R.drawable.check_on);
                mYoteibiValue.setText(new SimpleDateFormat("yyyy 年 M 月 d 日").format(mYoteibi.getTime()));
                mGekkeiCheck.setImageResource(R.drawable.check_off);
                // Picking here makes 1 the active type and enables complete, even if a gekkei date
                // was picked earlier.
                mType = 1;
                mComplete.setEnabled(true);
            }
        }, mYoteibi.get(Calendar.YEAR), mYoteibi.get(Calendar.MONTH), mYoteibi.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    @OnClick(R.id.gekkei_button)
    public void clickGekkei(View view) {
        new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day_of_month) {
                mGekkei.set(Calendar.YEAR, year);
                mGekkei.set(Calendar.MONTH, month);
                mGekkei.set(Calendar.DAY_OF_MONTH, day_of_month);
                mGekkeiCheck.setImageResource(R.drawable.check_on);
                mGekkeiValue.setText(new SimpleDateFormat("yyyy 年 M 月 d 日").format(mGekkei.getTime()));
                mYoteibiCheck.setImageResource(R.drawable.check_off);
                mType = 0;
                mComplete.setEnabled(true);
            }
        }, mGekkei.get(Calendar.YEAR), mGekkei.get(Calendar.MONTH), mGekkei.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    @OnClick(R.id.complete)
    public void clickComplete(View view) {
        // Stores the type first, then only the date that matches it.
        NinshinKVS.setYoteibiType(mType);
        if (mType == 1) {
            NinshinKVS.setSyussan(mYoteibi.getTime());
        } else if (mType == 0) {
            NinshinKVS.setGekkei(mGekkei.getTime());
        }

        addChild();

        // Marks the memory dialog for the current month as already seen, so
        // HomeFragment.showMessage skips it for that month.
        checkMemoryNinshin(view.getContext());

        ((MainActivity) getActivity()).goNext(MainActivity.MODE_HOME_FIRST);
    }

    /**
     * Uses the same week-to-t formula and key as HomeFragment.showMessage, plus the condition that
     * the second value of getKeikaMonthAndDay is not 0. Example: a converted month of 2 gives t =
     * 4 and sets memory_ninshin4.
     */
    public static void checkMemoryNinshin(Context context) {
        int week =  YoteibiUtil.getKeikaWeek() == 0 ? 4 : YoteibiUtil.getKeikaWeek();
        int t = TaijiUtil.getMonthFromWeeks(week) + 2;
        if (NinshinKVS.getBirthday() == null && t > 2 && t < 12 && YoteibiUtil.getKeikaMonthAndDay().second != 0) {
            SharedPreferenceUtils.saveBoolean(context, "memory_ninshin" + t, true);
        }
    }

    private void addChild() {

        int childId;

        Child child = new Child();
        child.setYoteibiType(mType);
        if (mType == 1) {
            child.setYoteibi(mYoteibi.getTimeInMillis());
        } else if (mType == 0) {
            child.setGekkeibi(mGekkei.getTimeInMillis());
        }

        AppDatabase2 db = new AppDatabase2(getContext());
        // The id returned by saveChild becomes selected_child, which HomeFragment.getChildName
        // reads.
        childId = db.saveChild(child);
        SharedPreferenceUtils.saveInt(getContext(), "selected_child", childId);
    }
}
