/*
 * Drives the app under Robolectric to the pregnancy schedule for a due date 100 days away, then
 * checks which week it opens on and where its links lead. find walks the shown view tree and
 * collects matches by id or by text. shown scrolls the RecyclerView to a position and then asks
 * find for exactly one view with a given text, so each lookup sees only rows that are bound and
 * visible.
 */
package jp.co.fenvelin.android.ninshin;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.fenvelin.android.ninshin.core.AppConsts;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.ui.fragment.pregnancy_schedule.PregnancyScheduleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pregnancy schedule table. */
@RunWith(RobolectricTestRunner.class)
public class PregnancyScheduleTest {

    /** The shown views under root with this id (or, with id 0, this text). */
    private static void find(View root, int id, String text, List<View> found) {
        // A hidden view hides its whole subtree, so returning here also skips every descendant.
        if (!root.isShown()) return;
        // With a non-zero id only the id is compared, and text may be null. With id 0, text must
        // be non-null, because it is dereferenced for every shown TextView.
        if (id != 0 ? root.getId() == id
                : root instanceof TextView && text.equals(((TextView) root).getText().toString())) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), id, text, found);
        }
    }

    /**
     * Puts the row at position at the top of the list and settles so the RecyclerView binds it. It
     * then requires exactly one shown TextView with this text and fails, with the text as the
     * message, if there are none or several.
     */
    private static View shown(RecyclerView list, int position, String text) throws Exception {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        AppDriver.settle();
        List<View> found = new ArrayList<>();
        find(list, 0, text, found);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    @Test
    public void opensAtTheCurrentWeekAndFollowsLinks() throws Exception {
        Calendar due = AppDriver.daysFromToday(100);
        MainActivity activity = AppDriver.launchAsMama(due);
        AppDriver.click(activity, R.id.pregnancyScheduleButton);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentRoot) instanceof PregnancyScheduleFragment);

        // Week 25 is the second week of the section "妊娠7ヶ月"; only its badge shows.
        RecyclerView list = AppDriver.view(activity, R.id.recyclerView);
        List<View> badges = new ArrayList<>();
        // All five badge ids collect into one list, so the count below checks that only one badge
        // is shown across the visible rows.
        for (int id : new int[]{R.id.badge1, R.id.badge2, R.id.badge3, R.id.badge4, R.id.badge5}) find(list, id, null, badges);
        assertEquals(1, badges.size());
        assertEquals(R.id.badge2, badges.get(0).getId());
        assertNotNull(shown(list, 11, "妊娠25週の予定"));

        // Section 2 (week 8): a link shown inside the app.
        shown(list, 3, "妊娠中の食事").performClick();
        AppDriver.settle();
        // The in-app link added the web fragment under TAG_WEB; Back must remove it and bring the
        // schedule list back into view.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB));
        activity.onBackPressed();
        AppDriver.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConsts.TAG_WEB));
        assertTrue(list.isShown());

        // Section 4 (week 16): a link for the outside browser.
        shown(list, 7, "妊娠中期の読みもの").performClick();
        AppDriver.settle();
        // An outside link adds no fragment; it starts an ACTION_VIEW activity with the page URL.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://reading.example/ninshin/ninshin?age=ninshin-chuki", browser.getDataString());
    }
}
