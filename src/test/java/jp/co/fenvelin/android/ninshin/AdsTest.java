/*
 * Robolectric tests of the app's ad and promotion surfaces, driven through AppDriver on a launched
 * MainActivity. They cover the present list and its new-item count, the daily sister-app analytics
 * events, the campaign notification's page, the embedded web ad and the labour-app promo dialog.
 * Each test launches the activity and acts through clicks or direct WebViewClient calls. It then
 * checks fragments by tag, loaded URLs, started intents, stored preferences or sent analytics
 * hits. waitFor settles repeatedly until asynchronous work such as background loads and sends has
 * landed.
 */
package jp.co.fenvelin.android.ninshin;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import jp.co.fenvelin.android.ninshin.core.AppConsts;
import jp.co.fenvelin.android.ninshin.core.PRSystemConsts;
import jp.co.fenvelin.android.ninshin.core.PRSystemDatabase;
import jp.co.fenvelin.android.ninshin.next.fragments.HomeFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment;
import jp.co.fenvelin.android.ninshin.next.views.EmbeddedAdvertisementView;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static jp.co.fenvelin.android.ninshin.AppDriver.text;
import static jp.co.fenvelin.android.ninshin.AppDriver.daysFromToday;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Presents, embedded ad, campaign page; sister-app promo; daily sister-app events. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Due in 100 days, the new mark shows 2. The first item opens inside the app in a WebFragment,
     * and the second leaves through an ACTION_VIEW intent. Each click lowers the count until the
     * mark is hidden.
     */
    @Test
    public void presentButtonCountsNewItemsRemembersClicksAndOpensThem() throws Exception {
        MainActivity activity = AppDriver.launchAsMama(daysFromToday(100));
        // The button becomes visible only after asynchronous loading, so a single settle is not
        // enough here.
        waitFor(() -> AppDriver.view(activity, R.id.presentBtn).getVisibility() == View.VISIBLE);
        assertEquals("2", text(activity, R.id.newMark));
        AppDriver.click(activity, R.id.presentBtn);
        assertEquals(View.VISIBLE, AppDriver.view(activity, R.id.balloonBack).getVisibility());

        clickItem(activity, 0);
        WebFragment web = (WebFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB);
        PRWebView page = web.getView().findViewById(R.id.webView);
        assertEquals("https://present.example/uploads/app_ads/ninshin/present_203_1.html", shadowOf(page).getLastLoadedUrl());
        // The count drops from 2 to 1 as soon as the item is clicked, while its page is still
        // open.
        assertEquals("1", text(activity, R.id.newMark));
        // Back pops the WebFragment and also hides the balloon, as the next assertions check.
        activity.onBackPressed();
        AppDriver.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB));
        assertEquals(View.INVISIBLE, AppDriver.view(activity, R.id.balloonBack).getVisibility());

        clickItem(activity, 1);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://present.example/uploads/app_ads/ninshin/present_203_2.html", browser.getDataString());
        // With both items clicked the count reaches 0, and the mark is made invisible instead of
        // showing 0.
        assertEquals(View.INVISIBLE, AppDriver.view(activity, R.id.newMark).getVisibility());
    }

    /**
     * The sister-app hits are sent in the background, so the test polls until at least two arrive,
     * in order, labelled Installed and None. The last-send time stored in PRSystemDatabase must
     * then be under an hour old.
     */
    @Test
    public void sisterAppInstallEventsAreSentOnceADay() throws Exception {
        MainActivity activity = AppDriver.launch();
        waitFor(() -> sisterAppHits().size() >= 2);
        List<Map<String, String>> hits = sisterAppHits();
        assertEquals("妊娠なう", hits.get(0).get("&ea"));
        assertEquals("Installed", hits.get(0).get("&el"));
        assertEquals("陣痛きたかも", hits.get(1).get("&ea"));
        assertEquals("None", hits.get(1).get("&el"));
        // The stored value is epoch milliseconds held as a string. Being within the hour shows
        // that this launch wrote it.
        String sent = PRSystemDatabase.getInstance().selectSystem(PRSystemConsts.SYSTEM_KEY_ANALITICS_LAST_SEND_DATE);
        assertTrue(System.currentTimeMillis() - Long.parseLong(sent) < DateUtils.HOUR_IN_MILLIS);
    }

    /**
     * Only code 20001 opens the campaign page; 20002 on the same install leaves no WebFragment.
     * After back, home stays shown and the activity does not finish.
     */
    @Test
    public void campaignNotificationOpensTheCampaignPageOnlyForItsCode() throws Exception {
        AppDriver.launchAsMama(daysFromToday(100));
        // This second launch carries the other code, so no web fragment may appear.
        MainActivity other = AppDriver.launch(new Intent().putExtra("from_campaign_alarm_code", 20002));
        assertNull(other.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB));

        MainActivity activity = AppDriver.launch(new Intent().putExtra("from_campaign_alarm_code", 20001));
        WebFragment web = (WebFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB);
        WebView page = web.getView().findViewById(R.id.webView);
        assertEquals("https://media.example/d/ninshin_notification", shadowOf(page).getLastLoadedUrl());
        activity.onBackPressed();
        AppDriver.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB));
        assertNotNull(AppDriver.shown(activity, HomeFragment.class));
        assertFalse(activity.isFinishing());
        // The home refreshes when the settings close; the page is not opened again.
        AppDriver.click(activity, R.id.setting);
        AppDriver.click(activity, R.id.back2);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB));
    }

    /**
     * The ad is limited per day through the ad_display_time_sanzen preference, and per click. A
     * close link hides it without starting anything. An app-scheme link or a plain link opens the
     * browser, hides the ad and stops it from showing again.
     */
    @Test
    public void embeddedAdShowsOnceADayUntilClickedAndItsLinksCloseItOrOpenTheBrowser() throws Exception {
        assertNull(ad(AppDriver.launchAsMama(daysFromToday(100))));  // the first home shows the tutorial
        MainActivity activity = AppDriver.launch();
        WebView page = page(ad(activity));
        String url = "https://app.example/uploads/app_ads/ninshin/ninshin_ad_501_EmbeddedAdvertisement.html";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page, url));
        assertTrue(client.shouldOverrideUrlLoading(page, "webview://close"));
        assertNull(ad(activity));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ad(AppDriver.launch()));  // shown less than a day ago

        // Moving the stored display time back one day lets the next launch pass the once-a-day
        // check without changing the clock.
        aDayPasses("ad_display_time_sanzen");
        activity = AppDriver.launch();
        page = page(ad(activity));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "jp.co.fenvelin.ninshin://app.lornelio/url?url=https%3A%2F%2Fshop.example%2Fitem%3Fid%3D3");
        // The browser intent is read from the application's shadow, as it was started from there
        // rather than from the activity.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/item?id=3", browser.getDataString());
        assertNull(ad(activity));
        aDayPasses("ad_display_time_sanzen");
        assertNull(ad(AppDriver.launch()));  // clicked: not again

        // After the birth the other ad has its own day and click.
        NinshinKVS.setBirthday(daysFromToday(-3).getTime());
        activity = AppDriver.launch();
        page = page(ad(activity));
        assertEquals("https://app.example/uploads/app_ads/ninshin/ninshin_ad_502_EmbeddedAdvertisement.html", shadowOf(page).getLastLoadedUrl());
        // A plain https link with no app scheme also goes to the browser and closes the ad.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://shop.example/baby");
        assertEquals("https://shop.example/baby", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertNull(ad(activity));
    }

    /**
     * Due in 25 days falls in week 36, and both the store referrer and the logged action carry
     * 36w0d. The promo shows once in week 36 and again from week 37. It opens the store first, and
     * the installed app once one with a launcher entry exists.
     */
    @Test
    public void labourAppPromoOpensTheStoreOrTheInstalledAppOncePerStage() throws Exception {
        AppDriver.launchAsMama(daysFromToday(25));  // week 36
        MainActivity activity = AppDriver.launch();
        // Events logged before the tap are counted first, so only the tap's own actions are
        // searched.
        int logged = WebTest.events().size();
        tapPromo(activity);
        assertEquals("market://details?id=jp.co.fenvelin.android.jintsu&referrer=mamabiyori_36w0d",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(WebTest.actionsSince(logged).contains("陣痛誘導ダイアログ_タップ_36w0d"));
        // Tapping the promo also closes its dialog.
        assertNull(promo(activity));
        assertNull(promo(AppDriver.launch()));  // once in week 36

        // Once the package is installed with a launcher activity, the promo opens the app instead
        // of the store.
        WebTest.installWithLauncher("jp.co.fenvelin.android.jintsu");
        // A due date 10 days away puts the install in week 38, a later stage, so the promo shows
        // once more.
        NinshinKVS.setSyussan(daysFromToday(10).getTime());  // week 38
        activity = AppDriver.launch();
        tapPromo(activity);
        assertEquals("jp.co.fenvelin.android.jintsu", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertNull(promo(AppDriver.launch()));  // once from week 37 on
    }

    /**
     * Finds the promo dialog by its fragment tag; returns null when it is not shown.
     */
    private static DialogFragment promo(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("JintsuKitakamoFragment");
    }

    private static void tapPromo(FragmentActivity activity) throws InterruptedException {
        // requireDialog throws when the promo has no dialog, so a missing promo fails at this
        // line.
        promo(activity).requireDialog().findViewById(R.id.imageViewLayout).performClick();
        AppDriver.settle();
    }

    /**
     * The ad is attached directly under android.R.id.content, not inside a fragment, so that
     * frame's children are scanned. Returns null when no ad view is attached.
     */
    private static EmbeddedAdvertisementView ad(FragmentActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof EmbeddedAdvertisementView) return (EmbeddedAdvertisementView) content.getChildAt(i);
        }
        return null;
    }

    private static WebView page(EmbeddedAdvertisementView ad) {
        // The ad's WebView is its first child.
        return (WebView) ad.getChildAt(0);
    }

    /**
     * Subtracts one day from the stored timestamp. A missing key reads as 0 and becomes one day
     * before the epoch.
     */
    private static void aDayPasses(String shownAt) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.saveLong(context, shownAt, SharedPreferenceUtils.getLong(context, shownAt, 0) - DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Keeps only hits in the sister-app event category. The checked exception from WebTest.hits is
     * wrapped so this helper can run inside waitFor's lambda.
     */
    private static List<Map<String, String>> sisterAppHits() {
        try {
            List<Map<String, String>> hits = WebTest.hits();
            hits.removeIf(hit -> !"自社アプリ".equals(hit.get("&ec")));
            return hits;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * performItemClick needs a row view, so one is built from the adapter for that position, and
     * the position doubles as the id.
     */
    private static void clickItem(FragmentActivity activity, int position) throws InterruptedException {
        ListView list = AppDriver.view(activity, R.id.presentList);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.settle();
    }

    /**
     * Settles up to 100 times, stopping early once the condition holds, then asserts it so that
     * running out of tries fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppDriver.settle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
