/*
 * Checks the mama's main screen: which fragment fills the root container as each tab is tapped,
 * and which dialogs a later launch adds. The current tab is read through tab, which looks up
 * R.id.fragmentRoot, while dialogs and overlays are looked up by their fragment tags. The dialog
 * tests write the registered state directly with registeredEarlier before launching, so the launch
 * skips setup and goes straight to the home.
 */
package jp.co.fenvelin.android.ninshin;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.core.AppConsts;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.next.fragments.CalendarFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.HomeFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.ReadingFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.ui.fragment.AdviceFragment;
import jp.co.fenvelin.android.ninshin.ui.fragment.WeightGraphFragment;
import jp.co.fenvelin.android.ninshin.ui.fragment.money_content.MoneyContentFragment;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The mama home, its tabs and its one-per-pass dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MamaHomeTest {

    /** The stored state of a mama who finished the setup earlier and is due in daysLeft days. */
    private static void registeredEarlier(int daysLeft, String name) {
        // Marks setup as done, turns the next-dialog flag off and stores the due date with basis
        // type 1 in NinshinKVS. It then saves a child with the same date and name.
        Context context = RuntimeEnvironment.getApplication();
        Calendar due = AppDriver.daysFromToday(daysLeft);
        NinshinKVS.setInit(true);
        NinshinKVS.setNextDialog(false);
        NinshinKVS.setYoteibiType(1);
        NinshinKVS.setSyussan(due.getTime());
        Child child = new Child();
        child.setYoteibiType(1);
        child.setYoteibi(due.getTimeInMillis());
        child.setName(name);
        // The id returned by saveChild is stored as selected_child, which is how the home picks
        // this child for its title.
        SharedPreferenceUtils.saveInt(context, "selected_child", new AppDatabase2(context).saveChild(child));
    }

    private static Object tab(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentRoot);
    }

    @Test
    public void tabsSwitchAndSettingsOpens() throws Exception {
        Calendar due = AppDriver.daysFromToday(100);
        MainActivity activity = AppDriver.launchAsMama(due);
        assertTrue(tab(activity) instanceof HomeFragment);
        // Settings is added under the tag SETTING, and back removes it again while the home tab
        // stays.
        FragmentManager fm = activity.getSupportFragmentManager();
        AppDriver.click(activity, R.id.setting);
        assertNotNull(fm.findFragmentByTag("SETTING"));
        activity.onBackPressed();
        AppDriver.settle();
        assertNull(fm.findFragmentByTag("SETTING"));

        AppDriver.click(activity, R.id.calendar);
        assertTrue(tab(activity) instanceof CalendarFragment);
        AppDriver.click(activity, R.id.weight);
        assertTrue(tab(activity) instanceof WeightGraphFragment);
        AppDriver.click(activity, R.id.reading);
        assertTrue(tab(activity) instanceof ReadingFragment);
        AppDriver.click(activity, R.id.advice);
        assertTrue(tab(activity) instanceof AdviceFragment);

        // The food list opens a web fragment tagged TAG_WEB, which popBackStack removes. The money
        // button replaces the advice tab, and back returns to advice, so the money screen sits on
        // the back stack.
        AppDriver.click(activity, R.id.foodListButton);
        assertNotNull(fm.findFragmentByTag(AppConsts.TAG_WEB));
        fm.popBackStack();
        AppDriver.settle();
        AppDriver.click(activity, R.id.moneyButton);
        assertTrue(tab(activity) instanceof MoneyContentFragment);
        activity.onBackPressed();
        AppDriver.settle();
        assertTrue(tab(activity) instanceof AdviceFragment);
    }

    /** A later start: the selected child's name and the memory dialog of the month, no tutorial. */
    @Test
    public void laterStartShowsTheMemoryDialogOfTheMonth() throws Exception {
        // Due in 100 days means 180 days have passed (25w5d). At that point the memory dialog
        // opens with ninshin_month 7 and the labour dialog stays away.
        registeredEarlier(100, "はなこ");
        MainActivity activity = AppDriver.launch();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertEquals("はなこ", ((TextView) AppDriver.view(activity, R.id.title)).getText().toString());
        assertNull(fm.findFragmentByTag("TutorialDialog"));
        assertEquals(7, fm.findFragmentByTag("memory_ninshin").requireArguments().getInt("ninshin_month"));
        assertNull(fm.findFragmentByTag("JintsuKitakamoFragment"));
    }

    @Test
    public void fromWeek36TheLabourAppDialogShows() throws Exception {
        // Due in 20 days means 260 days have passed (37w1d). That is late enough for the
        // labour-app dialog, and showing it sets the stored flag checked below. The blank name
        // leaves the title on its default label.
        registeredEarlier(20, "");
        MainActivity activity = AppDriver.launch();
        assertEquals("赤ちゃん", ((TextView) AppDriver.view(activity, R.id.title)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("JintsuKitakamoFragment"));
        assertTrue(SharedPreferenceUtils.getBoolean(activity, "show_jintsu_kitakamo_38w0d_display", false));
    }
}
