/*
 * Screen that restores a user's diary and checkup data from a remote backup account. On creation
 * and after each login or logout, init hides the restore and logout buttons and opens
 * LornelioLoginDialogFragment while the stored user id is "-"; the dialog reports success through
 * loginSccessed, which runs init again. A restore tap logs in to the remote API with the stored
 * credentials and looks up the local account id. It then asks for confirmation and starts the
 * BackupLoadKenshin worker thread with its own progress dialog.
 */
package backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.FragmentPerformanceTracer;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

import org.json.JSONException;

public class BackupActivity extends AppCompatActivity implements LornelioLoginDialogFragment.EventListener{

    /**
     * Started in onCreate and stopped in onDestroy, so the trace spans the activity's lifetime.
     */
    private FragmentPerformanceTracer  performanceTracer = new FragmentPerformanceTracer();

    @BindView(R.id.restore_button)
    TextView  restoreButton;
    @BindView(R.id.logout_button)
    TextView logoutButton;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        performanceTracer.start(this);

        setContentView(R.layout.activity_backup);

        // Binding must follow setContentView so the ids can be found, and must precede init, which
        // uses restoreButton and logoutButton.
        ButterKnife.bind(this);

        init();

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme
        // colour; the colour chosen depends on whether the stored profile is the papa one.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            if(NinshinKVS.isPapa()){
                window.setStatusBarColor(ContextCompat.getColor(this,R.color.papa_status_bar));
            }else{
                window.setStatusBarColor(ContextCompat.getColor(this,R.color.mama_status_bar));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        performanceTracer.stop(this);
    }

    @OnClick(R.id.restore_button)
    public void clickRestore(View view){
        backup(BACKUP_MODE_DOWNLOAD);
    }

    @OnClick(R.id.logout_button)
    public void clickLogout(View view){
        // Storing "-" for both id and password is what isLogin reads as logged out, so the init
        // call below hides the buttons and reopens the login dialog.
        NinshinKVS.setLoginUserId("-");
        NinshinKVS.setLoginUserPassword("-");
        Toast.makeText(getApplicationContext(),"ログアウトしました",Toast.LENGTH_LONG).show();
        init();
    }

    private void init(){
        if(! isLogin()){//ログインしていない
            LornelioLoginDialogFragment login = new LornelioLoginDialogFragment();
            login.show(getSupportFragmentManager(), login.getClass().getSimpleName());

            restoreButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }else{
            restoreButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logged in means a stored user id other than the "-" marker written on logout.
     */
    private static boolean isLogin(){
        return (!NinshinKVS.getLoginUserId().equals("-"));
    }

    @Override
    public void loginSccessed() {
        init();
    }

    /**
     * Only BACKUP_MODE_DOWNLOAD leads to work; the restore button is the sole caller of backup and
     * passes it.
     */
    private static final int BACKUP_MODE_UPLOAD = 0;         //アップロード
    private static final int BACKUP_MODE_DOWNLOAD = 1;         //ダウンロード

    /**
     * Each restore logs in again with the stored id and password before anything is downloaded.
     * The progress dialog covers only that login call and is dismissed on success, on failure, or
     * when starting the call throws.
     */
    private void backup(final int mode){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.show();
        try {
            LornelioApi.login(this,
                    NinshinKVS.getLoginUserId(),
                    NinshinKVS.getLoginUserPassword(),
                    new LornelioApi.LornelioApiCallbackListener() {
                        @Override
                        public void successed(String result) {
                            dialog.dismiss();

                                AppDatabase dbHelper = new AppDatabase(getApplicationContext());
                                // Maps the remote login to the id of the matching local account;
                                // this id travels through the restore chain so restored records
                                // are saved under it.
                                int user_account_id = dbHelper.CheckUserAccount(NinshinKVS.getLoginUserId(), NinshinKVS.getLoginUserPassword());

                                // Uses the session id stored in NinshinKVS rather than the
                                // callback's result string.
                                DialogBackupSave(BackupActivity.this, NinshinKVS.getLornelioSession(), user_account_id, mode);
                        }

                        @Override
                        public void failed(String result) {
                            dialog.dismiss();

                            CommonUtil.showErrorDialog(BackupActivity.this,getString(R.string.error_transmission));
                        }
                    });
        }catch(IOException | JSONException e){
            e.printStackTrace();
            dialog.dismiss();
            CommonUtil.showErrorDialog(BackupActivity.this,getString(R.string.error_transmission));
        }
    }

    /**
     * The last point where the user can back out; Cancel closes the dialog and starts nothing.
     */
    private void DialogBackupSave(final Context context, final String session_id, final int user_account_id, final int mode) {
        new AlertDialog.Builder(context)
                .setMessage("日記・健診予定のデータの復元を行います。\n復元には時間がかかる場合があります。\n通信環境の良い場所で行ってください。")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(mode == BACKUP_MODE_UPLOAD) {
                            // アップロードはここでは行わない
                        }else if (mode == BACKUP_MODE_DOWNLOAD){
                            // Created on the main thread when OK is pressed, so the worker thread
                            // can post UI updates back through it.
                            Handler handler = new Handler();
                            ProgressDialog prog = new ProgressDialog(context);
                            prog.setMessage(BackupLoadKenshin.message);
                            prog.show();
                            BackupLoadKenshin output = new BackupLoadKenshin(context,  handler, prog, session_id, user_account_id);
                            output.start();
                        }
                    }
                })
                .setNegativeButton("キャンセル", null)
                .show();
    }

}
