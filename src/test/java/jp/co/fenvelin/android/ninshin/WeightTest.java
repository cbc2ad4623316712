/*
 * Robolectric tests for the weight tab in pregnancy mode: entering, changing and deleting daily
 * weights, paging the graph by week, month and year, and setting a pre-pregnancy target from BMI
 * and a postpartum target. Each step clicks or types through AppDriver and then settles the
 * looper, and waitFor polls until the screen catches up. Results are read back from the widgets'
 * text, from the LineChart's first data set and left-axis limit lines, and from SharedPreferences
 * or the app's SQLite file. Within a test the steps run in order, and each relies on the records
 * left by the ones before it.
 */
package jp.co.fenvelin.android.ninshin;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.fenvelin.android.ninshin.databinding.FragmentWeightRecordBindingImpl;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.ui.fragment.PostpartumDietFragment;
import jp.co.fenvelin.android.ninshin.ui.fragment.TargetWeightFragment;
import jp.co.fenvelin.android.ninshin.ui.fragment.WeightRecordFragment;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static jp.co.fenvelin.android.ninshin.AppDriver.text;
import static jp.co.fenvelin.android.ninshin.AppDriver.daysFromToday;
import static jp.co.fenvelin.android.ninshin.AppDriver.click;
import static jp.co.fenvelin.android.ninshin.AppDriver.settle;
import static jp.co.fenvelin.android.ninshin.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Weight records and graph, target weight and postpartum diet. */
@RunWith(RobolectricTestRunner.class)
public class WeightTest {

