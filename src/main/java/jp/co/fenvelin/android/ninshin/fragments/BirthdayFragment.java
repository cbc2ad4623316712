/*
 * Shows the stored birthday in a DatePicker and writes each change straight back to NinshinKVS. A
 * reset button asks for confirmation before it removes the birthday. onCreateViewLogicSub inflates
 * the layout, binds the views with ButterKnife, initializes the picker from
 * NinshinKVS.getBirthday, and tints the background for papa or mama mode. After a reset, the
 * parent RootFragment's goBack leaves this screen.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AbstractChildFragment;
import jp.co.fenvelin.android.ninshin.core.RootFragment;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

public class BirthdayFragment extends AbstractChildFragment {
    @BindView(R.id.birthday)
    DatePicker birthday;

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_birthday);
    }

    public static BirthdayFragment newInstance() {
        BirthdayFragment fragment = new BirthdayFragment();
        return fragment;
    }

    @OnClick(R.id.reset)
    public void clickReset(View view) {
        // Nothing is removed until the positive button is pressed; the negative button only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.birthday_reset_dialog_message);
        builder.setPositiveButton(R.string.birthday_reset_dialog_ok, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int id) {
                // The parent fragment must be a RootFragment; otherwise the cast on the next line
                // throws.
                NinshinKVS.removeBirthday();
                ((RootFragment) getParentFragment()).goBack();
            }
        });
        builder.setNegativeButton(R.string.birthday_reset_dialog_cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected View onCreateViewLogicSub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootLayout = inflater.inflate(R.layout.fragment_birthday, container, false);
        ButterKnife.bind(this, rootLayout);

        // The picker starts at the stored birthday, so NinshinKVS.getBirthday must return non-null
        // here, because Calendar.setTime throws on null.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(NinshinKVS.getBirthday());
        birthday.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // Starts from the stored value rather than now, so the stored time of day
                        // is kept and only the date fields change. For example, a stored 10:30 on
                        // the 5th that is moved to the 7th stays at 10:30.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(NinshinKVS.getBirthday());
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        NinshinKVS.setBirthday(calendar.getTime());
                    }
                }
        );

        setPapaModeImages(rootLayout, NinshinKVS.isPapa());

        return rootLayout;
    }

    private void setPapaModeImages(View rootLayout, boolean isPapa) {
        View backgroud = rootLayout.findViewById(R.id.background);
        // Uses light_cyan in papa mode and light_pink otherwise.
        backgroud.setBackgroundResource(isPapa ? R.color.light_cyan : R.color.light_pink);
    }

}
