/*
 * Runs the app in papa mode. Papa mode is entered either with the start_papa button on a fresh
 * install or with the deep link built by link, which carries a yyyyMMdd due date. Static helpers
 * wait for page changes, step the drawer and the pager, and check which page the papa screen's
 * container holds; alarm is shared with other tests. Tests change due date, last period and
 * birthday through the screens and read them back from NinshinKVS. Most expected week labels
 * follow from the due date being day 280, so n days before it is day 280 - n.
 */
package jp.co.fenvelin.android.ninshin;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.internal.NavigationMenuItemView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.dialogs.MessageDialog;
import jp.co.fenvelin.android.ninshin.fragments.BirthdayFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaBeforeFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaMessageFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaReasonFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaTopFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaYousuFragment;
import jp.co.fenvelin.android.ninshin.fragments.WebFragment;
import jp.co.fenvelin.android.ninshin.fragments.WeekFragment;
import jp.co.fenvelin.android.ninshin.fragments.prev.TaijiFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.view.IndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static jp.co.fenvelin.android.ninshin.AppDriver.text;
import static jp.co.fenvelin.android.ninshin.AppDriver.daysFromToday;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Papa mode, opened from the partner's link or chosen at the start; its pager and drawer pages, birth and back. */
@RunWith(RobolectricTestRunner.class)
public class PapaTest {

    /**
     * Formats as yyyyMMdd, the form used by the link's date parameter and by the comparisons of
     * stored dates.
     */
    static String ymd(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    static Intent link(String date) {
        // A VIEW intent on the app's papa scheme. The date text is passed unchanged, so an
        // unparsable value reaches the app as it is.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("jp.co.fenvelin.ninshin://papa?date=" + date));
    }

    /** The scheduled alarm whose PendingIntent has this request code, null when none. */
    static ShadowAlarmManager.ScheduledAlarm alarm(Context context, int requestCode) {
        // Returns the first scheduled alarm whose PendingIntent request code matches.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == requestCode) return a;
        }
        return null;
    }

