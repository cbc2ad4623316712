/*
 * Runs a short chain of dialogs for recording a birth: a yes/no confirmation, then a date picker
 * for the selected child's birthday, then the follow-up screen. Choosing a date saves that date,
 * while cancelling the picker saves the current moment instead. Both paths save the child, call
 * updateNinshinKVS and end in showBirthdayScreen. That last step notifies the listener, sets
 * alarms, and either pushes a congratulations fragment or hands over to a PapaFragment root.
 */
package jp.co.fenvelin.android.ninshin.next.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.core.RootFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaFragment;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.next.fragments.CongratsSyussanFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.SettingBabyFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.SettingBabyListFragment;
import jp.co.fenvelin.android.ninshin.receiver.AlarmController;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class UmaretaDialog {
    private final Context context;
    private final Fragment fragment;
    private final Listener listener;

    public interface Listener {
        public void clicked();
    }

    public UmaretaDialog(Context context, Fragment fragment, final Listener listener) {
        this.fragment = fragment;
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        showConfirm();
    }

    /**
     * The negative button has no handler, so declining just closes the dialog and nothing is
     * saved.
     */
    private void showConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("赤ちゃんが産まれたよ！");
        builder.setPositiveButton("産まれた", (dialog, which) -> {
            showBirthday();
        });
        builder.setNegativeButton("まだだよ", null);
        builder.create().show();
    }

    private void showBirthday() {
        PRAnalytics.getInstance().sendScreen("ホーム_お誕生日設定");
        // The child is looked up by the id stored under "selected_child", with -1 when none is
        // stored.
        int selectedId = SharedPreferenceUtils.getInt(context, "selected_child", -1);
        Child child = new AppDatabase2(context).getChildById(selectedId);
        final Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date. Month is zero-based in both the picker and Calendar,
        // so it passes straight through.
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.MyDatePickerDialogTheme,
                (view, year, month, dayOfMonth) -> {
                    // Starts from now, so the saved birthday keeps the current time of day:
                    // picking 5 March at 14:30 stores 5 March 14:30.
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.set(Calendar.YEAR, year);
                    selectedDate.set(Calendar.MONTH, month);
                    selectedDate.set(Calendar.DATE, dayOfMonth);
                    child.setBirthday(selectedDate.getTimeInMillis());
                    SettingBabyFragment.saveChild(child, context);
                    SettingBabyListFragment.updateNinshinKVS(context, child);
                    showBirthdayScreen();
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Dismissing the picker without choosing still records a birth, dated now.
        dialog.setOnCancelListener(dialog1 -> {
            child.setBirthday(new Date().getTime());
            SettingBabyFragment.saveChild(child, context);
            SettingBabyListFragment.updateNinshinKVS(context, child);
            showBirthdayScreen();
        });
        dialog.show();
    }

    private void showBirthdayScreen() {
        // The listener is notified before the alarm and navigation steps.
        if (listener != null) {
            listener.clicked();
        }
        AlarmController.set(fragment.getActivity());

        RootFragment rootFragment = (RootFragment) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("rootFragment");
        // With no fragment tagged "rootFragment", the congratulations screen is added over the
        // activity content and put on the back stack. A PapaFragment root gets showAfter instead,
        // and any other RootFragment type gets neither.
        if (rootFragment == null) {
            fragment.requireActivity().getSupportFragmentManager()
                    .beginTransaction().add(android.R.id.content,
                    CongratsSyussanFragment.newInstance())
                    .addToBackStack(null).commit();
        } else if (rootFragment instanceof PapaFragment) {
            ((PapaFragment) rootFragment).showAfter();
        }
    }
}
