/*
 * Shows a borderless, full-width sharing dialog with close, today-photo and AR-photo buttons, and
 * reports the chosen action to its target fragment. onCreateDialog builds the dialog, binds the
 * click methods through ButterKnife and resolves the listener. Each click handler dismisses the
 * dialog first and then notifies the listener if one exists.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.fenvelin.android.ninshin.R;

public class HomeShareDialog extends DialogFragment {

    private Dialog mDialog;
    private HomeShareDialogListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_home_share);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(false);
        // Must follow setContentView, because binding looks up the three buttons inside the
        // dialog's content.
        ButterKnife.bind(this, mDialog);
        // The target fragment must implement HomeShareDialogListener or this cast throws. With no
        // target fragment, the listener stays null and clicks only dismiss the dialog.
        listener = (HomeShareDialogListener) getTargetFragment();
        return mDialog;
    }

    @OnClick(R.id.close_button)
    public void clickClose(View v) {
        // Dismissal happens before the callback, so the listener runs with the dialog already
        // closing.
        mDialog.dismiss();
        if (listener != null) {
            listener.closed();
        }
    }

    @OnClick(R.id.today_photo)
    public void clickTodayPhoto(View v) {
        mDialog.dismiss();
        if (listener != null) {
            listener.todayPhoto();
        }
    }

    @OnClick(R.id.ar_photo)
    public void clickArPhoto(View v) {
        mDialog.dismiss();
        if (listener != null) {
            listener.arPhoto();
        }
    }

    public interface HomeShareDialogListener {
        public void closed();

        public void todayPhoto();

        public void arPhoto();
    }
}
