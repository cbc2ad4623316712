/*
 * Starts the app on fresh Robolectric storage and checks four things: first-launch side effects,
 * the due-date arithmetic, the papa choice, and the move of legacy records into AppDatabase2. The
 * migration test sets up state before the launch: a stored version code, the init flag, a due
 * date, and rows written through the old AppDatabase. The launch must then bring those rows over
 * and store the current version code. The other tests only launch the app and read back the
 * results.
 */
package jp.co.fenvelin.android.ninshin;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.Calendar;
import java.util.List;

import jp.co.fenvelin.android.ninshin.core.AppDatabase;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRSystemConsts;
import jp.co.fenvelin.android.ninshin.core.PRSystemDatabase;
import jp.co.fenvelin.android.ninshin.fragments.CongratsNinshinFragment;
import jp.co.fenvelin.android.ninshin.fragments.PapaFragment;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.ui.fragment.MamaFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The first start of a new install. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void firstStartImportsDataRegistersAndShowsCongratulations() throws Exception {
        MainActivity activity = AppDriver.launch();

        assertTrue(AppDriver.screen(activity) instanceof CongratsNinshinFragment);
        // The congratulations screen comes before any mama or papa choice, so the init flag is
        // still false.
        assertFalse(NinshinKVS.isInit());
        // First launch stores the current BuildConfig version code, the same value the migration
        // test expects after its launch.
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE),
                PRSystemDatabase.getInstance().selectSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE));
        // The phrase table is filled at start, and try-with-resources closes the cursor even when
        // the assert fails.
        try (Cursor phrases = new AppDatabase(activity).getReadableDatabase().rawQuery("SELECT count(*) FROM phrase", null)) {
            phrases.moveToFirst();
            assertTrue(phrases.getInt(0) > 42);
        }
        SharedPreferences user = activity.getSharedPreferences("knp_app_user_info", Context.MODE_PRIVATE);
        // mamab_key is written some time after launch, so the loop settles up to 50 times until it
        // appears; if it never does, the asserts below fail.
        for (int i = 0; i < 50 && user.getString("mamab_key", null) == null; i++) {
            AppDriver.settle();
        }
        assertNotNull(user.getString("user_key", null));
        assertNotNull(user.getString("mamab_key", null));
    }

    @Test
    public void dueDateGivesThePregnancyWeek() throws Exception {
        AppDriver.launch();
        Calendar due = AppDriver.daysFromToday(100);
        NinshinKVS.setSyussan(due.getTime());
        NinshinKVS.setYoteibiType(1);

        // With a due date 100 days ahead, 180 days have elapsed, the week is 25 because 180 / 7 is
        // 25 with 5 left over, and 100 days remain.
        assertEquals(180, YoteibiUtil.getKeikaDay());
        assertEquals(25, YoteibiUtil.getKeikaWeek());
        assertEquals(100, YoteibiUtil.getNokoriDay());
    }

    @Test
    public void papaChoiceOpensPapaMode() throws Exception {
        MainActivity activity = AppDriver.launch();
        AppDriver.click(activity, R.id.start_papa);

        // Choosing papa sets the init flag at once, with no date setup.
        assertTrue(NinshinKVS.isInit());
        assertTrue(NinshinKVS.isPapa());
        assertTrue(AppDriver.screen(activity) instanceof PapaFragment);
    }

    /** An update from version 106 or older moves the legacy diaries and checkups into the new database. */
    @Test
    public void updateFromAnOldVersionMigratesLegacyData() throws Exception {
        // A stored version code of 100 marks the install as an update, and with the init flag set
        // the launch is expected to land on MamaFragment.
        PRSystemDatabase.getInstance().insertSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE, "100");
        NinshinKVS.setInit(true);
        Calendar due = AppDriver.daysFromToday(60);
        NinshinKVS.setYoteibiType(1);
        NinshinKVS.setSyussan(due.getTime());
        AppDatabase old = new AppDatabase(RuntimeEnvironment.getApplication());
        old.saveDiary(0, "2026-10-01 10:00", "はじめての日記", null);
        // The second legacy diary carries an image uri, which must survive the move unchanged.
        old.saveDiary(0, "2026-10-02 21:30", "つわり", "content://media/external/images/1");
        old.insertKenshin("妊婦健診", "順調", "2026-10-05 09:00");

        MainActivity activity = AppDriver.launch();

        assertTrue(AppDriver.screen(activity) instanceof MamaFragment);
        int childId = SharedPreferenceUtils.getInt(activity, "selected_child", -1);
        AppDatabase2 db = new AppDatabase2(activity);
        // The migrated child keeps yoteibi type 1 from NinshinKVS.
        assertEquals(1, db.getChildById(childId).getYoteibiType());
        List<Diary> diaries = db.getDiaryAll(childId);
        assertEquals(2, diaries.size());
        // The later-dated legacy entry comes first, since getDiaryAll returns newest first, and
        // its image uri is carried over as written.
        assertEquals("つわり", diaries.get(0).getDiaryText());
        assertEquals("content://media/external/images/1", diaries.get(0).getDiaryImagePath());
        List<Kenshin> kenshins = db.getKinshinAll(childId);
        assertEquals(1, kenshins.size());
        assertEquals("順調", kenshins.get(0).getMemo());
        // After the migration the stored version code is raised to the current one.
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE),
                PRSystemDatabase.getInstance().selectSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE));
    }
}
