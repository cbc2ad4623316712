/*
 * Lets the user view and change two dates stored in NinshinKVS: syussan, set through the yoteibi
 * field, and gekkei. Picking either date stores it and records which one was chosen as the yoteibi
 * type (1 for syussan, 0 for gekkei). It then re-sets alarms through AlarmController and redraws
 * with showConfig. When a birthday is already stored, both date fields are locked. A change button
 * that hands over to the parent's showBirthday is shown instead. Colours switch between two themes
 * by the papa flag.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AbstractChildFragment;
import jp.co.fenvelin.android.ninshin.core.RootFragment;
import jp.co.fenvelin.android.ninshin.receiver.AlarmController;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

public class WeekFragment extends AbstractChildFragment {

    @BindView(R.id.yoteibi)
    TextView mYoteibi;
    @BindView(R.id.gekkei)
    TextView mGekkei;
    @BindView(R.id.change_button)
    View mChangeButton;
    @BindView(R.id.change_hint)
    View mChangeHint;

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_ninshin_config_first);
    }

    public static WeekFragment newInstance() {
        return new WeekFragment();
    }

    @OnClick(R.id.yoteibi)
    public void clickYoteibi(View view) {
        // The picker opens on the stored syussan date, or on today when none is stored. This local
        // Calendar shadows the mYoteibi field.
        Calendar mYoteibi = Calendar.getInstance();
        if (NinshinKVS.getSyussan() != null) mYoteibi.setTime(NinshinKVS.getSyussan());

        DatePickerDialog dlg = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, (datePicker, year, month, day) -> {
            // Starting from getInstance keeps the current time of day; only year, month and day
            // come from the picker. Both use the same zero-based month, so no offset is needed.
            Calendar selectDate = Calendar.getInstance();
            selectDate.set(Calendar.YEAR, year);
            selectDate.set(Calendar.MONTH, month);
            selectDate.set(Calendar.DAY_OF_MONTH, day);

            // Alarms are re-set only after both the type and the date have been stored.
            NinshinKVS.setYoteibiType(1);
            NinshinKVS.setSyussan(selectDate.getTime());
            AlarmController.set(getActivity());
            showConfig();
        }, mYoteibi.get(Calendar.YEAR), mYoteibi.get(Calendar.MONTH), mYoteibi.get(Calendar.DATE));

        dlg.show();
    }

    @OnClick(R.id.gekkei)
    public void clickGekkei(View view) {
        Calendar mGekkei = Calendar.getInstance();
        if (NinshinKVS.getGekkei() != null) mGekkei.setTime(NinshinKVS.getGekkei());

        DatePickerDialog dlg = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, (datePicker, year, month, day) -> {
            Calendar selectDate = Calendar.getInstance();
            selectDate.set(Calendar.YEAR, year);
            selectDate.set(Calendar.MONTH, month);
            selectDate.set(Calendar.DAY_OF_MONTH, day);

            // Same flow as clickYoteibi, but it stores type 0 and the gekkei date, leaving the
            // stored syussan untouched.
            NinshinKVS.setYoteibiType(0);
            NinshinKVS.setGekkei(selectDate.getTime());
            AlarmController.set(getActivity());
            showConfig();
        }, mGekkei.get(Calendar.YEAR), mGekkei.get(Calendar.MONTH), mGekkei.get(Calendar.DATE));

        dlg.show();
    }

    @OnClick(R.id.change_button)
    public void clickChange(View view) {
        RootFragment rootFragment = (RootFragment)getParentFragment();
        rootFragment.showBirthday();
    }

    @Override
    protected View onCreateViewLogicSub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week, container, false);

        ButterKnife.bind(this, view);

        // This runs after ButterKnife.bind. Attaching click listeners makes views clickable, so
        // turning clickability off must come afterwards to lock the two date fields once a
        // birthday exists.
        if (NinshinKVS.getBirthday() != null) {
            mChangeButton.setVisibility(View.VISIBLE);
            mChangeHint.setVisibility(View.VISIBLE);
            mYoteibi.setClickable(false);
            mGekkei.setClickable(false);
        } else {
            mChangeButton.setVisibility(View.GONE);
            mChangeHint.setVisibility(View.GONE);
            mYoteibi.setClickable(true);
            mGekkei.setClickable(true);
        }

        setPapaModeImages(view, NinshinKVS.isPapa());

        showConfig();

        return view;
    }

    private void setPapaModeImages(View view, boolean isPapa) {
        view.findViewById(R.id.background).setBackgroundResource(isPapa ? R.color.light_cyan: R.color.light_pink);

        mChangeButton.setBackgroundResource(isPapa ? R.drawable.selector_button_menu01_papa: R.drawable.selector_button_menu01);
    }

    /**
     * Both fields are reset to the off background first, so only the one matching the stored type
     * is highlighted; a type other than 0 or 1 highlights neither. Dates show as year, unpadded
     * month and unpadded day with 年, 月 and 日 separators. A missing date falls back to the button's
     * prompt string.
     */
    private void showConfig() {
        mYoteibi.setBackgroundResource(R.drawable.button_date_off);
        mGekkei.setBackgroundResource(R.drawable.button_date_off);

        if (NinshinKVS.getSyussan() != null) {
            mYoteibi.setText(new SimpleDateFormat("yyyy 年 M 月 d 日").format(NinshinKVS.getSyussan()));
        } else {
            mYoteibi.setText(R.string.ninshin_config_yoteibi_button);
        }

        if (NinshinKVS.getGekkei() != null) {
            mGekkei.setText(new SimpleDateFormat("yyyy 年 M 月 d 日").format(NinshinKVS.getGekkei()));
        } else {
            mGekkei.setText(R.string.ninshin_config_gekkei_button);
        }

        if (NinshinKVS.getYoteibiType() == 1) {
            mYoteibi.setBackgroundResource(R.drawable.button_date_on);
        } else if (NinshinKVS.getYoteibiType() == 0) {
            mGekkei.setBackgroundResource(R.drawable.button_date_on);
        }
    }

}
