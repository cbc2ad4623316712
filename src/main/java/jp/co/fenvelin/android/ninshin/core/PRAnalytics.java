/*
 * Sends analytics to Firebase Analytics, to a Google Analytics common tracker and, as raw
 * Measurement Protocol POSTs, to the main tracker. createInstance must run before getInstance
 * returns anything but null. The constructor calls setUserProperty, which stores the mode and
 * mamab key that later sends read. log feeds Firebase and the Measurement Protocol path, while
 * sendUserEvent, sendScreen and sendAppDownloadStatus feed only the common tracker, tagging each
 * hit with the referrer and a mode label.
 */
package jp.co.fenvelin.android.ninshin.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Google Analyticsのラッパー
 *
 * - 共通のトラッカー
 * 　CustomDimentionを使用
 * 　1 : referrer
 * 　2 : モード
 * - メインのトラッカー
 * 　Measurement Protocolで直接送信する
 */
public class PRAnalytics {
	private static boolean isDebug = false;

	/** common tracker */
	private Tracker mCommonTracker = null;
	/** FirebaseAnalytics */
	private FirebaseAnalytics firebaseAnalytics = null;

	/** チェックするモード */
	private int mode;
	/** ママブキー */
	private String mamabKey;

	/** instance */
	private static PRAnalytics instance;

	/**
	 * Both SDK handles are created first because setUserProperty writes through firebaseAnalytics.
	 */
	public PRAnalytics(Context context, int rid, int mode, String mamabKey, Date yoteibi, Date birthday) {
		mCommonTracker = GoogleAnalytics.getInstance(context).newTracker(rid);
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);