    @Test
    public void weightsAreSavedChangedDeletedAndDrawnByRange() throws Exception {
        MainActivity a = openWeightTab();
        // With no record yet, the current weight is hidden and the gain shows the placeholder
        // "--kg".
        assertEquals(View.GONE, view(a, R.id.nowWeight).getVisibility());
        waitFor(() -> text(a, R.id.incDecWeight).equals("妊娠前から --kg"));

        click(a, R.id.weightRecordBtn);
        WeightRecordFragment record = recordScreen(a);
        assertTrue(record.getViewModel() instanceof WeightManagementViewModel);
        // The binding found on the fragment's root must own the same EditText the activity lookup
        // returns, which proves the record screen's layout goes through data binding.
        FragmentWeightRecordBindingImpl binding = (FragmentWeightRecordBindingImpl) DataBindingUtil.findBinding(record.requireView());
        assertSame(view(a, R.id.weightEdit), binding.weightEdit);
        // The delete button stays hidden while today has no record.
        assertEquals(View.GONE, binding.deleteBtn.getVisibility());
        type(a, R.id.weightEdit, "52.35");
        // Typing key by key sends each character through the field's input filters. "52.35" ends
        // as "52.3" because the filter refuses the second decimal digit.
        assertEquals("52.3", text(a, R.id.weightEdit));
        click(a, R.id.saveBtn);
        waitFor(() -> view(a, R.id.nowWeight).getVisibility() == View.VISIBLE);
        assertEquals("52.3", text(a, R.id.nowWeight));
        assertEquals(52.3f, storedWeight(a, 0), 0.001f);
        // The week window ends today, so today sits at x 7 and yesterday at x 6.
        assertEquals("[7.0=52.3]", points(a));

        click(a, R.id.weightRecordBtn);
        click(a, R.id.updateBtn);
        AppDriver.pickDate(daysFromToday(-1));
        // Yesterday has no record, so the field opens empty once the date picker closes.
        waitFor(() -> view(a, R.id.weightEdit) != null && text(a, R.id.weightEdit).isEmpty());
        type(a, R.id.weightEdit, "53.1");
        click(a, R.id.saveBtn);
        waitFor(() -> points(a).equals("[6.0=53.1, 7.0=52.3]"));

        click(a, R.id.weightRecordBtn);
        waitFor(() -> text(a, R.id.weightEdit).equals("52.3"));
        // Today already has a record, so the field is filled and delete is shown. Saving 51.8 then
        // replaces that point instead of adding a new one.
        assertEquals(View.VISIBLE, recordScreen(a).requireView().findViewById(R.id.deleteBtn).getVisibility());
        type(a, R.id.weightEdit, "51.8");
        click(a, R.id.saveBtn);
        waitFor(() -> text(a, R.id.nowWeight).equals("51.8"));
        assertEquals("[6.0=53.1, 7.0=51.8]", points(a));

        String week = text(a, R.id.rangeText);
        assertEquals(range(daysFromToday(0), Calendar.WEEK_OF_YEAR), week);
        click(a, R.id.rangeWeightBack);
        // The week before holds no records, and the chart is expected to hold a single entry at x
        // 1, y 0.
        waitFor(() -> points(a).equals("[1.0=0.0]"));
        assertEquals(range(daysFromToday(-7), Calendar.WEEK_OF_YEAR), text(a, R.id.rangeText));
        click(a, R.id.rangeWeightNext);
        waitFor(() -> points(a).equals("[6.0=53.1, 7.0=51.8]"));
        assertEquals(week, text(a, R.id.rangeText));

        Spinner range = view(a, R.id.spinnerView);
        range.setSelection(1);
        settle();
        // In the month window the last point's x is the window's day count. For example, with
        // today on April 15, dayCount measures back to March 15 and gives 31, so the list must end
        // with "31.0=51.8".
        waitFor(() -> points(a).endsWith(", " + dayCount(daysFromToday(0), Calendar.MONTH) + ".0=51.8]"));
        assertEquals(range(daysFromToday(0), Calendar.MONTH), text(a, R.id.rangeText));
        range.setSelection(2);
        settle();
        waitFor(() -> view(a, R.id.yearXLabelLayout).getVisibility() == View.VISIBLE);
        Calendar end = daysFromToday(0);
        // The year window runs from the first day of the month eleven months back to the last day
        // of this month. With today in May, end is the last day of May and start becomes June 1 of
        // the year before. Setting the end day first and start's day last keeps month-length
        // clamping from shifting either month.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar start = (Calendar) end.clone();
        start.add(Calendar.YEAR, -1);
        start.add(Calendar.MONTH, 1);
        start.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(start.get(Calendar.YEAR) + "年" + (start.get(Calendar.MONTH) + 1) + "月〜" + end.get(Calendar.YEAR)
                + "年" + (end.get(Calendar.MONTH) + 1) + "月", text(a, R.id.rangeText));
        waitFor(() -> points(a).contains("=51.8"));
        range.setSelection(0);
        settle();
        // Returning to the week view must restore exactly the text saved before paging.
        waitFor(() -> text(a, R.id.rangeText).equals(week));

        click(a, R.id.weightRecordBtn);
        click(a, R.id.updateBtn);
        AppDriver.pickDate(daysFromToday(-1));
        waitFor(() -> text(a, R.id.weightEdit).equals("53.1"));
        // The weight tab also has a view with the deleteBtn id, so the click is aimed at the
        // record screen's own view.
        clickIn(recordScreen(a), R.id.deleteBtn);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        waitFor(() -> points(a).equals("[7.0=51.8]"));
        // After the confirmed delete, yesterday's row is gone from the database, and storedWeight
        // reports that as -1.
        assertEquals(-1f, storedWeight(a, -1), 0f);
    }

    @Test
    public void targetWeightAndPostpartumDietAreSavedAndDrawn() throws Exception {
        MainActivity a = openWeightTab();
        // The target prompt's container uses the deleteBtn id on this tab. It is visible while no
        // pre-pregnancy target is stored.
        assertEquals(View.VISIBLE, ((View) view(a, R.id.deleteBtn).getParent()).getVisibility());
        click(a, R.id.deleteBtn);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TargetWeightFragment);
        type(a, R.id.prePregnancyWeightEdit, "50");
        type(a, R.id.heightEdit, "160");
        // BMI is 50 / (1.6 × 1.6) = 19.53, shown as 19.5, and that class gives a recommended gain
        // of 13.0.
        assertEquals("19.5", text(a, R.id.bmiText));
        assertEquals("13.0", text(a, R.id.targetWeightGainEdit));
        click(a, R.id.completeBtn);
        // Completing stores the target as weight plus gain, 50 + 13 = 63, which then shows as the
        // left axis' only limit line.
        assertEquals(63f, SharedPreferenceUtils.getFloat(a, "before_pregnancy_target_weight", -1f), 0f);
        assertEquals(160f, SharedPreferenceUtils.getFloat(a, "before_pregnancy_height", -1f), 0f);
        waitFor(() -> limitLines(a).equals("[63.0]"));
        assertEquals(View.GONE, ((View) view(a, R.id.deleteBtn).getParent()).getVisibility());

