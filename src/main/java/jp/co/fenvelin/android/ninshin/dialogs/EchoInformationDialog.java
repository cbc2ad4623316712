/*
 * Builds a titled alert with a message and one OK button. The OK listener is null, so a tap only
 * closes the dialog.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Explains the echo album the first time it is opened.
 */
public class EchoInformationDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireActivity throws an IllegalStateException if the fragment is not attached when the
        // dialog is built.
        return new AlertDialog.Builder(requireActivity())
                .setTitle("エコー写真アルバム")
                .setMessage("妊娠した月ごとに、エコー写真をフレームに入れて残せます。\n月の枠をタップしてはじめましょう。")
                .setPositiveButton(R.string.common_ok, null)
                .create();
    }
}
