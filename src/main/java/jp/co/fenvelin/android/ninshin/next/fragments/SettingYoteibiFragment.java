/*
 * Lets the user set one of two dates for the Child passed in under "child_data": a yoteibi date or
 * a gekkeibi date, each picked in a DatePickerDialog. onCreateView reads the child and shows the
 * date its yoteibi type selects. It locks both buttons once the child has a nonzero birthday.
 * Picking a date writes it into the Child, zeroes the other date and sets the type (1 for yoteibi,
 * 0 for gekkeibi). It then saves the child through SettingBabyFragment and refreshes the stored
 * pregnancy data when this child is the selected one. Back, by button or key, reports RESULT_OK to
 * the target fragment and pops the back stack.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class SettingYoteibiFragment extends AbstractFragment {
    private View rootView;
    private Child mChild;
    /**
     * Working calendars for the two pickers, created in onCreateView, so clickYoteibi and
     * clickGekkei depend on onCreateView having run first.
     */
    private Calendar mYoteibi = null;
    private Calendar mGekkei = null;

    @BindView(R.id.yoteibi) ImageView mYoteibiCheck;
    @BindView(R.id.yoteibi_value) TextView mYoteibiValue;

    @BindView(R.id.gekkei) ImageView mGekkeiCheck;
    @BindView(R.id.gekkei_value) TextView mGekkeiValue;
    @BindView(R.id.yoteibi_button) RelativeLayout mYoteibiButton;
    @BindView(R.id.gekkei_button) RelativeLayout mGekkeibiButton;

    /**
     * clickBack returns its result through the target fragment and request code; the Child travels
     * serialized under "child_data", the key onCreateView reads back.
     */
    public static SettingYoteibiFragment newInstance(Fragment targetFragment, int request_code, Child child) {
        Bundle args = new Bundle();
        args.putSerializable("child_data", child);

        SettingYoteibiFragment fragment = new SettingYoteibiFragment();
        fragment.setTargetFragment(targetFragment, request_code);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.next_fragment_setting_yoteibi, container, false);
        ButterKnife.bind(this, rootView);

        // getArguments() holds "child_data" only when the fragment was built through newInstance;
        // the Child read here is what the pickers edit and pass to saveChild.
        mChild = (Child)getArguments().getSerializable("child_data");

        mYoteibi = Calendar.getInstance();
        mGekkei = Calendar.getInstance();

        //すでに登録済みの場合は設定変更をさせない
        if(mChild.getBirthday() != 0){
            // In this branch neither date view is filled in, so the check images and date texts
            // keep whatever the layout defines.
            mYoteibiButton.setClickable(false);
            mGekkeibiButton.setClickable(false);
        }else {
            mYoteibiButton.setClickable(true);
            mGekkeibiButton.setClickable(true);

            // 0: 最終月経日から算出, 1: 出産予定日を直接指定
            if(mChild.getYoteibiType() == 0){
                mGekkei.setTimeInMillis(mChild.getGekkeibi());
                setGekkeibiView();
            }else if(mChild.getYoteibiType() == 1){
                mYoteibi.setTimeInMillis(mChild.getYoteibi());
                setYoteibiView();
            }
        }

        //バックボタン押下時
        rootView.setFocusableInTouchMode(true);
        // Focusable in touch mode plus requestFocus lets the root view receive key events, so the
        // listener below sees the back key.
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_UP is handled, so one press calls clickBack once instead of on both
                // key down and key up.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    clickBack(view);
                    return true;
                }
                return false;
            }
        });


        return rootView;
    }


   @OnClick(R.id.back)
    public void clickBack(View view){
        Fragment target = getTargetFragment();
        if (target != null) {
            // The result carries no Intent, so nothing about the chosen date is handed back
            // through this call.
            target.onActivityResult(getTargetRequestCode(), AppCompatActivity.RESULT_OK, null);
        }
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.yoteibi_button)
    public void clickYoteibi(View view){

        // A stored value of 0 means no date yet, so the picker opens on today; otherwise it opens
        // on the stored date.
        if(mChild.getYoteibi() != 0){
            mYoteibi.setTimeInMillis(mChild.getYoteibi());
        }else{
            Calendar now = Calendar.getInstance();
            mYoteibi.setTimeInMillis(now.getTimeInMillis());
        }

        DatePickerDialog yoteibi_dialog = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day are replaced, so the time of day from the stored millis
                // or from "now" stays in the saved value; DatePicker and Calendar both use 0-based
                // months, so month passes through unchanged.
                mYoteibi.set(Calendar.YEAR , year);
                mYoteibi.set(Calendar.MONTH, month);
                mYoteibi.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                setYoteibiView();

                mChild.setYoteibi(mYoteibi.getTimeInMillis());
                // Clearing gekkeibi keeps only one date stored at a time, matching type 1.
                mChild.setGekkeibi(0);
                mChild.setYoteibiType(1);
                SettingBabyFragment.saveChild(mChild, getContext());

                // With no stored selection the default -1 is compared against the child's id.
                if(SharedPreferenceUtils.getInt(getActivity(), "selected_child", -1) == mChild.getId()){
                    SettingBabyListFragment.updateNinshinKVS(getActivity(), mChild);
                }
            }
        }, mYoteibi.get(Calendar.YEAR), mYoteibi.get(Calendar.MONTH), mYoteibi.get(Calendar.DATE));

        yoteibi_dialog.show();


    }

    @OnClick(R.id.gekkei_button)
    public void clickGekkei(View view){

        if(mChild.getGekkeibi() != 0){
            mGekkei.setTimeInMillis(mChild.getGekkeibi());
        }else{
            Calendar now = Calendar.getInstance();
            mGekkei.setTimeInMillis(now.getTimeInMillis());
        }


        DatePickerDialog gekkei_dialog = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mGekkei.set(Calendar.YEAR , year);
                mGekkei.set(Calendar.MONTH, month);
                mGekkei.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                setGekkeibiView();

                // Mirror of the yoteibi path: yoteibi is cleared to 0 and type 0 is set.
                mChild.setYoteibi(0);
                mChild.setGekkeibi(mGekkei.getTimeInMillis());
                mChild.setYoteibiType(0);
                SettingBabyFragment.saveChild(mChild, getContext());

                if(SharedPreferenceUtils.getInt(getActivity(), "selected_child", -1) == mChild.getId()){
                    SettingBabyListFragment.updateNinshinKVS(getActivity(), mChild);
                }
            }
        }, mGekkei.get(Calendar.YEAR), mGekkei.get(Calendar.MONTH), mGekkei.get(Calendar.DATE));

        gekkei_dialog.show();

    }

    //月経にチェックを入れる時の表示
    private void setGekkeibiView(){
        // Turns this check on and the yoteibi check off, so at most one of the pair shows as
        // checked; setYoteibiView does the reverse.
        mGekkeiCheck.setImageResource(R.drawable.check_on);

        // Built with the default locale and time zone; "M" and "d" are unpadded, so single-digit
        // months and days show as one digit.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy 年 M 月 d 日");
        mGekkeiValue.setText(dateFormat.format(mGekkei.getTime()));

        mYoteibiCheck.setImageResource(R.drawable.check_off);
    }

    private void setYoteibiView(){
        mYoteibiCheck.setImageResource(R.drawable.check_on);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy 年 M 月 d 日");
        mYoteibiValue.setText(dateFormat.format(mYoteibi.getTime()));

        mGekkeiCheck.setImageResource(R.drawable.check_off);
    }
}