        click(a, R.id.weightRecordBtn);
        type(a, R.id.weightEdit, "52.3");
        click(a, R.id.saveBtn);
        // The gain shown is 52.3 − 50, measured from the pre-pregnancy weight.
        waitFor(() -> text(a, R.id.incDecWeight).equals("妊娠前から +2.3kg"));

        click(a, R.id.home);
        click(a, R.id.setting);
        click(a, R.id.weightSetting);
        click(a, R.id.postpartumCheckStatus);
        // Checking the postpartum option writes 1 to target_weight_type before the postpartum
        // screen is opened.
        assertEquals(1, SharedPreferenceUtils.getInt(a, "target_weight_type", 0));
        click(a, R.id.postpartumLayout);
        assertTrue(AppDriver.screen(a) instanceof PostpartumDietFragment);
        // The height entered on the target screen is shown again here.
        assertEquals("160.0", text(a, R.id.heightEdit));
        type(a, R.id.targetWeightEdit, "50.5");
        click(a, R.id.completeBtn);
        assertEquals(50.5f, SharedPreferenceUtils.getFloat(a, "postpartum_target_weight", -1f), 0f);
        // Lower screens also hold back views with these ids, so the clicks go to the topmost
        // screen.
        clickOnScreen(a, R.id.back);
        clickOnScreen(a, R.id.back2);

        click(a, R.id.weight);
        // In postpartum mode the text counts toward the target: 52.3 − 50.5 = +1.8. The title and
        // the limit line switch to match.
        waitFor(() -> text(a, R.id.incDecWeight).equals("目標体重まで +1.8kg"));
        assertEquals("産後の体重", text(a, R.id.title));
        assertEquals("[50.5]", limitLines(a));

