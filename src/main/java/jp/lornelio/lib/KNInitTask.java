/*
 * Asks a server for a key tied to a device id, using a GET request on a background thread, and
 * hands the response body to a listener on the main thread. getMamabKey returns at once. The
 * request runs on a new Thread, and a Handler bound to the main Looper carries the result back, so
 * the listener may update the UI.
 */
package jp.lornelio.lib;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 連携先のmamab_keyをサーバーから取得するためのクラス
 *
 */
public class KNInitTask {

	public interface Listener {
		/**
		 * Receives the response body, JSON {"user_key": "..."}, on the main thread. Not called
		 * when the request fails or the response is not 200.
		 */
		void onComplete(String result);
	}

	public static void getMamabKey(final String deviceId, final Listener listener) {
		// The Handler is bound to the main Looper rather than the caller's, so getMamabKey can be
		// called from any thread.
		final Handler handler = new Handler(Looper.getMainLooper());

		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				BufferedReader reader = null;
				try {
					// The device id is URL-encoded as UTF-8, but KNConst.APP_ID is appended as it
					// stands, straight after the question mark.
					URL url = new URL(KNConst.BASE_URL + "/api/v1/user_key?" + KNConst.APP_ID
							+ "&uuid=" + URLEncoder.encode(deviceId, "UTF-8"));
					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					connection.setDoInput(true);
					connection.connect();

					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
						StringBuilder builder = new StringBuilder();
						String line;
						// readLine drops line breaks, so a body spread over several lines arrives
						// joined into one line.
						while ((line = reader.readLine()) != null) {
							builder.append(line);
						}
						final String result = builder.toString();
						handler.post(new Runnable() {
							@Override
							public void run() {
								listener.onComplete(result);
							}
						});
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException ignored) {
						}
					}
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}
}
