/*
 * Login dialog with email and password fields. It checks that both are filled, then calls
 * LornelioApi.login with itself as the callback listener. On success it stores the credentials in
 * NinshinKVS, calls AppDatabase.CheckUserAccount, shows a toast, dismisses itself and notifies the
 * hosting activity; on failure it shows the message in an alert.
 */
package backup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

import org.json.JSONException;

public class LornelioLoginDialogFragment extends DialogFragment implements LornelioApi.LornelioApiCallbackListener {

    public interface EventListener {
        void loginSccessed();
    }

    private EventListener listener;

    @BindView(R.id.login_id)
    EditText mLoginIdForm;
    @BindView(R.id.login_password)
    EditText mLoginPasswordForm;

    public static LornelioLoginDialogFragment newInstance() {
        return new LornelioLoginDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogfragment_login);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binds fields and click handlers against the dialog's content, since this fragment builds
        // a plain Dialog rather than inflating a view in onCreateView.
        ButterKnife.bind(this, dialog);
        // The hosting activity must implement EventListener, or this cast throws when the dialog
        // is created.
        listener = (EventListener) getActivity();
        return dialog;
    }

    @OnClick(R.id.cancel_button)
    public void clickCancel(View view) {
        dismiss();
    }

    @OnClick(R.id.login_button)
    public void clickLogin(View view) {
        // Only emptiness is checked; an empty field stops here with a toast and no request.
        if (mLoginIdForm.getText().length() == 0) {
            Toast.makeText(getActivity(), "メールアドレスを入力してください", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mLoginPasswordForm.getText().length() == 0) {
            Toast.makeText(getActivity(), "パスワードを入力してください", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            LornelioApi.login(getActivity(), mLoginIdForm.getText().toString(), mLoginPasswordForm.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successed(String url) {
        // The fields are read again when the reply arrives, so the stored values are whatever they
        // hold at that moment.
        String loginId = mLoginIdForm.getText().toString();
        String loginPassword = mLoginPasswordForm.getText().toString();
        NinshinKVS.setLoginUserId(loginId);
        NinshinKVS.setLoginUserPassword(loginPassword);

        AppDatabase appDatabase = new AppDatabase(getContext());
        appDatabase.CheckUserAccount(loginId, loginPassword);

        Toast.makeText(getContext(), "ログインしました", Toast.LENGTH_LONG).show();
        dismiss();
        // The activity is notified only after the dialog is dismissed.
        listener.loginSccessed();
    }

    @Override
    public void failed(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
}
