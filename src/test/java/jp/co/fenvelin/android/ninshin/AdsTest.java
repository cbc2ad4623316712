package jp.co.fenvelin.android.ninshin;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import jp.co.fenvelin.android.ninshin.core.AppConsts;
import jp.co.fenvelin.android.ninshin.core.PRSystemConsts;
import jp.co.fenvelin.android.ninshin.core.PRSystemDatabase;
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.view.PRWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 presents; J23 daily sister-app events. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void presentButtonCountsNewItemsRemembersClicksAndOpensThem() throws Exception {
        MainActivity activity = AppDriver.launchAsMama(daysFromToday(100));
        waitFor(() -> AppDriver.view(activity, R.id.presentBtn).getVisibility() == View.VISIBLE);
        assertEquals("2", text(activity, R.id.newMark));
        AppDriver.click(activity, R.id.presentBtn);
        assertEquals(View.VISIBLE, AppDriver.view(activity, R.id.balloonBack).getVisibility());

        clickItem(activity, 0);
        WebFragment web = (WebFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB);
        PRWebView page = web.getView().findViewById(R.id.webView);
        assertEquals("https://present.example/uploads/app_ads/ninshin/present_203_1.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("1", text(activity, R.id.newMark));
        activity.onBackPressed();
        AppDriver.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB));
        assertEquals(View.INVISIBLE, AppDriver.view(activity, R.id.balloonBack).getVisibility());

        clickItem(activity, 1);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://present.example/uploads/app_ads/ninshin/present_203_2.html", browser.getDataString());
        assertEquals(View.INVISIBLE, AppDriver.view(activity, R.id.newMark).getVisibility());
    }

    @Test
    public void sisterAppInstallEventsAreSentOnceADay() throws Exception {
        MainActivity activity = AppDriver.launch();
        waitFor(() -> sisterAppHits().size() >= 2);
        List<Map<String, String>> hits = sisterAppHits();
        assertEquals("妊娠なう", hits.get(0).get("&ea"));
        assertEquals("Installed", hits.get(0).get("&el"));
        assertEquals("陣痛きたかも", hits.get(1).get("&ea"));
        assertEquals("None", hits.get(1).get("&el"));
        String sent = PRSystemDatabase.getInstance().selectSystem(PRSystemConsts.SYSTEM_KEY_ANALITICS_LAST_SEND_DATE);
        assertTrue(System.currentTimeMillis() - Long.parseLong(sent) < DateUtils.HOUR_IN_MILLIS);
    }

    private static List<Map<String, String>> sisterAppHits() {
        try {
            List<Map<String, String>> hits = WebTest.hits();
            hits.removeIf(hit -> !"自社アプリ".equals(hit.get("&ec")));
            return hits;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void clickItem(FragmentActivity activity, int position) throws InterruptedException {
        ListView list = AppDriver.view(activity, R.id.presentList);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.settle();
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) AppDriver.view(activity, id)).getText().toString();
    }

    private static Calendar daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        return date;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppDriver.settle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
