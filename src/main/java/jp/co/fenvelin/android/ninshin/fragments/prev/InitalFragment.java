/*
 * First-time setup screen that collects either a yoteibi date or a gekkei date, kept in two
 * Calendar fields created when the view is built. Each picker updates its own field and shows the
 * formatted date. It swaps the check marks so only the latest choice is checked, and enables the
 * complete button. On complete, the choice goes into NinshinKVS and a Child record is saved in
 * AppDatabase2 and marked selected. checkMemoryNinshin may then set a flag, and the parent
 * RootFragment is told this child screen finished.
 */
package jp.co.fenvelin.android.ninshin.fragments.prev;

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
import jp.co.fenvelin.android.ninshin.core.AbstractChildFragment;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.RootFragment;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.TaijiUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class InitalFragment extends AbstractChildFragment {
    @BindView(R.id.complete)
    View mComplete;
    @BindView(R.id.yoteibi)
    ImageView mYoteibiCheck;
    @BindView(R.id.yoteibi_value)
    TextView mYoteibiValue;
    @BindView(R.id.gekkei)
    ImageView mGekkeiCheck;
    @BindView(R.id.gekkei_value)
    TextView mGekkeiValue;

    /**
     * Null until onCreateViewLogicSub runs; the pickers dereference them, so they rely on the view
     * having been created.
     */
    private Calendar mYoteibi = null;
    private Calendar mGekkei = null;
    /**
     * -1 until a date is picked, then 1 for the yoteibi choice or 0 for the gekkei choice.
     */
    private int mType = -1;

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_ninshin_config_first);
    }

    public static InitalFragment newInstance() {
        return new InitalFragment();
    }

    @OnClick(R.id.yoteibi_button)
    public void clickYoteibi(View view) {
        DatePickerDialog dlg = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Mutates the shared field, so reopening the picker starts from the last chosen
                // date. The time of day stays as it was when the Calendar was created.
                mYoteibi.set(Calendar.YEAR, year);
                mYoteibi.set(Calendar.MONTH, month);
                mYoteibi.set(Calendar.DAY_OF_MONTH, day);

                mYoteibiCheck.setImageResource(R.drawable.check_on);
                mYoteibiValue.setText(new SimpleDateFormat("yyyy 年 M 月 d 日").format(mYoteibi.getTime()));

                // Only the most recent pick counts: the other check mark is cleared and mType is
                // overwritten, though the other Calendar keeps its value.
                mGekkeiCheck.setImageResource(R.drawable.check_off);

                mType = 1;
                mComplete.setEnabled(true);
            }
        }, mYoteibi.get(Calendar.YEAR), mYoteibi.get(Calendar.MONTH), mYoteibi.get(Calendar.DATE));

        dlg.show();
    }

    @OnClick(R.id.gekkei_button)
    public void clickGekkei(View view) {
        DatePickerDialog dlg = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                mGekkei.set(Calendar.YEAR, year);
                mGekkei.set(Calendar.MONTH, month);
                mGekkei.set(Calendar.DAY_OF_MONTH, day);

                mGekkeiCheck.setImageResource(R.drawable.check_on);
                mGekkeiValue.setText(new SimpleDateFormat("yyyy 年 M 月 d 日").format(mGekkei.getTime()));

                mYoteibiCheck.setImageResource(R.drawable.check_off);

                mType = 0;
                mComplete.setEnabled(true);
            }
        }, mGekkei.get(Calendar.YEAR), mGekkei.get(Calendar.MONTH), mGekkei.get(Calendar.DATE));

        dlg.show();
    }

    @OnClick(R.id.complete)
    public void clickComplete(View view) {
        // Only the date matching mType is written to NinshinKVS; the other stored date is left as
        // it was.
        NinshinKVS.setYoteibiType(mType);

        if (mType == 1) {
            NinshinKVS.setSyussan(mYoteibi.getTime());
        } else if (mType == 0) {
            NinshinKVS.setGekkei(mGekkei.getTime());
        }

        // NinshinKVS values are stored first, then the Child record, then checkMemoryNinshin runs.
        // Only after that is the parent notified with this class's name.
        addChild();
        checkMemoryNinshin(view.getContext());

        RootFragment rootFragment = (RootFragment)getParentFragment();
        rootFragment.onFinishChild(getClass().getName());
    }

    @Override
    protected View onCreateViewLogicSub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_initial, container, false);

        ButterKnife.bind(this, view);

        mYoteibi = Calendar.getInstance();
        mGekkei = Calendar.getInstance();

        return view;
    }

    /**
     * A keikaWeek of 0 is replaced by 4. If getMonthFromWeeks returned 3, ninshinNo would be 5.
     * The flag "memory_ninshin5" is then saved only when no birthday is stored, ninshinNo lies in
     * 3..11, and the second value of getKeikaMonthAndDay is non-zero.
     */
    public static void checkMemoryNinshin(Context context) {
        int keikaWeek = YoteibiUtil.getKeikaWeek();
        if (keikaWeek == 0) keikaWeek = 4;
        int ninshinNo = TaijiUtil.getMonthFromWeeks(keikaWeek) + 2;

        // True exactly when no birthday is stored.
        boolean sumitaNinshin = (NinshinKVS.getBirthday() == null)? true: false;
        if (sumitaNinshin && (ninshinNo > 2) && (ninshinNo < 12)) {
            int day = YoteibiUtil.getKeikaMonthAndDay().second;
            if (day != 0) {
                SharedPreferenceUtils.saveBoolean(context, "memory_ninshin" + ninshinNo, true);
            }
        }

    }

    /**
     * Builds a Child from the current choice: type 1 stores mYoteibi in milliseconds, and any
     * other type stores mGekkei. The id returned by saveChild is saved under "selected_child".
     */
    private void addChild() {
        Child child = new Child();
        child.setYoteibiType(mType);
        if (mType == 1) {
            child.setYoteibi(mYoteibi.getTimeInMillis());
        } else {
            child.setGekkeibi(mGekkei.getTimeInMillis());
        }

        AppDatabase2 db = new AppDatabase2(getContext());
        int childId = db.saveChild(child);
        SharedPreferenceUtils.saveInt(getContext(), "selected_child", childId);
    }
}
