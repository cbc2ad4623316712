/*
 * Runs the startup screen. onCreate records the start time, and onCreateViewLogic decides through
 * checkMigrate whether the old database must be copied into the new one. The first onResume then
 * starts either MigrateTask or, without a migration, AppInit and SaveUser. MigrateTask starts
 * AppInit and SaveUser only if the copy succeeded; otherwise it shows an error dialog whose OK
 * button ends the app. AppInit does the per-update setup, keeps the splash visible for at least
 * 1500 ms and then asks MainActivity to hide it. SaveUser registers the advertising ID with a
 * remote API, and getMamabKey then fetches a key and starts analytics.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAbstractFragment;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.core.PRAsyncTask;
import jp.co.fenvelin.android.ninshin.core.Util;
import jp.co.fenvelin.android.ninshin.fragments.prev.InitalFragment;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.CsvParser;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;
import jp.lornelio.lib.KNFirebaseUtil;
import jp.lornelio.lib.KNInitTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash Fragment
 */
public class SplashFragment extends PRAbstractFragment {

    /**
     * Set from checkMigrate when the view is created; onResume uses it to choose between the
     * migration path and the normal startup path.
     */
    private boolean check_migrate = false;

    /**
     * Set on the first onResume, so resuming again after a dialog or a return from the background
     * does not start the tasks a second time.
     */
    private boolean mTasksStarted = false;

    /**
     * Captured when the view is created; showHome and appFinish cast it to MainActivity.
     */
    private Activity mActivity;
    /**
     * Created in showProgressDialogWithTitle and dismissed when MigrateTask finishes.
     */
    private ProgressDialog progressDialog;

    private long mStartTime;

    @Override protected String getScreenName() {
        return getString(R.string.screen_boot);
    }