		setUserProperty(context, mode, mamabKey, yoteibi, birthday);
	}

	public static void createInstance(Context context, int rid, int mode, String mamabKey, Date yoteibi, Date birthday) {
		// Replaces any earlier instance; code still holding the old one keeps sending with its own
		// mode and key.
		instance = new PRAnalytics(context, rid, mode, mamabKey, yoteibi, birthday);
	}
	/**
	 * Debug用のフラグ
	 *
	 * @param isDebug
	 */
	public static void setDebugMode(boolean isDebug) {
		PRAnalytics.isDebug = isDebug;
	}

	/**
	 * インスタンス取得
	 *
	 * @return PRAnalytics
	 */
	public static PRAnalytics getInstance() {
		return instance;
	}

	/**
	 * ユーザプロパティを設定する
	 * @param context
	 * @param mode
	 * @param mamabKey
	 * @param yoteibi
	 * @param birthday
	 */
	public void setUserProperty(Context context, int mode, String mamabKey, Date yoteibi, Date birthday) {
		// A null context skips everything, including the mode and mamabKey fields, so they keep
		// their previous values.
		if(context == null) return;

		this.mode = mode;
		this.mamabKey = mamabKey;

		firebaseAnalytics.setUserProperty("app_mode", getAppMode(mode));

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			firebaseAnalytics.setUserProperty("install_timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(packageInfo.firstInstallTime)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// An empty key is handled like a missing one and leaves any earlier mamab_key property as
		// it was.
		if (mamabKey != null && !mamabKey.equals("")) {
			firebaseAnalytics.setUserProperty("mamab_key", mamabKey);
		}
		// Only one date property is written per call: birthday wins when both are given, and
		// neither is written when both are null.
		if(birthday != null ){
			// 出産後は出産日を使用
			firebaseAnalytics.setUserProperty("child_birthday", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(birthday));
		} else if(yoteibi != null ){
			// 出産予定日がある場合に設定
			firebaseAnalytics.setUserProperty("yoteibi", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yoteibi));
		}
	}

	/**
	 * Log Event計測
	 *
	 * @param action
	 */
	public void log(String action) {
		Bundle parameters = new Bundle();

		setBundleFA(parameters, "action", action);
		setBundleFA(parameters, "cd1", getAppMode(mode));

		firebaseAnalytics.logEvent("log", parameters);

		googleAnalytics("ユーザー操作", action, null);
	}

	/**
	 * Log Event計測
	 *
	 * @param action
	 * @param label
	 */
	public void log(String action, String label) {
		Bundle parameters = new Bundle();
		setBundleFA(parameters, "action", action);
		// A null or empty label is left out of the bundle here but is still passed on, where only
		// null drops the el field.
		setBundleFA(parameters, "label", label);
		setBundleFA(parameters, "cd1", getAppMode(mode));
		firebaseAnalytics.logEvent("log", parameters);

		googleAnalytics("ユーザー操作", action, label);
	}

	/**
	 * Adds value under key, or splits it into 100-character pieces named key_0, key_1 and so on;
	 * null or empty values add nothing. value.length() / 100 is integer division, so a
	 * 250-character value gives len 2 and the loop writes key_0 [0,100), key_1 [100,200) and key_2
	 * [200,250). A value of exactly 100 characters also takes the split branch and is stored whole
	 * as key_0, not under key.
	 */
	private void setBundleFA(Bundle parameters, String key, String  value){
		if(value != null && !value.isEmpty()){
			//100文字制限対応
			int len = (int)Math.floor(value.length() / 100);
			if(len == 0) {
				parameters.putString(key, value);
			} else {
				for(int i=0;i*100<value.length();i++){
					parameters.putString(key + "_" + i, value.substring(i*100, Math.min((i+1)*100, value.length())));
				}
			}
		}
	}

	/**
	 * Error計測
	 *
	 * @param msg
	 */
	public void error(String msg) {
		Bundle parameters = new Bundle();
		parameters.putString("message", msg);
		firebaseAnalytics.logEvent("exception", parameters);
	}
	/**
	 * ユーザーアクションでアクセス解析パックに送信する
	 *
	 * @param category カテゴリ
	 * @param action アクション
	 */
	public void sendUserEvent(String category, String action) {
		HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
		builder.setCategory(category);
		builder.setAction(action);
		// The referrer is read from NinshinKVS, where ReferrerReceiver stores it, on each hit.
		// Dimension 2 is the label from modeString.
		builder.setCustomDimension(1, NinshinKVS.getReferrer());
		// Both dimensions are read at send time, so a new referrer or mode shows up on the next
		// hit.
		builder.setCustomDimension(2, modeString(mode));
		mCommonTracker.send(builder.build());
	}

	/**
	 * 画面ごとに計測
	 *
	 * @param screenName
	 */
	public void sendScreen(String screenName) {
		// The screen name stays set on the tracker, so later event hits through mCommonTracker
		// carry it too until it is set again.
		mCommonTracker.setScreenName(screenName);

		HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
		builder.setCustomDimension(1, NinshinKVS.getReferrer());
		builder.setCustomDimension(2, modeString(mode));
		mCommonTracker.send(builder.build());
	}
	
	/**
	 * 自社アプリのイベントに送信する
	 *
	 * 自分のアプリがインストールされているか
	 */
	public void sendAppDownloadStatus(final Context context) {
		// Sends at most once per local calendar day. The key must hold "0" (seeded by
		// PRSystemDatabase.createInstance) or the millisecond time of the last send.
		if(!PRSystemDatabase.getInstance().selectSystem(PRSystemConsts.SYSTEM_KEY_ANALITICS_LAST_SEND_DATE).equals(String.valueOf(0))){
			Calendar now = Calendar.getInstance();
			Calendar lastSendDate = Calendar.getInstance();
			lastSendDate.setTimeInMillis(Long.parseLong(PRSystemDatabase.getInstance().selectSystem(PRSystemConsts.SYSTEM_KEY_ANALITICS_LAST_SEND_DATE)));
			// Compares year, month and day in the default time zone; a last send at 23:59 and a
			// call at 00:01 the next day fall on different dates, so the hits go out.
			if(now.get(Calendar.YEAR) == lastSendDate.get(Calendar.YEAR)
					&&now.get(Calendar.MONTH) == lastSendDate.get(Calendar.MONTH)
					&&now.get(Calendar.DATE) == lastSendDate.get(Calendar.DATE)){
				return;
			}
		}
		//送信日保存
		PRSystemDatabase.getInstance().updateSystem(PRSystemConsts.SYSTEM_KEY_ANALITICS_LAST_SEND_DATE, String.valueOf(System.currentTimeMillis()));
		// 共通イベントとして送信する
		final String referrer           	= NinshinKVS.getReferrer();

		// The timestamp is saved before the hits go out, so a second call the same day returns
		// early even if this thread stops partway. The referrer is captured on the calling thread,
		// but mode is read inside the thread as each hit is built.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// 自社アプリの情報を取得する
				for (MyCompanyApplication application : ApplicationFactory.createApplicationList()) {
					// One event per application, labeled Installed or None; three applications
					// take about 6 seconds because of the 2-second pause after each.
					HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
					builder.setCategory("自社アプリ");
					builder.setAction(application.getName());
					builder.setLabel(Util.isInstalledwithStringReturn(context, application.getAppPackage()));
					builder.setCustomDimension(1, referrer);
					builder.setCustomDimension(2, modeString(mode));

					// 計測を送信する
					mCommonTracker.send(builder.build());

					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		t.start();

	}

	/**
	 * メインのトラッカーに送信する
	 */
	public void googleAnalytics() {
		// ママブキーが無ければそのままリターン
		if (mamabKey == null) return;

		// Only a null key skips the send. mamabKey goes in unencoded, and an unknown mode puts the
		// text null into cd1.
		String param = "v=1&t=pageview&tid=UA-00000000-0&dp=launch&cid=" + mamabKey + "&cd1=" + getAppMode(mode);

		sendSendGoogleAnalytics(param);
	}

	/**
	 * メインのトラッカーに送信する
	 *
	 * @param category
	 * @param action
	 * @param label
	 */
	private void googleAnalytics(String category, String action, String label) {
		try {
			// ママブキーが無ければそのままリターン
			if (mamabKey == null) return;

			// category, action and label are percent-encoded as UTF-8, while cid and cd1 are
			// appended as they are. An UnsupportedEncodingException drops the hit silently.
			String param = "v=1&t=event&tid=UA-00000000-0"
					+ "&cid=" + mamabKey
					+ "&cd1=" + getAppMode(mode)
					+ "&ec=" + URLEncoder.encode(category, "UTF-8")
					+ "&ea=" + URLEncoder.encode(action, "UTF-8");

			// eventラベルはnullのものもある
			if(label != null) {
				param += "&el=" + URLEncoder.encode(label, "UTF-8");
			}

			sendSendGoogleAnalytics(param);
		} catch (UnsupportedEncodingException e) {
		}
	}

	/**
	 * Google Analyticsに送信する
	 *
	 * @param parameter
	 */
	private void sendSendGoogleAnalytics(final String parameter) {
		// Each hit gets its own new thread, so hits can arrive in any order and failures only
		// print a stack trace.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL("https://www.google-analytics.com/collect");
					HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
					con.setRequestMethod("POST");
					con.setDoOutput(true);
					con.setDoInput(true);
					con.connect();

					PrintWriter pw = new PrintWriter(con.getOutputStream());
					pw.print(parameter);
					pw.close();

					// Non-200 responses are read from the error stream, which can be null; the
					// body is read to the end and then discarded.
					InputStream in = con.getResponseCode() == HttpURLConnection.HTTP_OK ? con.getInputStream() : con.getErrorStream();
					if (in == null) {
						con.disconnect();
						return;
					}
					BufferedReader br = new BufferedReader(
							new InputStreamReader(in));

					String inputLine;

					StringBuilder response = new StringBuilder();
					while ((inputLine = br.readLine()) != null) {
						response.append(inputLine);
					}

					br.close();
					con.disconnect();

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
	}

	/**
	 * モードごとの文字列を返す
	 *
	 * @param mode
	 *
	 * @return String
	 */
	private String getAppMode(int mode) {
		// English code for app_mode and cd1: 0 mama, 1 shared, 2 papa, null for anything else.
		if (mode == 0) {
			return "mama";
		} else if (mode == 1) {
			return "shared";
		} else if (mode == 2) {
			return "papa";
		}
		return null;
	}
		
	/**
	 * モードごとの文字列を返す
	 *
	 * @param mode
	 *
	 * @return String
	 */
	private String modeString(int mode) {
		// Japanese label for common-tracker dimension 2, with the same 0 to 2 mapping and null
		// otherwise.
		if (mode == 0) {
			return "ママ";
		} else if (mode == 1) {
			return "ママ(共有)";
		} else if (mode == 2) {
			return "パパ";
		}
		return null;
	}
}
