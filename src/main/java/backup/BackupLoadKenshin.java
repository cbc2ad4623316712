/*
 * Fetches the account's backed-up kenshin entries with one POST on a worker thread, then continues
 * on mHandler's thread. There it dismisses the progress dialog and stops with an alert on a 403
 * reply or a network failure. Otherwise it saves each entry of the JSON array through AppDatabase
 * and starts BackupLoadDiary with a new dialog and the entry count. The response fields ret,
 * status and res_code are written by the request and read by the posted runnable.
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

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupLoadKenshin extends Thread {
	Context context;
	String session_id;
	Handler mHandler;
	ProgressDialog mProgress;
	String url_str = "https://backup.service.example/app/kenshin_get_data/";
	String ret = "";
	boolean status;
	int user_account_id;
	/**
	 * Set before the 200 check so the runnable can react to 403, and stays 0 if the request
	 * throws.
	 */
	int res_code;
	int backup_count;
	boolean network_error = false;
	public static String message = "健診予定をバックアップから復元中……";
	
	public BackupLoadKenshin(Context con, Handler handler, ProgressDialog progress, String sessid, int account_id) {
		context = con; mHandler = handler; mProgress = progress; session_id = sessid; user_account_id = account_id; ret = ""; status = false; res_code = 0;
		// The query is fixed here from the session id and AppDatabase.getAddURLParam, so run
		// always posts to this one URL.
		url_str += "?sessid=" + session_id;
		url_str += AppDatabase.getAddURLParam(context, "&");
		backup_count = 0;
	}
	
	public void run() {
		URI url = null;
        try {
        	url = new URI(url_str);
	    } catch (URISyntaxException e) {
	        e.printStackTrace();
	        ret = e.toString();
	    }
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
            HttpPost post = new HttpPost(url);
            // Returns the UTF-8 body for 200, and null for any other status with status left
            // false.
            ret = FirebasePerfHttpClient.execute(httpClient, post, new ResponseHandler<String>() {
                    public String handleResponse(HttpResponse resp) throws IOException {
                    	res_code = resp.getStatusLine().getStatusCode();
                    	if (200 != resp.getStatusLine().getStatusCode()) {
                    		return null;
                    	}
                    	status = true;
                    	return EntityUtils.toString(resp.getEntity(), "UTF-8");
                	}
                });
        } catch (IOException e) {
            e.printStackTrace();
            network_error = true;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

		mHandler.post(new Runnable() {
			public void run() {
				if (mProgress != null) {
		        	mProgress.dismiss();
		        }
				
				// Checked before the network error; both end the chain without starting the diary
				// step.
				if (res_code == 403) {
					new AlertDialog.Builder(context)
	                .setMessage("このアカウントでは、今月分の無料での復元はすでに行われています。引き続き復元を行うには、プレミアムサービスに登録してください。")
	                .setPositiveButton("OK", null)
	                .show();
					return;
				}
				
				if (network_error) {
					new AlertDialog.Builder(context)
	                .setMessage("通信エラーのため、バックアップから復元できませんでした。通信環境をご確認のうえ、再度お試しください。")
	                .setPositiveButton("OK", null)
	                .show();
					return;
				}
				
				// 200以外の応答では本文がない
				if (ret == null) {
					ret = "";
				}
				
				//エラーもしくはバックアップデータがない場合
				int error_str = ret.indexOf("Empty");
				AppDatabase dbHelper = new AppDatabase(context);
		        
				// Example: a body containing Empty, or any non-200 reply, skips parsing, leaving
				// backup_count at 0, but the diary step below still starts.
				if (!ret.equals("") && -1 == error_str && true == status) {
					//エラーのない場合
					try {
						JSONArray jsonArray = new JSONArray(ret);
						// Set before the loop, so a JSONException on a later entry still reports
						// the full array length though only earlier entries were saved.
						backup_count = jsonArray.length();
						
						for (int i=0; i<jsonArray.length(); i++) {
							JSONObject post_data = jsonArray.getJSONObject(i);
							// The id arrives as a string and is parsed to int before saving.
							int id = Integer.parseInt(post_data.getString("id"));
							String title = post_data.getString("title");
							String memo = post_data.getString("memo");
							String date = post_data.getString("date");
				        	
				        	dbHelper.SaveBackupDataKenshin(context, id, title, memo, date, user_account_id);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				final Handler handler = new Handler();
				final ProgressDialog mProgress2 = new ProgressDialog(context);
				mProgress2.setCanceledOnTouchOutside(false);
				mProgress2.setMessage(BackupLoadDiary.message);
				mProgress2.show();
				
				//引き続き日記復元を実施
				Thread th = new BackupLoadDiary(dbHelper, context, handler, mProgress2, session_id, user_account_id, backup_count);
				th.start();
			}
		});
	}

}