    public static SplashFragment newInstance() {
        SplashFragment fragment = new SplashFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppInit subtracts this from the current time to work out how much longer the splash must
        // stay visible.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected View onCreateViewLogic(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.next_fragment_splash, container, false);
        ButterKnife.bind(this,view);
        mActivity = getActivity();

        // check_migrate is computed here but read in onResume. onResume starts the tasks on the
        // first resume only.
        check_migrate = checkMigrate();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early on every resume after the first.
        if (mTasksStarted) {
            return;
        }
        mTasksStarted = true;
        // DB移行チェック
        if (check_migrate) {
            new MigrateTask().executeTask();
        } else {
            new AppInit().executeTask();
            new SaveUser().executeTask();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Only when NinshinKVS reports initialised does it clear the translucent status bar and
        // colour it: the papa ripple colour in papa mode, the primary dark colour otherwise.
        if (NinshinKVS.isInit()) {
            if (NinshinKVS.isPapa()) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorRipplePapa));
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    /**
     * アップデートメッセージチェック
     *
     */
    private boolean checkMigrate() {
        // Returns true only when the update message has not been shown yet, the stored version
        // code is non-empty and at most 106, and db_migrate_finished is false. For example, "100"
        // with the flag unset gives true, and "120" gives false. A code that is not numeric makes
        // Integer.parseInt throw.
        String updateMessageVersionCode = Util.getUpdateMessageVersionCode();
        // アップデートメッセージ
        boolean check_message = false;
        if (Util.checkUpdateMessageVersionCode(getActivity())) {
            // 既に表示済み
            check_message = false;

        } else if (updateMessageVersionCode != null && updateMessageVersionCode.length() > 0) {
            // ダイアログ表示対象か
            int version_code = Integer.parseInt(updateMessageVersionCode);
            check_message = true;

            if (version_code > 106) {
                check_message = false;

            } else if (SharedPreferenceUtils.getBoolean(getContext(), "db_migrate_finished", false)) {
                check_message = false;
            }
        }
        return check_message;
    }

    private void getMamabKey(String deviceId) {
        // A null deviceId, as returned by SaveUser when the activity is gone, does nothing.
        if (deviceId != null) {
            // Without a stored key, one is requested for the device, and the "user_key" from the
            // JSON reply is stored and sent as a user property before analytics starts. A reply
            // that does not parse is only logged, and analytics is not started.
            if (KNFirebaseUtil.getMamabKey(getContext()) == null) {
                KNInitTask.getMamabKey(deviceId, new KNInitTask.Listener() {
                    @Override
                    public void onComplete(String result) {
                        try {
                            String mamabKey = (new JSONObject(result)).getString("user_key");
                            KNFirebaseUtil.setMamabKey(getContext(), mamabKey);
                            PRAnalytics.getInstance().setUserProperty(getContext(), KNFirebaseUtil.getMode(), mamabKey,
                                    YoteibiUtil.getYoteibi(), NinshinKVS.getBirthday());
                            PRAnalytics.getInstance().googleAnalytics();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // With a key already stored, analytics starts at once.
                PRAnalytics.getInstance().googleAnalytics();
            }
        }
    }

    /**
     * The host activity has to be MainActivity, or the cast throws.
     */
    private void showHome() {
        ((MainActivity)mActivity).hideSplash();
    }

    private void appFinish() {
        ((MainActivity)mActivity).appFinish();
    }


    /**
     * DB移行処理
     */
    private String migrateDB() {

        // The tables of the new database are emptied first, so running the migration again does
        // not leave duplicate rows. The error string is returned when an import count differs from
        // the number of rows read or an import throws. The empty string that means success comes
        // back only after the new child's id is saved as selected_child.
        AppDatabase old = new AppDatabase(getContext());
        AppDatabase2 db = new AppDatabase2(getContext());

        db.deleteChildAll();
        db.deleteDiaryAll();
        db.deleteImageAll();
        db.deleteKenshinAll();

        // プロフィールをDBに
        int id = addChild(db);

        // 日記をDBに
        List<Diary> diaries = old.getDiaryAll();

        try {
            if (db.importDiary(id, diaries) != diaries.size()) {
                return getString(R.string.db_migrate_error);
            }
        } catch (Exception e) {
            return getString(R.string.db_migrate_error);
        }

        // 健診をDBに
        List<Kenshin> kenshins = old.getKinshinAll();
        try {
            if (db.importKenshin(id, kenshins) != kenshins.size()) {
                return getString(R.string.db_migrate_error);
            }
        } catch (Exception e) {
            return getString(R.string.db_migrate_error);
        }

        SharedPreferenceUtils.saveInt(getContext(),
                "selected_child", id);

        return "";
    }

    /**
     * ダイアログ表示
     *
     * @param message 表示メッセージ
     */
    private void showAlert(String message) {
        // The dialog has only an OK button, and pressing it ends the app through MainActivity.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(
                        getString(R.string.common_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                appFinish();
                            }
                        }).show();
    }

    /**
     * プロフィールをDBに登録
     *
     * @return 選択した赤ちゃんのid
     */
    private int addChild(AppDatabase2 db) {
        Child child = new Child();
        // A yoteibi type of 1 copies the stored birth date as the due date; any other value copies
        // the stored period date instead. Each date and the birthday are copied only when present,
        // and the id returned by saveChild is handed back.
        int migrate = NinshinKVS.getYoteibiType();
        child.setYoteibiType(migrate);
        if (migrate == 1) {
            Date date = NinshinKVS.getSyussan();
            if (date != null) {
                child.setYoteibi(date.getTime());
            }
        } else {
            Date date = NinshinKVS.getGekkei();
            if (date != null) {
                child.setGekkeibi(date.getTime());
            }
        }
        Date date = NinshinKVS.getBirthday();
        if (date != null){
            child.setBirthday(date.getTime());
        }
        return db.saveChild(child);


    }

    /**
     * プログレスダイアログ表示
     */
    private void showProgressDialogWithTitle() {
        // Not cancelable, so it blocks the screen until MigrateTask.onPostExecute dismisses it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("少々お待ち下さい。");
        progressDialog.setMessage("データを移行中です。");
        progressDialog.show();
    }

    private class SaveUser extends PRAsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Returns null when the activity is gone or finishing, so getMamabKey does nothing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return null;
            }

            String deviceId = null;
            String mamabApiPostContent = null;
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getActivity());
                SharedPreferences sharedPref = getActivity().getSharedPreferences("knp_app_user_info", Context.MODE_PRIVATE);
                deviceId = adInfo.getId();
                String userKey = sharedPref.getString("user_key", null);
                String userKeyVerifiedDeviceId = sharedPref.getString("uuid", null);

                URL mamabApiUrl = null;

                // With no stored user key, the device is registered with its advertising ID. With
                // a stored key whose verified uuid differs from the current ID, both values are
                // posted as a device change. When the stored uuid matches, nothing is posted.
                if (userKey == null) {
                    mamabApiUrl = new URL("https://service.example/api/v1/app_user");
                    mamabApiPostContent = "uuid=" + deviceId;
                } else if (!deviceId.equals(userKeyVerifiedDeviceId)) { // Preference に保存している user_key, uuid が現状と不一致
                    mamabApiUrl = new URL("https://service.example/api/v1/app_user/change_device");
                    mamabApiPostContent = "user_key=" + userKey + "&uuid=" + deviceId;
                }
                if (mamabApiPostContent != null) {

                    // The connection is wrapped by Firebase Performance Monitoring so the request
                    // is recorded.
                    HttpURLConnection mamabApiConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(mamabApiUrl.openConnection());
                    try {
                        mamabApiConnection.setRequestMethod("POST");
                        mamabApiConnection.setDoOutput(true);
                        mamabApiConnection.setDoInput(true);
                        // The form body is written and its stream closed before the response code
                        // is read.
                        OutputStreamWriter writer = new OutputStreamWriter(mamabApiConnection.getOutputStream());
                        try {
                            writer.write(mamabApiPostContent);
                        } finally {
                            writer.close();
                        }
                        mamabApiConnection.connect();

                        // Only an HTTP 200 reply updates the preferences. Storing the returned key
                        // together with the uuid it was verified for means the next launch sees a
                        // match and posts nothing.
                        if (mamabApiConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            StringBuilder mamabKeyResult = new StringBuilder();
                            BufferedReader reader = new BufferedReader(
                                    new InputStreamReader(mamabApiConnection.getInputStream()));

                            try {
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    mamabKeyResult.append(line);
                                }
                            } finally {
                                reader.close();
                            }
                            JSONObject json = new JSONObject(mamabKeyResult.toString());
                            SharedPreferences.Editor ed = sharedPref.edit();
                            ed.putString("user_key", json.getString("user_key"));
                            ed.putString("uuid", deviceId);
                            // commit writes synchronously, which is done here on the background
                            // thread.
                            ed.commit();
                        }
                    } finally {
                        mamabApiConnection.disconnect();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return deviceId;
        }

        @Override
        protected void onPostExecute(String deviceId) {
            // Runs on the main thread after the background work and passes the advertising ID, or
            // null, on to getMamabKey.
            getMamabKey(deviceId);
        }
    }

