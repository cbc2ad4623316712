/*
 * Worker thread that sends one POST to report that a download has finished. On the handler's
 * thread it then dismisses the progress dialog and tells the user the restore is complete. The URL
 * is fixed at construction from the session id plus the parameters that AppDatabase adds, and the
 * request has no body.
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

import jp.co.fenvelin.android.ninshin.core.AppDatabase;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class BackupFinishPost extends Thread {

    public static String message = "復元の終了中……";

    String url_str = "https://backup.service.example//ninshinnow/download_completes";
    String ret;
    boolean status;
    int res_code;
    Context context;
    String session_id;
    int user_account_id;
    Handler mHandler;
    ProgressDialog mProgress;

    public BackupFinishPost(Context context_, Handler mHandler_, ProgressDialog mProgress_, String session_id_, int user_account_id_) {
        context = context_;
        mHandler = mHandler_;
        mProgress = mProgress_;
        session_id = session_id_;
        user_account_id = user_account_id_;
        // The query string is sessid followed by whatever getAddURLParam returns for the "&"
        // argument; because it is built once here, a later session change is not seen.
        url_str = url_str + "?sessid=" + session_id + AppDatabase.getAddURLParam(context, "&");

        ret = "";
        status = false;
        res_code = 0;
    }

    /**
     * PostData runs on this worker thread, and the dialog work is posted to mHandler because views
     * may only be touched on their own thread. The completion message does not read status or
     * res_code.
     */
    public void run() {
        PostData(url_str);
        mHandler.post(new Runnable() {
            public void run() {
                if (mProgress != null)
                    mProgress.dismiss();
                new AlertDialog.Builder(context)
                        .setMessage("復元が完了しました。")
                        .setPositiveButton("OK", null)
                        .show();
            }
        });
    }

    private void PostData(String uri_str) {

        URI uri = null;
        try {
            uri = new URI(uri_str);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            ret = e.toString();
        }

        // Each call makes a new client and shuts its connection manager down in finally, so no
        // connection outlives the request.
        HttpClient httpClient = new DefaultHttpClient();
        try {

            HttpPost post = null;
            post = new HttpPost(uri);
            post.setHeader("Content-Type", "application/json");
            post.setHeader("Accept-Encoding", "application/json");
            post.setHeader("Accept-Language", "en-US");
            // リクエストを投げて結果を取得する
            ResponseHandler<String> responseHandler = new ResponseHandler<String>() {
                public String handleResponse(HttpResponse response)
                        throws ClientProtocolException, IOException {

                    // Records the status code of every response. Only a 200 sets status and reads
                    // the body; any other code returns null, which leaves ret null.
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
        } finally {
            // 接続を解放する
            httpClient.getConnectionManager().shutdown();
        }
    }
}
