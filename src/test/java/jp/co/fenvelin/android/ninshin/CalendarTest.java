/*
 * Drives the calendar tab end to end with Robolectric through the AppDriver helpers, starting as
 * mama with a due date 100 days ahead. The test moves the month with the header buttons and then
 * with a swipe. It taps today's cell to write a diary and a kenshin on the record screen, then
 * checks the day's marks by reading private sets of the month view. After a second diary is added
 * from the diary list, the same cell must open a timeline instead. The helpers find the header
 * bar, the ViewFlipper and the current MonthlyCalendarView by child index under R.id.scrollView,
 * so they depend on that layout order, and they turn day numbers into touch points.
 */
package jp.co.fenvelin.android.ninshin;

import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

import jp.co.fenvelin.android.ninshin.next.adapters.TimelineAdapter;
import jp.co.fenvelin.android.ninshin.next.fragments.DiaryFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.DiaryListFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.KenshinFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.RecordFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.TimelineFragment;
import jp.co.fenvelin.android.ninshin.next.models.TimelineItem;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.view.calendar.MonthlyCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static jp.co.fenvelin.android.ninshin.AppDriver.click;
import static jp.co.fenvelin.android.ninshin.AppDriver.settle;
import static jp.co.fenvelin.android.ninshin.AppDriver.shown;
import static jp.co.fenvelin.android.ninshin.AppDriver.tap;
import static jp.co.fenvelin.android.ninshin.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The calendar tab, a day's record and a day's timeline. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Test
    public void calendarMovesMonthsMarksDaysAndOpensRecordOrTimeline() throws Exception {
        Calendar today = Calendar.getInstance();
        Calendar due = (Calendar) today.clone();
        due.add(Calendar.DATE, 100);
        MainActivity activity = AppDriver.launchAsMama(due);
        click(activity, R.id.calendar);
        // The header starts on today's month, offset 0.
        assertHeader(activity, today, 0);

        // Child 2 of the header bar is forward and child 0 is back, so one forward and two backs
        // walk the offsets 0, 1, 0, -1.
        nav(activity, 2);
        assertHeader(activity, today, 1);
        nav(activity, 0);
        nav(activity, 0);
        assertHeader(activity, today, -1);
        // A leftward swipe goes one month on.
        View month = currentMonth(activity);
        int[] at = new int[2];
        month.getLocationInWindow(at);
        // The finger goes down at 80% of the month's width and lifts at 10%, both at its vertical
        // middle, which is a leftward drag across 70% of the width; the header going from -1 back
        // to 0 confirms it.
        touch(activity, at[0] + month.getWidth() * 0.8f, at[0] + month.getWidth() * 0.1f, at[1] + month.getHeight() / 2f);
        assertHeader(activity, today, 0);

        // A day without records opens the record screen; a diary and a checkup are written there.
        int day = today.get(Calendar.DAY_OF_MONTH);
        tapDay(activity, day);
        // The record screen is found by its fragment tag; finding it proves the tap landed on a
        // day cell and not on blank space.
        RecordFragment record = (RecordFragment) activity.getSupportFragmentManager().findFragmentByTag("RECORD");
        assertNotNull(record);
        View page = shown(activity, DiaryFragment.class).requireView();
        ((EditText) page.findViewById(R.id.diary_message)).setText("はじめての日記");
        tap(page, R.id.save_button);
        assertEquals("保存しました", ShadowToast.getTextOfLatestToast());
        ((TabLayout) view(activity, R.id.tabLayout)).getTabAt(1).select();
        settle();
        page = shown(activity, KenshinFragment.class).requireView();
        ((EditText) page.findViewById(R.id.kenshin_title)).setText("妊婦健診");
        tap(page, R.id.save_button);
        // Back must remove the RECORD fragment before the calendar marks are read.
        click(activity, R.id.back);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RECORD"));

        // Back on the calendar, the day carries both marks.
        assertEquals(Collections.singleton(day), marks(currentMonth(activity), "diaryDays"));
        assertEquals(Collections.singleton(day), marks(currentMonth(activity), "kenshinDays"));

        // A second diary of the day, written from the diary list, makes the day open its timeline.
        click(activity, R.id.diaryList);
        DiaryListFragment list = shown(activity, DiaryListFragment.class);
        tap(list.requireView(), R.id.write_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        settle();
        page = shown(activity, DiaryFragment.class).requireView();
        ((EditText) page.findViewById(R.id.diary_message)).setText("ふたつめ");
        tap(page, R.id.save_button);
        // The list's own calendar button returns to the month view so that the day can be tapped
        // again.
        tap(list.requireView(), R.id.calendar);

        tapDay(activity, day);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TIMELINE"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RECORD"));
        TimelineFragment timeline = shown(activity, TimelineFragment.class);
        ListView items = timeline.requireView().findViewById(R.id.list);
        // Three rows are expected: the two diaries and the one kenshin of the day, which the loop
        // confirms by counting exactly one TYPE_KENSHIN row.
        assertEquals(3, items.getAdapter().getCount());
        int kenshins = 0;
        for (int i = 0; i < 3; i++) {
            if (((TimelineItem) items.getAdapter().getItem(i)).getType() == TimelineAdapter.TYPE_KENSHIN) kenshins++;
        }
        assertEquals(1, kenshins);
        TimelineItem first = (TimelineItem) items.getAdapter().getItem(0);
        assertEquals(TimelineAdapter.TYPE_DIARY, first.getType());
        // Clicking the first row with its own item id must open that diary in the editor, filled
        // with the same text.
        items.performItemClick(null, 0, first.getId());
        settle();
        EditText text = shown(activity, DiaryFragment.class).requireView().findViewById(R.id.diary_message);
        assertEquals(first.getDiaryText(), text.getText().toString());
    }

    /** The header names the month `offset` months from today's. */
    private static void assertHeader(FragmentActivity activity, Calendar today, int offset) {
        Calendar c = (Calendar) today.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        String header = ((TextView) headerBar(activity).getChildAt(1)).getText().toString();
        assertTrue(header, header.startsWith(String.valueOf(c.get(Calendar.YEAR)))
                && header.contains(DateUtils.getMonthString(c.get(Calendar.MONTH), DateUtils.LENGTH_LONG)));
    }

    private static ViewGroup calendarView(FragmentActivity activity) {
        return (ViewGroup) ((ViewGroup) view(activity, R.id.scrollView)).getChildAt(0);
    }

    private static ViewGroup headerBar(FragmentActivity activity) {
        return (ViewGroup) calendarView(activity).getChildAt(0);
    }

    private static MonthlyCalendarView currentMonth(FragmentActivity activity) {
        // The flipper is child 1 of the calendar view, under the header bar at child 0, and its
        // current child is the month on screen.
        return (MonthlyCalendarView) ((ViewFlipper) calendarView(activity).getChildAt(1)).getCurrentView();
    }

    /** Clicks the header's back (0) or forward (2) button. */
    private static void nav(FragmentActivity activity, int index) throws InterruptedException {
        headerBar(activity).getChildAt(index).performClick();
        settle();
    }

    /** Touches the window at (x, y), lifting the finger at (toX, y). */
    private static void touch(FragmentActivity activity, float x, float toX, float y) throws InterruptedException {
        // Events go to the decor view, so they pass through normal touch dispatch down to the
        // month view the way a real finger would.
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 80 ms after the down at the same y, so a swipe and a tap differ only in
        // toX.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, toX, y, 0));
        settle();
    }

    /** Taps the cell of this day of the shown month (weeks start on Sunday, under a 28dp row of names). */
    private static void tapDay(FragmentActivity activity, int day) throws InterruptedException {
        View month = currentMonth(activity);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The grid comes from the first day of the real current month, so the shown month must be
        // today's, as it is at every call here. Example: if the 1st is a Wednesday (DAY_OF_WEEK
        // 4), day 10 is cell 4 - 1 + 10 - 1 = 12, which is column 12 % 7 = 5 (Friday) and row 12 /
        // 7 = 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        float header = 28 * activity.getResources().getDisplayMetrics().density;
        float width = month.getWidth() / 7f;
        // Six week rows share the height left below the row of names.
        float height = (month.getHeight() - header) / 6f;
        int[] at = new int[2];
        month.getLocationInWindow(at);
        // The touch aims at the cell's centre, half a cell in from its left and top edges.
        float x = at[0] + width * (cell % 7 + 0.5f);
        touch(activity, x, x, at[1] + header + height * (cell / 7 + 0.5f));
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> marks(MonthlyCalendarView month, String name) throws Exception {
        // The private field is read by reflection, so a renamed field fails with
        // NoSuchFieldException and does not give a wrong answer.
        Field field = MonthlyCalendarView.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Set<Integer>) field.get(month);
    }
}