    @Test
    public void linkOnAPapaInstallSetsTheDueDateUnlessItsDateIsBroken() throws Exception {
        Calendar due = daysFromToday(30);
        MainActivity activity = AppDriver.launch();
        // A fresh install that chooses papa mode at the start lands on PapaFragment.
        AppDriver.click(activity, R.id.start_papa);
        assertTrue(AppDriver.screen(activity) instanceof PapaFragment);

        // Relaunching with the link stores its date as the due date in NinshinKVS.
        activity = AppDriver.launch(link(ymd(due.getTime())));
        assertTrue(AppDriver.screen(activity) instanceof PapaFragment);
        assertEquals(ymd(due.getTime()), ymd(NinshinKVS.getSyussan()));

        // A date that does not parse leaves the stored one as it was.
        activity = AppDriver.launch(link("next-week"));
        assertTrue(AppDriver.screen(activity) instanceof PapaFragment);
        assertEquals(ymd(due.getTime()), ymd(NinshinKVS.getSyussan()));

        // The day-after-install nudge stays quiet in papa mode.
        ShadowAlarmManager.ScheduledAlarm nudge = alarm(activity, 10006);
        nudge.operation.send();
        AppDriver.settle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Firing that alarm posts no notification at all.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    /** A papa install opened from the partner's link carrying this due date. */
    static MainActivity papa(Calendar due) throws Exception {
        // Chooses papa mode on a first launch, then relaunches with the link so that the due date
        // is set.
        AppDriver.click(AppDriver.launch(), R.id.start_papa);
        return AppDriver.launch(link(ymd(due.getTime())));
    }

    /** Waits until the page change has played out: only the current page keeps a view. */
    static void settle(MainActivity activity) throws InterruptedException {
        // Retries AppDriver.settle for up to 40 rounds, until the container has one child view and
        // none of the five page types other than the current one still holds a view. After 40
        // rounds it returns without failing, which leaves an unfinished change to the assertions
        // that follow.
        FragmentManager pages = AppDriver.screen(activity).getChildFragmentManager();
        ViewGroup box = AppDriver.view(activity, R.id.fragment_container);
        AppDriver.settle();
        for (int i = 0; i < 40; i++) {
            Fragment current = pages.findFragmentById(R.id.fragment_container);
            boolean done = box.getChildCount() == 1;
            for (Class<?> type : new Class<?>[]{PapaBeforeFragment.class, WeekFragment.class, BirthdayFragment.class,
                    TaijiFragment.class, WebFragment.class}) {
                Fragment f = pages.findFragmentByTag(type.getName());
                // A page counts as finished when it is absent, is the current page, or has had its
                // view destroyed.
                done &= f == null || f == current || f.getView() == null;
            }
            if (done) return;
            AppDriver.settle();
        }
    }

    /** The drawer's slide, frame by frame (Robolectric does not draw, which is what moves it). */
    static DrawerLayout slide(MainActivity activity) {
        DrawerLayout drawer = AppDriver.view(activity, R.id.drawer_layout);
        // Runs 40 frames of 16 ms, about 640 ms of animation. Each frame advances the drawer's
        // scroller and then runs the main looper for that time.
        for (int i = 0; i < 40; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return drawer;
    }

    /** Opens the drawer with the menu button and taps the item with this id. */
    static void menu(MainActivity activity, int item) throws Exception {
        AppDriver.click(activity, R.id.menu_button);
        assertTrue(slide(activity).isDrawerOpen(GravityCompat.START));
        // The NavigationView's first child is its menu list. Rows are matched by menu item id, and
        // tapping one must also close the drawer.
        ViewGroup list = (ViewGroup) ((ViewGroup) AppDriver.view(activity, R.id.navigation_view)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof NavigationMenuItemView && ((NavigationMenuItemView) row).getItemData().getItemId() == item) {
                row.performClick();
                settle(activity);
                assertFalse(slide(activity).isDrawerVisible(GravityCompat.START));
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /** The page in the papa screen's container, checked to be of this class. */
    static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        Fragment page = AppDriver.screen(activity).getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // Fails with AppDriver.describe's dump when the container holds another page or the page's
        // view is not yet attached.
        assertTrue(AppDriver.describe(activity), type.isInstance(page) && page.getView().isAttachedToWindow());
        return type.cast(page);
    }

    static void back(MainActivity activity) throws InterruptedException {
        // The page change after back is waited out with the papa settle, not only the looper.
        activity.onBackPressed();
        settle(activity);
    }

    /** The top page is showing with the drawer's menu button. */
    static void atTop(MainActivity activity) {
        page(activity, PapaBeforeFragment.class);
        assertEquals(View.VISIBLE, AppDriver.view(activity, R.id.menu_button).getVisibility());
        assertEquals(View.GONE, AppDriver.view(activity, R.id.back).getVisibility());
    }

    @Test
    public void weekSettingChangesTheDueDateOrLastPeriodAndTheTopPageFollows() throws Exception {
        MainActivity activity = AppDriver.launch();
        AppDriver.click(activity, R.id.start_papa);
        menu(activity, R.id.menu_week_setting);
        page(activity, WeekFragment.class);
        // Pages reached from the drawer show the back button in place of the menu.
        assertEquals(View.VISIBLE, AppDriver.view(activity, R.id.back).getVisibility());

        Calendar due = daysFromToday(60);
        AppDriver.click(activity, R.id.yoteibi);
        // Picking a due date 60 days ahead stores it at once and shows it in the yoteibi field.
        AppDriver.pickDate(due);
        assertEquals(DAY.format(due.getTime()), DAY.format(NinshinKVS.getSyussan()));
        assertEquals(new SimpleDateFormat("yyyy 年 M 月 d 日").format(due.getTime()), text(activity, R.id.yoteibi));
        back(activity);
        atTop(activity);
        // Sixty days before the due date is day 220 of 280, which is 31 weeks and 3 days, so the
        // top page shows 31w3d and the due day.
        String top = text(activity, R.id.pregnancy_info_text);
        assertTrue(top, top.contains("31w3d") && top.contains(new SimpleDateFormat("M月d日").format(due.getTime())));

        // The last period becomes the basis; the stored due date stays as it was.
        menu(activity, R.id.menu_week_setting);
        Calendar period = daysFromToday(-100);
        AppDriver.click(activity, R.id.gekkei);
        AppDriver.pickDate(period);
        // Picking the last period switches the basis type to 0 and leaves the stored due date
        // untouched.
        assertEquals(0, NinshinKVS.getYoteibiType());
        assertEquals(DAY.format(due.getTime()), DAY.format(NinshinKVS.getSyussan()));
        // The page's own back button returns to the top just as the system back does.
        AppDriver.click(activity, R.id.back);
        settle(activity);
        atTop(activity);
        // A last period 100 days ago gives 14w2d (98 + 2 days), with a due date 280 days after
        // that period.
        period.add(Calendar.DATE, 280);
        top = text(activity, R.id.pregnancy_info_text);
        assertTrue(top, top.contains("14w2d") && top.contains(new SimpleDateFormat("M月d日").format(period.getTime())));
    }

    @Test
    public void babyPageStepsThroughTheWeeksAndBackFollowsItsOrder() throws Exception {
        // Due in 10 days is day 270, which is 38w4d, so the baby page opens on week 38 and hides
        // the mama section.
        MainActivity activity = papa(daysFromToday(10));
        menu(activity, R.id.menu_baby);
        page(activity, TaijiFragment.class);
        assertEquals("38w(妊娠10ヶ月)", text(activity, R.id.label));
        assertEquals(View.GONE, AppDriver.view(activity, R.id.mama_layout).getVisibility());
        // Two steps forward reach week 40, and two more reach week 42, the last, where the right
        // arrow hides.
        AppDriver.click(activity, R.id.right);
        AppDriver.click(activity, R.id.right);
        assertEquals("40w(妊娠11ヶ月)", text(activity, R.id.label));
        assertTrue(text(activity, R.id.taiji_comment).startsWith("妊娠40週"));
        AppDriver.click(activity, R.id.right);
        AppDriver.click(activity, R.id.right);
        assertTrue(text(activity, R.id.taiji_comment).startsWith("妊娠40週以降"));
        assertEquals(View.INVISIBLE, AppDriver.view(activity, R.id.right).getVisibility());
        AppDriver.click(activity, R.id.back);
        settle(activity);
        atTop(activity);

        // The stories page steps back in its own history first, then closes.
        menu(activity, R.id.menu_taikendan);
        WebView page = page(activity, WebFragment.class).getView().findViewById(R.id.webView);
        // The stories page sends the day count in a data header: 280 - 10 = 270.
        assertEquals("days=270", shadowOf(page).getLastAdditionalHttpHeaders().get("data"));
        assertEquals(View.VISIBLE, AppDriver.view(activity, R.id.close).getVisibility());
        // A link followed inside the page adds to its history.
        shadowOf(page).pushEntryToHistory(page.getUrl());
        shadowOf(page).pushEntryToHistory("https://media.app-media.example/mystory/1");
        // With two history entries the first back only steps the WebView back and keeps the page.
        // The second back closes it.
        back(activity);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        page(activity, WebFragment.class);
        back(activity);
        atTop(activity);

        // An open drawer closes first; at the top with nothing open, back leaves the app.
        AppDriver.click(activity, R.id.menu_button);
        assertTrue(slide(activity).isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer and keeps the activity.
        back(activity);
        assertFalse(slide(activity).isDrawerVisible(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // A second back at the top, with nothing open, finishes the activity.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void birthButtonRecordsTheBirthdayWhichTheBirthdayPageChangesOrRemoves() throws Exception {
        MainActivity activity = papa(daysFromToday(10));
        // Confirming the birth dialog opens a date picker. Picking two days ago stores the
        // birthday and removes the pager from the top.
        AppDriver.click(activity, R.id.umareta_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        AppDriver.pickDate(daysFromToday(-2));
        settle(activity);
        assertEquals(DAY.format(daysFromToday(-2).getTime()), DAY.format(NinshinKVS.getBirthday()));
        assertNull(AppDriver.view(activity, R.id.viewpager));
        // Today is day 270, so a birth two days ago ends the pregnancy at 268 days.
        assertTrue(text(activity, R.id.pregnancy_days_text).contains("268日間"));
        atTop(activity);

        menu(activity, R.id.menu_week_setting);
        // With a birthday recorded, the due-date field no longer takes clicks, and the change
        // button leads to the birthday page.
        assertFalse(AppDriver.view(activity, R.id.yoteibi).isClickable());
        AppDriver.click(activity, R.id.change_button);
        settle(activity);
        DatePicker picker = page(activity, BirthdayFragment.class).getView().findViewById(R.id.birthday);
        // The picker opens on the stored birthday. updateDate stores the new date at once, with no
        // separate save step.
        assertEquals(daysFromToday(-2).get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        Calendar other = daysFromToday(-5);
        picker.updateDate(other.get(Calendar.YEAR), other.get(Calendar.MONTH), other.get(Calendar.DAY_OF_MONTH));
        assertEquals(DAY.format(other.getTime()), DAY.format(NinshinKVS.getBirthday()));

        // Reset, once confirmed, clears the birthday and returns to the week settings page. There
        // the change button is gone, and the top page gets its pager back.
        AppDriver.click(activity, R.id.reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertNull(NinshinKVS.getBirthday());
        page(activity, WeekFragment.class);
        assertEquals(View.GONE, AppDriver.view(activity, R.id.change_button).getVisibility());
        back(activity);
        atTop(activity);
        assertTrue(AppDriver.view(activity, R.id.viewpager) != null);
    }

    @Test
    public void birthDialogNotYetKeepsThePagesAndACancelledPickerRecordsToday() throws Exception {
        MainActivity far = papa(daysFromToday(22));
        // Due in 22 days is day 258 (36w6d) and hides the birth button. Due in 21 days is day 259
        // (37w0d) and shows it.
        assertEquals(View.GONE, AppDriver.view(far, R.id.umareta_button).getVisibility());
        MainActivity activity = AppDriver.launch(link(ymd(daysFromToday(21).getTime())));
        assertEquals(View.VISIBLE, AppDriver.view(activity, R.id.umareta_button).getVisibility());
        AppDriver.click(activity, R.id.umareta_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.settle();
        assertNull(NinshinKVS.getBirthday());

        AppDriver.click(activity, R.id.umareta_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        // Cancelling the date picker still records a birth, dated today, and removes the pager.
        ShadowDialog.getLatestDialog().cancel();
        settle(activity);
        assertEquals(DAY.format(new Date()), DAY.format(NinshinKVS.getBirthday()));
        assertNull(AppDriver.view(activity, R.id.viewpager));
    }

    /** Swipes the pager to this page; the dots follow and the page's view is returned. */
    static View swipe(MainActivity activity, int position, Class<? extends Fragment> type) throws Exception {
        ((ViewPager) AppDriver.view(activity, R.id.viewpager)).setCurrentItem(position);
        // The indicator must follow the pager position. The page's view is found by class among
        // the top page's child fragments.
        settle(activity);
        assertEquals(position, ((IndicatorView) AppDriver.view(activity, R.id.indicator)).getPosition());
        for (Fragment f : page(activity, PapaBeforeFragment.class).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getName());
    }

    @Test
    public void pagesShowTheWeekItsPhraseTheBabyAndTheMessageAsTheyAreSwiped() throws Exception {
        // 4 days past the due date: 284 days, 40w4d; the day picks the third of week 40's phrases.
        MainActivity activity = papa(daysFromToday(-4));
        // There are four pager pages, so there are four indicator dots.
        assertEquals(4, ((IndicatorView) AppDriver.view(activity, R.id.indicator)).getNumOfViews());
        View top = swipe(activity, 0, PapaTopFragment.class);
        assertEquals("今のママは\n　40w4d\n\n出産予定日は\n　" + new SimpleDateFormat("M月d日").format(daysFromToday(-4).getTime()),
                text(top, R.id.pregnancy_info_text));
        assertEquals("ママに言おう\n「いつもありがとう」", text(top, R.id.papa_phrase));
        assertEquals(View.VISIBLE, top.findViewById(R.id.umareta_button).getVisibility());

        View reason = swipe(activity, 1, PapaReasonFragment.class);
        // Away from the first page the menu button hides, and the to-top button below brings it
        // back.
        assertEquals(View.GONE, AppDriver.view(activity, R.id.menu_button).getVisibility());
        assertEquals("「いつもありがとう」", text(reason, R.id.papa_phrase));
        assertEquals("ママが言われて嬉しいそのワケは・・・\n\nいつもの毎日を見てくれていると感じられるからです。",
                text(reason, R.id.phrase_detail));

        // Weeks 40 to 42 share the last row of taiji2.csv.
        View baby = swipe(activity, 2, PapaYousuFragment.class);
        assertEquals("40w(妊娠11ヶ月)", text(baby, R.id.label));
        assertTrue(text(baby, R.id.taiji_comment).startsWith("妊娠40週以降の赤ちゃん"));
        assertEquals("妊娠40週以降のママのようすです。", text(baby, R.id.mama_comment));

        View message = swipe(activity, 3, PapaMessageFragment.class);
        assertEquals("妊娠40週のママと赤ちゃんのようすです。\n今週もふたりを見守りましょう。",
                text(message, R.id.condition_message));
        // The watch button on the last page opens the message dialog used by sendImage.
        assertEquals(View.VISIBLE, message.findViewById(R.id.watch_button).getVisibility());

        // The last page's to-top button brings back the first page and the menu.
        AppDriver.click(activity, R.id.to_top_button);
        settle(activity);
        assertEquals(0, ((IndicatorView) AppDriver.view(activity, R.id.indicator)).getPosition());
        assertEquals(View.GONE, AppDriver.view(activity, R.id.to_top_button).getVisibility());
        atTop(activity);
    }

    /** Taps the image at this index in the message dialog's grid (one header row of two cells above it). */
    static void sendImage(MainActivity activity, int index) throws Exception {
        MessageDialog dialog = (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag("message");
        GridView grid = dialog.getDialog().findViewById(R.id.message_gridview);
        // Grid positions 0 and 1 are the header row, so image index n sits at position 2 + n;
        // index 0 taps position 2.
        grid.performItemClick(grid.getChildAt(2 + index), 2 + index, 0);
        AppDriver.settle();
    }

    /**
     * The NATIVE graphics mode gives real bitmap decoding, which the pixel check below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void messageDialogSendsTheTappedImageToLineOrSaysLineIsMissing() throws Exception {
        MainActivity activity = papa(daysFromToday(10));
        View message = swipe(activity, 3, PapaMessageFragment.class);
        AppDriver.tap(message, R.id.watch_button);
        // With checkActivities on and LINE not installed, the send fails: the toast appears and no
        // activity is recorded as started.
        shadowOf(activity.getApplication()).checkActivities(true);
        sendImage(activity, 0);
        assertEquals("LINEがインストールされていません", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String line = "jp.naver.line.android";
        // Installing LINE's package and a resolver for an image/png ACTION_SEND aimed at it lets
        // the second send resolve and start.
        PackageInfo info = new PackageInfo();
        info.packageName = line;
        shadowOf(activity.getPackageManager()).installPackage(info);
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = line;
        share.activityInfo.name = line + ".Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/png").setPackage(line), share);
        sendImage(activity, 1);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(line, sent.getPackage());
        // The image travels as an EXTRA_STREAM Uri that the content resolver can open and decode.
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap image = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        // message_02 is filled with #AFFACF.
        assertEquals(0xFFAFFACF, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));

        android.app.Dialog dialog = ((MessageDialog) activity.getSupportFragmentManager().findFragmentByTag("message")).getDialog();
        // The dialog's close button dismisses it.
        dialog.findViewById(R.id.close_button).performClick();
        AppDriver.settle();
        assertFalse(dialog.isShowing());
    }
}
