/*
 * Checks the app's web screens under Robolectric: what each screen loads and with which headers,
 * user agent and settings, and where Back goes. It also checks how links are sent to pages, mail,
 * the store or an installed app, and what analytics each step records. Loads and headers are read
 * from ShadowWebView and started activities from the activity's shadow. Firebase events come
 * through events and actionsSince, and tracker hits through hits, which reads PRAnalytics's
 * private tracker by reflection. A count is taken before an action and the list is sliced from
 * that mark, so only what the action logged is checked.
 */
package jp.co.fenvelin.android.ninshin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import jp.co.fenvelin.android.ninshin.core.AppConsts;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static jp.co.fenvelin.android.ninshin.AppDriver.daysFromToday;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screens (reading and advice tabs, money list, link handling) and their analytics. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void readingTabOpensThePageOfTheStageWithTheAppsHeadersAndBackLeavesTheApp() throws Exception {
        MainActivity activity = AppDriver.launchAsMama(daysFromToday(100));
        // The key may not exist yet, so mamabKey settles up to 50 times until it appears.
        String mamabKey = mamabKey(activity);
        // The number of events logged so far, so actionsSince sees only those from the reading
        // tab.
        int logged = events().size();

        AppDriver.click(activity, R.id.reading);
        PRWebView web = web(activity);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://reading.example/ninshin/ninshin?age=ninshin-chuki", shadow.getLastLoadedUrl());
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        assertEquals("android", headers.get("os"));
        assertEquals(BuildConfig.VERSION_NAME, headers.get("version"));
        // The InstallStatus header is JSON keyed by package name. The sister app is not installed
        // here, so its entry is false.
        assertFalse(new JSONObject(headers.get("InstallStatus")).getBoolean("jp.co.fenvelin.android.jintsu"));
        // The user agent must end with " MamabKey/" followed by the key and a semicolon.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" MamabKey/" + mamabKey + ";"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Climbs from the WebView to the first ancestor that holds a title view, the screen around
        // the page.
        View screen = (View) web.getParent();
        while (screen.findViewById(R.id.title) == null) screen = (View) screen.getParent();
        assertEquals(activity.getString(R.string.home_bottom_nav_recommend), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // As a tab's root screen it shows no back button, unlike the food page pushed from the
        // advice tab below.
        assertEquals(View.GONE, screen.findViewById(R.id.back).getVisibility());
        assertTrue(actionsSince(logged).contains("おすすめ_よみもの_chuki"));
        assertEquals("mama", FirebaseAnalytics.getInstance(activity).getUserProperties().get("app_mode"));
        assertEquals(mamabKey, FirebaseAnalytics.getInstance(activity).getUserProperties().get("mamab_key"));

        // Back on the tab's root web screen finishes the activity.
        activity.onBackPressed();
        AppDriver.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readingPageFollowsTheStageAndTheBabysAge() throws Exception {
        // 250 days before the due date is 30 days into 280 and loads age ninshin-shoki. 20 days
        // before (260 in) gives ninshin-kouki, and 100 days before (180 in) gave ninshin-chuki.
        MainActivity activity = AppDriver.launchAsMama(daysFromToday(250));
        AppDriver.click(activity, R.id.reading);
        assertEquals("https://reading.example/ninshin/ninshin?age=ninshin-shoki", shadowOf(web(activity)).getLastLoadedUrl());

        // A changed date takes effect when the tab is clicked again, which loads the page anew.
        NinshinKVS.setSyussan(daysFromToday(20).getTime());
        AppDriver.click(activity, R.id.reading);
        assertEquals("https://reading.example/ninshin/ninshin?age=ninshin-kouki", shadowOf(web(activity)).getLastLoadedUrl());

        // Once a birthday is set, the ikuji path is loaded. Ages of 3, 70 and 400 days each get
        // their own age value.
        NinshinKVS.setBirthday(daysFromToday(-3).getTime());
        AppDriver.click(activity, R.id.reading);
        assertEquals("https://reading.example/ikuji/ikuji?age=shinseiji", shadowOf(web(activity)).getLastLoadedUrl());

        NinshinKVS.setBirthday(daysFromToday(-70).getTime());
        AppDriver.click(activity, R.id.reading);
        assertEquals("https://reading.example/ikuji/ikuji?age=seigo-2", shadowOf(web(activity)).getLastLoadedUrl());

        NinshinKVS.setBirthday(daysFromToday(-400).getTime());
        AppDriver.click(activity, R.id.reading);
        assertEquals("https://reading.example/ikuji/ikuji?age=1-sai", shadowOf(web(activity)).getLastLoadedUrl());
    }

    @Test
    public void linksOpenPagesWithHeadersTheStoreMailOrAnInstalledSisterApp() throws Exception {
        MainActivity activity = AppDriver.launchAsMama(daysFromToday(100));
        AppDriver.click(activity, R.id.reading);
        PRWebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        int hits = hits().size();

        String article = "https://reading.example/ninshin/article?id=7";
        // true means the client handles the link itself and loads it in the same WebView with the
        // app's headers.
        assertTrue(client.shouldOverrideUrlLoading(web, article));
        assertEquals(article, shadowOf(web).getLastLoadedUrl());
        assertEquals("android", shadowOf(web).getLastAdditionalHttpHeaders().get("os"));
        List<Map<String, String>> sent = hits();
        // Keeps only the hits sent after the mark and drops those with category 自社アプリ, so the
        // screenview and the WebView event sit at indexes 0 and 1.
        sent = new java.util.ArrayList<>(sent.subList(hits, sent.size()));
        sent.removeIf(hit -> "自社アプリ".equals(hit.get("&ec")));
        // Measurement Protocol keys: &t is the hit type, &cd the screen name, &ec the category,
        // &ea the action and &cd2 custom dimension 2.
        assertEquals("screenview", sent.get(0).get("&t"));
        assertEquals(article, sent.get(0).get("&cd"));
        assertEquals("WebView", sent.get(1).get("&ec"));
        assertEquals(article, sent.get(1).get("&ea"));
        assertEquals("ママ", sent.get(1).get("&cd2"));

        // Back steps through the page history first, then closes the screen.
        shadowOf(web).setCanGoBack(true);
        // With page history, Back calls goBack once and keeps the activity. The history flag is
        // cleared right after, so later Backs are not caught by it.
        activity.onBackPressed();
        AppDriver.settle();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);

        // A mailto link starts an ACTION_SENDTO activity with the same address.
        client.shouldOverrideUrlLoading(web, "mailto:support@mail.example");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());

        // A jump_sp link naming an app goes to that app's store page.
        client.shouldOverrideUrlLoading(web, "https://media.app-portal.example/jump_sp?app_name=jintsu&from=x");
        assertEquals("market://details?id=jp.co.fenvelin.android.jintsu",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the package is installed with a launcher activity, the app_market link starts that
        // app instead of the store.
        installWithLauncher("jp.co.fenvelin.android.babynote");
        client.shouldOverrideUrlLoading(web, "https://media.app-portal.example/app_market?name=jyunyuhnote");
        assertEquals("jp.co.fenvelin.android.babynote", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // A market link is passed through unchanged, and after settling the activity is finishing.
        client.shouldOverrideUrlLoading(web, "market://details?id=jp.co.fenvelin.android.lunanote");
        assertEquals("market://details?id=jp.co.fenvelin.android.lunanote", shadowOf(activity).getNextStartedActivity().getDataString());
        AppDriver.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adviceTabAndMoneyListOpenTheirPages() throws Exception {
        MainActivity activity = AppDriver.launchAsMama(daysFromToday(100));
        AppDriver.click(activity, R.id.advice);
        AppDriver.click(activity, R.id.foodListButton);
        assertEquals("https://app.example/uploads/app_ads/ninshin/pregnancy_food.html", shadowOf(web(activity)).getLastLoadedUrl());
        // The food page is pushed over the advice tab, so it shows a back button, and Back removes
        // it.
        assertEquals(View.VISIBLE, ((WebFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB)).getView().findViewById(R.id.back).getVisibility());
        activity.onBackPressed();
        AppDriver.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB));

        AppDriver.click(activity, R.id.moneyButton);
        RecyclerView list = AppDriver.view(activity, R.id.money_content_recycler_view);
        // The RecyclerView is measured and laid out by hand at 1080 × 4000, so view holders exist
        // for findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int logged = events().size();
        // Clicking the second item opens its page and logs an action that starts with the list's
        // prefix.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.settle();
        assertEquals("https://money.example/uploads/app_ads/ninshin/money_002.html", lastWebUrl(activity));
        assertTrue(actionsSince(logged).get(0).startsWith("もらえるお金・助成金_"));
    }

    @Test
    public void papaMenuOpensTheStoriesPageAndTheSleepAppPromo() throws Exception {
        MainActivity activity = AppDriver.launch();
        // In papa mode the menu's screens live in the rootFragment's child fragment manager. This
        // WebFragment is the other class and is found by its class name used as its tag.
        AppDriver.click(activity, R.id.start_papa);
        com.google.android.material.navigation.NavigationView menu = AppDriver.view(activity, R.id.navigation_view);
        menu.getMenu().performIdentifierAction(R.id.menu_taikendan, 0);
        AppDriver.settle();
        androidx.fragment.app.FragmentManager papa = activity.getSupportFragmentManager().findFragmentByTag("rootFragment").getChildFragmentManager();
        String tag = jp.co.fenvelin.android.ninshin.fragments.WebFragment.class.getName();
        WebView page = papa.findFragmentByTag(tag).getView().findViewById(R.id.webView);
        assertEquals("https://media.app-media.example/mystory/app_landing/ninshin_now", shadowOf(page).getLastLoadedUrl());
        // The page gets a data header starting with days=.
        assertTrue(shadowOf(page).getLastAdditionalHttpHeaders().get("data").startsWith("days="));
        activity.onBackPressed();
        AppDriver.settle();
        assertNull(papa.findFragmentByTag(tag));

        int hits = hits().size();
        // The promo opens the store with a referrer. The first remaining hit has the package as
        // category and the referrer as action.
        menu.getMenu().performIdentifierAction(R.id.menu_gussuri_baby, 0);
        AppDriver.settle();
        assertEquals("market://details?id=jp.co.fenvelin.android.gussurinbaby&referrer=from_mamabiyori_menu_papa",
                shadowOf(activity).getNextStartedActivity().getDataString());
        List<Map<String, String>> sent = hits();
        sent = new java.util.ArrayList<>(sent.subList(hits, sent.size()));
        sent.removeIf(hit -> "自社アプリ".equals(hit.get("&ec")));
        assertEquals("jp.co.fenvelin.android.gussurinbaby", sent.get(0).get("&ec"));
        assertEquals("from_mamabiyori_menu_papa", sent.get(0).get("&ea"));
    }

    /**
     * Expects the newest fragment in the activity to be a WebFragment and returns what its WebView
     * last loaded.
     */
    private static String lastWebUrl(FragmentActivity activity) {
        List<androidx.fragment.app.Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        WebFragment top = (WebFragment) fragments.get(fragments.size() - 1);
        return shadowOf((WebView) top.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * The web screen registered under TAG_WEB, which must be present for the lookup of its view to
     * work.
     */
    private static PRWebView web(FragmentActivity activity) {
        WebFragment fragment = (WebFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB);
        return fragment.getView().findViewById(R.id.webView);
    }

    private static String mamabKey(Context context) throws InterruptedException {
        // Stops early once the key exists; it can still return null after 50 tries.
        for (int i = 0; i < 50 && jp.lornelio.lib.KNFirebaseUtil.getMamabKey(context) == null; i++) {
            AppDriver.settle();
        }
        return jp.lornelio.lib.KNFirebaseUtil.getMamabKey(context);
    }

    /**
     * The events logged through FirebaseAnalytics for the application, in order.
     */
    static List<Pair<String, Bundle>> events() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents();
    }

    /**
     * The action string of each event from index mark on; an event without one adds null.
     */
    static List<String> actionsSince(int mark) {
        List<String> actions = new java.util.ArrayList<>();
        List<Pair<String, Bundle>> events = events();
        for (Pair<String, Bundle> event : events.subList(mark, events.size())) actions.add(event.second.getString("action"));
        return actions;
    }

    /** The hits of the tracker PRAnalytics sends screens and events to. */
    static List<Map<String, String>> hits() throws Exception {
        // Reads the private field mCommonTracker of the PRAnalytics instance. Its getSentHits
        // lists hits as maps from parameter keys to values.
        Field tracker = PRAnalytics.class.getDeclaredField("mCommonTracker");
        tracker.setAccessible(true);
        return ((Tracker) tracker.get(PRAnalytics.getInstance())).getSentHits();
    }

    /**
     * Installs a package and makes a launcher intent for it resolve to an activity, so the app can
     * find and start it.
     */
    static void installWithLauncher(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher,
                resolveInfo(packageName));
    }

    /**
     * A ResolveInfo whose activity name is the package name plus .Main.
     */
    private static android.content.pm.ResolveInfo resolveInfo(String packageName) {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }
}
