/*
 * Checks the partner link sent from mama's settings and its use on a second install. The send
 * button must start a chooser whose wrapped text carries a custom-scheme link holding the due
 * date, and the manifest must route that link to MainActivity. The example and detail buttons open
 * papa mode and a web page. partnerPhone then deletes every database and reruns
 * Application.onCreate. The same link, launched as a view intent and answered with start_papa,
 * must then store the same due date in papa mode.
 */
package jp.co.fenvelin.android.ninshin;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.fragments.PapaFragment;
import jp.co.fenvelin.android.ninshin.next.activities.PapaActivity;
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connecting with the partner from the settings, and the link's round trip to a papa install. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    /** The partner's phone: this app's data wiped and the Application started again, as a new install. */
    private static void partnerPhone() {
        Application app = RuntimeEnvironment.getApplication();
        for (String db : app.databaseList()) app.deleteDatabase(db);
        // Recreating the Application after the deletes runs its start-up code against empty
        // databases.
        app.onCreate();
    }

    @Test
    public void sendExampleDetailAndTheLinkOnThePartnersPhone() throws Exception {
        Calendar due = AppDriver.daysFromToday(100);
        MainActivity activity = AppDriver.launchAsMama(due);
        AppDriver.click(activity, R.id.setting);
        AppDriver.click(activity, R.id.papaSetting);

        AppDriver.click(activity, R.id.send_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share text can hold other words before the link, so parsing starts where the scheme
        // first appears; a text without it makes indexOf return -1 and substring throw.
        Uri link = Uri.parse(text.substring(text.indexOf("jp.co.fenvelin.ninshin://")));
        assertEquals(PapaTest.ymd(due.getTime()), link.getQueryParameter("date"));
        ResolveInfo opens = activity.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE), 0);
        assertEquals(MainActivity.class.getName(), opens.activityInfo.name);

        AppDriver.click(activity, R.id.example_button);
        Intent example = shadowOf(activity).getNextStartedActivity();
        PapaActivity papa = Robolectric.buildActivity(PapaActivity.class, example).setup().get();
        AppDriver.settle();
        assertTrue(AppDriver.screen(papa) instanceof PapaFragment);
        papa.onBackPressed();
        // Back on the papa screen ends the activity and does not step to another fragment.
        assertTrue(papa.isFinishing());

        AppDriver.click(activity, R.id.detail_button);
        WebFragment detail = (WebFragment) AppDriver.screen(activity);
        assertEquals("https://media.example/lp/papamode", detail.requireArguments().getString("url"));
        // 180 is the elapsed-day count that FirstLaunchTest gets from YoteibiUtil for a due date
        // 100 days ahead.
        assertEquals("days=180", detail.requireArguments().getString("data"));

        // The link opened on the partner's new install, as papa, sets the same due date there.
        partnerPhone();
        MainActivity partner = AppDriver.launch(new Intent(Intent.ACTION_VIEW, link));
        AppDriver.click(partner, R.id.start_papa);
        assertTrue(AppDriver.screen(partner) instanceof PapaFragment);
        assertTrue(NinshinKVS.isPapa());
        assertEquals(PapaTest.ymd(due.getTime()), PapaTest.ymd(NinshinKVS.getSyussan()));
    }
}
