/*
 * Fires two alarms by hand and follows the notifications they post back into the app. The alarm
 * with request code 10006 posts a nudge that reopens on the checkup screen, and the alarm with
 * request code 20001 posts a campaign notice that opens a web page. The setup and lookup helpers
 * come from AlarmTest and PapaTest, so this test depends on their fixtures.
 */
package jp.co.fenvelin.android.ninshin;

import android.app.Notification;

import jp.co.fenvelin.android.ninshin.core.AppConsts;
import jp.co.fenvelin.android.ninshin.next.fragments.KenshinBaseFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static jp.co.fenvelin.android.ninshin.AlarmTest.day;
import static jp.co.fenvelin.android.ninshin.AlarmTest.posted;
import static jp.co.fenvelin.android.ninshin.PapaTest.alarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping the nudge and the campaign notice opens the app where they point. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void tapsOpenTheCheckupScreenAndTheCampaignPage() throws Exception {
        // A mama with one checkup, set up through AlarmTest, so both alarms are scheduled.
        MainActivity activity = AlarmTest.mamaWithCheckup(day(3, 10, 0));
        // send() delivers each PendingIntent as the alarm would, and settle lets the receivers
        // post their notifications before they are looked up.
        alarm(activity, 10006).operation.send();
        alarm(activity, 20001).operation.send();
        AppDriver.settle();
        Notification nudge = posted(activity, 10006);
        Notification campaign = posted(activity, 20001);

        // Launching with the contentIntent's saved intent plays the part of a tap on the
        // notification.
        MainActivity tapped = AppDriver.launch(shadowOf(nudge.contentIntent).getSavedIntent());
        assertTrue(AppDriver.describe(tapped), AppDriver.screen(tapped) instanceof KenshinBaseFragment);

        tapped = AppDriver.launch(shadowOf(campaign.contentIntent).getSavedIntent());
        WebFragment page = (WebFragment) tapped.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB);
        assertEquals("https://media.example/d/ninshin_notification", page.requireArguments().getString("url"));
    }
}
