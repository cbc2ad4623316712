/*
 * Walks the user through recording a birth: a yes/no confirmation, then a date picker that starts
 * at today, then a refresh of the parent screen. The picked date is stored with
 * NinshinKVS.setBirthday; if the picker is cancelled, the current time is stored instead.
 * showBirthdayScreen then calls AlarmController.set and, when the RootFragment it finds is a
 * PapaFragment, calls showAfter on it. The class is a plain object rather than a fragment, so it
 * relies on the context and fragment given to its constructor.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.RootFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaFragment;
import jp.co.fenvelin.android.ninshin.receiver.AlarmController;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

public class UmaretaDialog {
    private Fragment fragment;
    public UmaretaDialog(Context context, Fragment fragment) {
        this.fragment = fragment;
        this.context = context;
    }

    private Context context = null;
    public void show() {
        showConfirm();
    }

    private void showConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("赤ちゃんが産まれたよ！");
        builder.setPositiveButton("産まれた", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int id) {
                showBirthday();
            }
        });
        // A null listener just closes the dialog, and nothing is saved.
        builder.setNegativeButton("まだだよ", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showBirthday() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                context,
                R.style.MyDatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // A fresh Calendar keeps the current time of day, and only year, month and
                        // day are replaced with the picked values; month is zero-based, as
                        // DatePicker supplies it.
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.set(Calendar.YEAR, year);
                        calendar2.set(Calendar.MONTH, month);
                        calendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        NinshinKVS.setBirthday(calendar2.getTime());
                        showBirthdayScreen();
                    }
                }
                ,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Cancelling the picker still stores a birthday, using the current moment, so backing out
        // after confirming does not leave the birth unrecorded.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                NinshinKVS.setBirthday(new Date());
                showBirthdayScreen();
            }
        });
        dialog.show();
    }

    private void showBirthdayScreen() {
        AlarmController.set(fragment.getActivity());
        // Looks first for a fragment tagged rootFragment in the fragment's manager, then falls
        // back to the parent and then the grandparent.
        RootFragment rootFragment = (RootFragment) fragment.getFragmentManager().findFragmentByTag("rootFragment");
        if (null == rootFragment) {
            if (fragment.getParentFragment() instanceof RootFragment) {
                rootFragment = (RootFragment) fragment.getParentFragment();
            } else if (fragment.getParentFragment().getParentFragment() instanceof RootFragment) {
                rootFragment = (RootFragment) fragment.getParentFragment().getParentFragment();
            }
        }
        // A root of any other type is left unchanged.
        if (rootFragment instanceof PapaFragment) {
            ((PapaFragment) rootFragment).showAfter();
        }
    }
}