        click(a, R.id.weightRecordBtn);
        type(a, R.id.weightEdit, "49.0");
        click(a, R.id.saveBtn);
        // A weight below the target gives a negative difference: 49.0 − 50.5 = −1.5.
        waitFor(() -> text(a, R.id.incDecWeight).equals("目標体重まで -1.5kg"));
    }

    /** BMI classes give the recommended gain; a target saved with empty fields draws no line. */
    @Test
    public void bmiSetsTheGainAndAnEmptyTargetDrawsNoLine() throws Exception {
        MainActivity a = openWeightTab();
        click(a, R.id.deleteBtn);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TargetWeightFragment);
        // Each row holds weight, height, expected BMI and expected gain. 40/2.56 = 15.625 shows
        // 15.6 with a gain of 15.0. 64/2.56 = 25.0 gives 10.0, 76.8/2.56 = 30.0 gives 5.0, and
        // 59.8/2.56 = 23.36 shows 23.4 with 13.0. A missing height shows BMI 0.0 and an empty
        // gain.
        String[][] cases = {{"40", "160", "15.6", "15.0"}, {"64", "160", "25.0", "10.0"}, {"76.8", "160", "30.0", "5.0"},
                {"59.8", "160", "23.4", "13.0"}, {"50", "", "0.0", ""}, {"", "", "0.0", ""}};
        for (String[] c : cases) {
            type(a, R.id.prePregnancyWeightEdit, c[0]);
            type(a, R.id.heightEdit, c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], text(a, R.id.bmiText));
            assertEquals(c[0] + "/" + c[1], c[3], text(a, R.id.targetWeightGainEdit));
        }
        click(a, R.id.completeBtn);
        // The last case leaves both fields empty. Reading with a default of 0 and getting −1 shows
        // that −1 was written rather than nothing.
        assertEquals(-1f, SharedPreferenceUtils.getFloat(a, "before_pregnancy_target_weight", 0f), 0f);
        waitFor(() -> !(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TargetWeightFragment));
        assertEquals("[]", limitLines(a));
    }

    private static MainActivity openWeightTab() throws Exception {
        // Animations off, as on a test device: the home's endless bubble animation keeps
        // Robolectric's looper from going idle (robolectric#6158).
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // A due date 100 days ahead puts the app in pregnancy mode, so the tab opens on the
        // pregnancy graph.
        Calendar due = daysFromToday(100);
        MainActivity a = AppDriver.launchAsMama(due);
        click(a, R.id.weight);
        return a;
    }

    /** Clicks the view with this id on the topmost screen (lower screens can hold the same id). */
    private static void clickOnScreen(MainActivity a, int id) throws InterruptedException {
        clickIn(AppDriver.screen(a), id);
    }

    private static void clickIn(Fragment screen, int id) throws InterruptedException {
        // Settling afterwards lets work posted by the click run before the caller checks the
        // screen.
        screen.requireView().findViewById(id).performClick();
        settle();
    }

    private static WeightRecordFragment recordScreen(MainActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment's string is the failure message, so a failed run shows which screen was
        // there instead.
        assertTrue(String.valueOf(f), f instanceof WeightRecordFragment);
        return (WeightRecordFragment) f;
    }

    /** Types the text key by key (through the field's input filters) after clearing the field. */
    private static void type(MainActivity a, int id, String text) throws InterruptedException {
        EditText edit = view(a, id);
        // Clearing first keeps text from an earlier step from mixing with the new input.
        edit.getText().clear();
        for (char c : text.toCharArray()) edit.getText().append(c);
        settle();
    }

    /**
     * Gives the first data set's entries in order as "x=y", for example "[6.0=53.1, 7.0=52.3]".
     * Comparing strings lets waitFor poll the whole graph at once.
     */
    private static String points(MainActivity a) {
        LineChart chart = view(a, R.id.lineChart);
        ILineDataSet set = chart.getData().getDataSets().get(0);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            list.add(set.getEntryForIndex(i).getX() + "=" + set.getEntryForIndex(i).getY());
        }
        return list.toString();
    }

    private static String limitLines(MainActivity a) {
        List<String> list = new ArrayList<>();
        // Only the left axis is read, since the target line is expected there.
        for (LimitLine l : ((LineChart) view(a, R.id.lineChart)).getAxisLeft().getLimitLines()) list.add("" + l.getLimit());
        return list.toString();
    }

    /** The weight stored in Room's table for today plus the given days, -1 when there is no row. */
    private static float storedWeight(MainActivity a, int days) {
        // Dates are keyed as yyyyMMdd text. Flags 0 open the file read-write, and
        // try-with-resources closes the cursor and the database even when the query fails.
        String date = new java.text.SimpleDateFormat("yyyyMMdd").format(daysFromToday(days).getTime());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("ninshinas.db").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT weight FROM t_weight_management WHERE date = ?", new String[]{date})) {
            return c.moveToFirst() ? c.getFloat(0) : -1f;
        }
    }

    /** Days from one month before the given day up to it. */
    private static int dayCount(Calendar to, int unit) {
        Calendar from = (Calendar) to.clone();
        from.add(unit, -1);
        // Rounding the millisecond gap to whole days absorbs an hour gained or lost to daylight
        // saving between the two dates.
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
    }

    /** The day-range text of a week or month window ending on this day. */
    private static String range(Calendar end, int unit) {
        Calendar start = (Calendar) end.clone();
        start.add(unit, -1);
        // Adding one day makes the window end on, and include, the given day. A week ending on day
        // 10 of a month starts on day 4, giving "M/4〜M/10".
        start.add(Calendar.DATE, 1);
        return (start.get(Calendar.MONTH) + 1) + "/" + start.get(Calendar.DAY_OF_MONTH) + "〜"
                + (end.get(Calendar.MONTH) + 1) + "/" + end.get(Calendar.DAY_OF_MONTH);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Settles at most 40 times, then asserts once more so that a condition never met fails
        // with its message.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) settle();
        assertTrue("condition not met", condition.getAsBoolean());
    }
}
