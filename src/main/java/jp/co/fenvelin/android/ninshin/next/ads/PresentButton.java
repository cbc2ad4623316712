/*
 * Fetches a JSON list of offers on a background thread, then, on the thread that called show,
 * wires up a button, a balloon list and a count badge inside a given view. Clicked ids are stored
 * as a comma-separated string in private SharedPreferences: click appends to it and isNew searches
 * it. countNew uses isNew to set the badge after loading and after each list tap. Tapping an entry
 * records the click, refreshes the badge, then opens its url either in an external app or in a
 * WebFragment pushed over the activity content.
 */
package jp.co.fenvelin.android.ninshin.next.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppConsts;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresentButton {
    public interface LoadListener {
        public void loaded(Bitmap bitmap);
    }

    public final static String PREF = "present_button.pref";
    public final static String KEY = "clicked_ids";

    /**
     * Wrapping both the stored list and the id in commas makes the match whole-token. With stored
     * "3,12", searching ",1," in ",3,12," finds nothing, so id 1 is still new even though "12"
     * contains it.
     */
    public static boolean isNew(Context context, String id) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String value = pref.getString(KEY, "");
        if (("," + value + ",").indexOf("," + id + ",") == -1) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Appends without checking for an existing entry, so tapping the same id twice stores it
     * twice; isNew answers the same either way. commit writes synchronously, so a following isNew
     * or countNew already sees the id.
     */
    public static void click(Context context, String id) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);

        String text = pref.getString(KEY, "");
        // The separator is added only once an id is stored, giving "5" and then "5,7" rather than
        // a leading comma.
        if (!text.equals("")) {
            text += ",";
        }
        text += id;

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY, text);
        editor.commit();
    }

    /**
     * The Handler binds to the looper of the calling thread, so show must be called from a thread
     * with a looper, normally the main thread, where the UI work is later posted. The view must
     * contain presentBtn, newMark, balloonBack and presentList.
     */
    public static void show(final Fragment fragment, final View view, final int event) {
        final Handler handler = new Handler();

        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String urlText;
                    // Event 203 picks one feed, and any other value falls through to the second
                    // feed.
                    if (event == 203) {
                        urlText = "https://present.example/uploads/app_ads/ninshin/ninshin_ad_203.json";
                    }
                    else {
                        urlText = "https://present.example/uploads/app_ads/ninshin/ninshin_ad_204.json";
                    }

                    URL url = new URL(urlText);
                    HttpURLConnection connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
                    JSONObject object = null;
                    try {
                        connection.setRequestMethod("GET");
                        connection.setDoInput(true);
                        connection.connect();

                        // A non-200 status or an empty body leaves object null, and the thread
                        // returns without touching the UI, so the button keeps the visibility the
                        // layout gave it.
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                            StringBuilder builder = new StringBuilder();
                            String line;

                            try {
                                // readLine strips line breaks, so the body is joined into one
                                // string. For JSON this only drops whitespace between tokens.
                                while ((line = reader.readLine()) != null) {
                                    builder.append(line);
                                }
                            }
                            finally {
                                reader.close();
                            }

                            if (builder.toString().length() != 0) {
                                object = new JSONObject(builder.toString());
                            }
                        }
                    }
                    finally {
                        connection.disconnect();
                    }

                    if (object == null) {
                        return;
                    }

                    // The response's "text" field is itself a string holding a JSON array, so it
                    // is parsed a second time here. That array is what PresentAdapter consumes.
                    final JSONArray itemArray = new JSONArray(object.getString("text"));
                    // Views are only touched inside this posted runnable, on the handler's thread,
                    // because the fetch runs on a worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            View presentButton = view.findViewById(R.id.presentBtn);
                            TextView newMark = (TextView)view.findViewById(R.id.newMark);
                            View balloon = view.findViewById(R.id.balloonBack);
                            ListView presentList = (ListView)view.findViewById(R.id.presentList);

                            presentButton.setVisibility(View.VISIBLE);

                            PresentAdapter adapter = new PresentAdapter(fragment.getContext(), itemArray);
                            presentList.setAdapter(adapter);

                            presentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    PresentAdapter.Item item = (PresentAdapter.Item) adapterView.getAdapter().getItem(i);
                                    // Recording the click before countNew makes the badge drop at
                                    // once, for example from 3 to 2.
                                    PresentButton.click(fragment.getContext(), item.id);
                                    countNew(fragment.getActivity(), (PresentAdapter)adapterView.getAdapter(), newMark);
                                    // Here view is the tapped row passed to onItemClick, shadowing
                                    // the outer container. So this lookup hides the row's own
                                    // marker, while newMark still refers to the container's badge.
                                    view.findViewById(R.id.new_mark).setVisibility(View.INVISIBLE);

                                    // Only the exact string "1" opens an external browser. A
                                    // missing flag or any other value shows the page in a
                                    // WebFragment added to the back stack, so Back returns to the
                                    // list.
                                    if (item.openExternalBrowser != null && item.openExternalBrowser.equals("1")) {
                                        Uri uri = Uri.parse(item.url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        fragment.getActivity().startActivity(intent);
                                    }
                                    else {
                                        WebFragment webFragment = WebFragment.newInstance("お知らせ", item.url, "");
                                        fragment.getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, webFragment, AppConsts.TAG_WEB).addToBackStack(null).commit();
                                    }

                                    PRAnalytics.getInstance().log(String.format("プレゼント選択_url_%s", item.url));
                                }
                            });

                            // Sets the badge for the state just loaded, and a zero count hides it.
                            countNew(fragment.getActivity(), adapter, newMark);

                            presentButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The balloon closes itself when tapped. Its listener is set
                                    // again on each button press, replacing the previous one.
                                    balloon.setVisibility(View.VISIBLE);
                                    balloon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            balloon.setVisibility(View.INVISIBLE);
                                        }
                                    });

                                    PRAnalytics.getInstance().log("プレゼント一覧");
                                }
                            });
                        }
                    });
                }
                catch (ProtocolException e) {
                    // Each failure is only printed, and the UI is left as it was.
                    e.printStackTrace();
                }
                catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        })).start();
    }

    /**
     * Counts entries whose id is not yet recorded. With a null activity the count stays 0, so the
     * badge is hidden rather than left showing an old number.
     */
    private static void countNew(Activity activity, PresentAdapter adapter, TextView view) {
        int newCount = 0;
        if (activity != null) {
            for (int i = 0; i < adapter.getCount(); ++i) {
                PresentAdapter.Item item = (PresentAdapter.Item) adapter.getItem(i);
                if (PresentButton.isNew(activity, item.id)) {
                    ++newCount;
                }
            }
        }

        if (newCount != 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(String.valueOf(newCount));
        }
        else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lets callers hide the balloon, and a view without balloonBack is ignored.
     */
    public static void closeList(View view) {
        View balloon = view.findViewById(R.id.balloonBack);
        if (balloon != null) {
            balloon.setVisibility(View.INVISIBLE);
        }
    }
}
