/*
 * Worker thread that downloads the user's diary entries from the backup service, saves them
 * locally and passes their image ids to BackupLoadImage. run sends the request synchronously, then
 * posts the result handling to mHandler. There, a 403 or a transport error ends the chain with a
 * dialog; any other outcome parses the JSON, saves each entry through AppDatabase and starts
 * BackupLoadImage with a new progress dialog. backup_count comes from the caller, grows by the
 * number of records received and is passed on.
 */
package backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import jp.co.fenvelin.android.ninshin.core.AppDatabase;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupLoadDiary extends Thread {

    AppDatabase dbHelper;
    String ret;
    String url_str = "https://backup.service.example/ninshinnow/diary_get_data/";
    boolean status;
    /**
     * Is 0 until a response arrives, -1 after an IOException, and otherwise the HTTP status code;
     * the posted runnable branches on these values.
     */
    int res_code;
    Context context;
    String session_id;
    int user_account_id;
    Handler mHandler;
    ProgressDialog mProgress;
    int backup_count;

    public static String message = "日記をバックアップから復元中……";


    public BackupLoadDiary(AppDatabase dbHelper_,
                           Context context_, Handler mHandler_,
                           ProgressDialog mProgress_,
                           String session_id_,
                           int user_account_id_,
                           int backup_count_) {
        dbHelper = dbHelper_;
        context = context_;
        mHandler = mHandler_;
        mProgress = mProgress_;
        session_id = session_id_;
        user_account_id = user_account_id_;

        ret = "";
        status = false;
        res_code = 0;
        // Follows the same query-string scheme as the other backup requests: sessid, then the
        // extra parameters from AppDatabase.
        url_str += "?sessid=" + session_id + AppDatabase.getAddURLParam(context, "&");
        backup_count = backup_count_;
    }

    public void run() {
        URI uri = null;
        try {
            uri = new URI(url_str);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            ret = e.toString();
        }

        // The request blocks this thread until a response or an IOException; the client is shut
        // down afterwards in both cases.
        HttpClient httpClient = new DefaultHttpClient();
        try {

            HttpPost post = null;
            post = new HttpPost(uri);

            // リクエストを投げて結果を取得する
            ResponseHandler<String> responseHandler = new ResponseHandler<String>() {
                public String handleResponse(HttpResponse response)
                        throws ClientProtocolException, IOException {

                    // A non-200 reply leaves status false and makes ret null; only a 200 reads the
                    // body as UTF-8.
                    res_code = response.getStatusLine().getStatusCode();

                    if (response.getStatusLine().getStatusCode() != 200) {
                        return null;
                    }
                    status = true;
                    HttpEntity entity = response.getEntity();
                    return EntityUtils.toString(entity, "UTF-8");
                }
            };
            ret = FirebasePerfHttpClient.execute(httpClient, post, responseHandler);

        } catch (IOException e) {
            e.printStackTrace();
            // -1 marks a transport failure so the runnable can tell it apart from an HTTP status.
            status = false;
            res_code = -1;
        } finally {
            // 接続を解放する
            httpClient.getConnectionManager().shutdown();
        }

        // 事後処理
        mHandler.post(new Runnable() {
            // Runs on mHandler's thread, so the database writes below and the creation of the next
            // Handler both happen there, not on the worker.
            public void run() {
                if (mProgress != null)
                    mProgress.dismiss();

                // 403 is checked first and ends the restore with the monthly free-quota message;
                // BackupLoadImage is not started in that case.
                if (res_code == HttpStatus.SC_FORBIDDEN) {
                    new AlertDialog.Builder(context)
                            .setMessage("このアカウントでは、今月分の無料での復元はすでに行われています。引き続き復元を行うには、プレミアムサービスに登録してください。")
                            .setPositiveButton("OK", null)
                            .show();
                    return;
                }

                // 通信エラー
                if (res_code == -1) {
                    new AlertDialog.Builder(context)
                            .setMessage("通信エラーのため日記を復元できませんでした。通信環境を確認して、もう一度お試しください。")
                            .setPositiveButton("OK", null)
                            .show();
                    return;
                }

                // 200以外の応答では本文がない
                if (ret == null) {
                    ret = "";
                }

                // A body containing "Empty" anywhere counts as no records, as do an empty body and
                // a failed request.
                int null_check = ret.indexOf("Empty");
                ArrayList<ClassImage> image_list = new ArrayList<ClassImage>();

                // On no data or a non-200 response, parsing is skipped but the
                // image step still runs, with an empty list.
                if (!ret.equals("") && null_check == -1 && status) {

                    try {
                        JSONArray records = new JSONArray(ret);
                        // The count is added before the loop, so it includes every record in the
                        // array even if parsing stops early; for example, an incoming count of 3
                        // with 2 records passes 5 on.
                        backup_count += records.length();

                        for (int i = 0; i < records.length(); i++) {

                            JSONObject record = records.getJSONObject(i);

                            int backup_id = Integer.parseInt(record.getString("id"));
                            String date = record.getString("date");
                            String memo = record.getString("message");

                            // Saves the entry under the local account and returns its new local
                            // id, which the image entries use to link back to it.
                            int now_id = dbHelper.SaveBackupDataDiary
                                    (context,
                                            backup_id,
                                            memo,
                                            date,
                                            user_account_id);

                            JSONArray image_ids = record.getJSONArray("images");

                            // Adds one ClassImage per image id, each holding the record index i.
                            // For example, images [5, 9] add two entries that share now_id,
                            // backup_id and date.
                            for (int j = 0; j < image_ids.length(); j++) {
                                int image_id = image_ids.getInt(j);
                                ClassImage img = new ClassImage(i,
                                        now_id,
                                        "",
                                        backup_id,
                                        date,
                                        0, 0,
                                        image_id);
                                image_list.add(img);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed record stops parsing at that point. Entries already saved
                        // stay saved, and the images collected so far still go on to the next
                        // step.
                        e.printStackTrace();
                    }
                }


                //つぎの画像復元へ
                Handler next_handler = new Handler();
                ProgressDialog next_prog = new ProgressDialog(context);

                // A tap outside the dialog cannot dismiss it; the bar style, title and message are
                // set before show so they are in place when it appears.
                next_prog.setCanceledOnTouchOutside(false);
                next_prog.setTitle(BackupLoadImage.title);
                next_prog.setMessage(BackupLoadImage.message);
                next_prog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                next_prog.show();
                BackupLoadImage output =
                        new BackupLoadImage(dbHelper, context, next_handler, next_prog, session_id, image_list, user_account_id, backup_count);
                output.start();
            }
        });
    }
}