    /**
     * アプリ内部の初期化処理
     * 初回Install時の処理も実施する。
     */
    private class AppInit extends PRAsyncTask<Void, Void,Result> {

        @Override
        protected Result doInBackground(Void... params) {
            Log.d("plusr", "AppInit");
            Result result = new Result();
            String updateMessageVersionCode = Util.getUpdateMessageVersionCode();
            // A stored update-message version code of exactly "82" sets the need-parse-close flag,
            // whether or not the message was shown.
            if ( updateMessageVersionCode != null && updateMessageVersionCode.equals("82")) {
                NinshinKVS.setNeedParseClose(true);
            }
            // アップデートメッセージ更新
            if (!Util.checkUpdateMessageVersionCode(getActivity())) {
                // おしらせメッセージを表示していなければ表示と同時に更新する
                if (updateMessageVersionCode != null && updateMessageVersionCode.length() > 0) {
                    // Codes of 98 or lower are also recorded as the first-install version; higher
                    // codes are not recorded here.
                    int version_code = Integer.parseInt(updateMessageVersionCode);
                    if (version_code <= 98) {
                        NinshinKVS.setFirstInstallVersionCode(updateMessageVersionCode);
                    }
                    InitalFragment.checkMemoryNinshin(getContext());
                } else {
                    // お知らせメッセージがない場合はアプリのバージョンを設定しておく
                    NinshinKVS.setFirstInstallVersionCode(String.valueOf(CommonUtil.getVersionCode(getContext())));
                }
                // おすすめダイアログを元に戻す(リセットしておく)
                NinshinKVS.setReviewDialodEventId(2);
                NinshinKVS.setRecommendDialog(false);

                // Marking the message as shown keeps this whole block from running again on later
                // launches.
                Util.setUpdateMessageVersionCode(getActivity());

                // アドバイスCSV取り込み
                try {
                    // A failed import of either CSV is only logged, and initialisation goes on.
                    CsvParser.parse(getActivity(), "phrase.csv");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Condition CSV取り込み
                try {
                    CsvParser.parse(getActivity(), "condition.csv");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // 最低有効時間
            long currentTime = System.currentTimeMillis();
            // For example, if 400 ms have passed since onCreate, the thread sleeps 1100 ms more;
            // an interrupt ends the wait early without an error.
            long elapsedTime = currentTime - mStartTime;
            long minTime = 1500;
            if (elapsedTime < minTime) {
                try {
                    Thread.sleep(minTime - elapsedTime);
                }
                catch (InterruptedException e) {
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            // Runs after the minimum display time has passed and hides the splash through
            // MainActivity.
            showHome();
        }
    }

    /**
     * 移行処理のAsyncTask
     */
    private class MigrateTask extends PRAsyncTask<Void, Void, Result> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the copy starts, so the spinner is up while migrateDB
            // works.
            showProgressDialogWithTitle();
        }

        @Override
        protected Result doInBackground(Void... params) {
            Result result = new Result();

            result.errmessage = migrateDB();

            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            // The null check covers the case where showProgressDialogWithTitle never set the
            // dialog.
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
            // A non-empty message means the migration failed, so the app ends through the dialog.
            // An empty one starts the same two tasks that onResume starts when no migration is
            // needed.
            if (result.errmessage.length() > 0) {
                showAlert(result.errmessage);
            } else {
                new AppInit().executeTask();
                new SaveUser().executeTask();
            }
        }
    }

    /**
     * BackgroundTaskの結果格納用
     */
    class Result {
        /**
         * Starts as the empty string that MigrateTask reads as success, so the length check in
         * onPostExecute never sees null.
         */
        String errmessage;

        public Result() {
            errmessage = "";
        }
    }
}
