/*
 * Static account helpers for the Lornelio backup service. login posts an email and password with
 * OkHttp asynchronously behind a ProgressDialog and, on a 200 reply, stores session_id and user_id
 * in NinshinKVS. It then reports success or a failure message to the listener on the main looper.
 * logout writes the "-" marker into both stored values, and isLogined tests the session value
 * against that marker.
 */
package backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

import org.json.JSONException;
import org.json.JSONObject;

public class LornelioApi {

    private static final String CREATE_ONETIME_TOKEN_URL = "https://backup.service.example/common/onetime_token";
    /**
     * Declared as text/plain with UTF-8; login sends its JSON text under this type.
     */
    public static final MediaType JSON = MediaType.parse("text/plain; charset=utf-8");
    private static final String LOGIN_URL = "https://backup.service.example/login/api_check_detail";

    public interface LornelioApiCallbackListener {
        void successed(String url);
        void failed(String message);
    }

    /**
     * 会員であるか
     */
    public static void login(Context context, String loginEmail, String loginPassword, LornelioApiCallbackListener listener) throws IOException, JSONException {
        // Shown before the request and dismissed at the start of both callbacks.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.show();

        OkHttpClient client = new OkHttpClient();

        JSONObject jsonBody = new JSONObject();
        JSONObject json = new JSONObject();
        json.put("email", loginEmail);
        json.put("password", loginPassword);
        jsonBody.put("user_data", json);

        // The body is the serialized object holding email and password.
        RequestBody body = RequestBody.create(JSON, json.toString());
        // enqueue returns at once and the callbacks run off the main thread, so each listener call
        // is posted to the context's main looper.
        client.newCall(new Request.Builder().url(LOGIN_URL).post(body).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        if (progress != null) {
                            progress.dismiss();
                        }
                        Handler mHandler = new Handler(context.getMainLooper());
                        mHandler.post(new Runnable() {
                            public void run() {
                                listener.failed("通信に失敗しました\n通信環境の良いところで再度お試しください");
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Response response) throws IOException {
                        if (progress != null) {
                            progress.dismiss();
                        }

                        // A response body can be read only once, so it is read before branching
                        // and every branch reuses responseStr.
                        final String responseStr = response.body().string();
                        if (response.code() == 200) {
                            try {
                                JSONObject json = new JSONObject(responseStr);
                                // セッションID取得を保存
                                NinshinKVS.setLornelioSession(json.getString("session_id"));
                                NinshinKVS.setLornelioUserId(json.getString("user_id"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Handler mHandler = new Handler(context.getMainLooper());
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        listener.failed("通信に失敗しました\n通信環境の良いところで再度お試しください");
                                    }
                                });
                                // Returns so a JSON error is reported only as failure, never also
                                // as success.
                                return;
                            }

                            Handler mHandler = new Handler(context.getMainLooper());
                            mHandler.post(new Runnable() {
                                public void run() {
                                    // Passes the raw response text; the parameter is named url but
                                    // receives the body.
                                    listener.successed(responseStr);
                                }
                            });
                        } else if (response.code() == 401) {
                            try {
                                JSONObject json = new JSONObject(responseStr);
                                if (json.has("error")) {
                                    if (json.getString("error").equals("Id or password incorrect")) {
                                        Handler mHandler = new Handler(context.getMainLooper());
                                        mHandler.post(new Runnable() {
                                            public void run() {
                                                listener.failed("メールアドレスまたはパスワードが正しくありません");
                                            }
                                        });
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Handler mHandler = new Handler(context.getMainLooper());
                            mHandler.post(new Runnable() {
                                public void run() {
                                    listener.failed("通信に失敗しました\n通信環境の良いところで再度お試しください");
                                }
                            });
                        } else {
                            // Every other status gets the generic communication error.
                            Handler mHandler = new Handler(context.getMainLooper());
                            mHandler.post(new Runnable() {
                                public void run() {
                                    listener.failed("通信に失敗しました\n通信環境の良いところで再度お試しください");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * ログアウトする
     */
    public static void logout(Context context) {
        // "-" is the logged-out marker that isLogined compares against.
        NinshinKVS.setLornelioUserId("-");
        NinshinKVS.setLornelioSession("-");
    }

    /**
     * ログインしているか
     */
    public static boolean isLogined(Context context) {
        // Only the session value decides; the stored user id is not checked.
        if (NinshinKVS.getLornelioSession().equals("-")) {
            return false;
        }
        return true;
    }
}
