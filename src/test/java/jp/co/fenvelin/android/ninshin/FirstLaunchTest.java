package jp.co.fenvelin.android.ninshin;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.core.AppDatabase;
import jp.co.fenvelin.android.ninshin.core.PRSystemConsts;
import jp.co.fenvelin.android.ninshin.core.PRSystemDatabase;
import jp.co.fenvelin.android.ninshin.fragments.CongratsNinshinFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J1: the first start of a new install. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void firstStartImportsDataRegistersAndShowsCongratulations() throws Exception {
        MainActivity activity = AppDriver.launch();

        assertTrue(AppDriver.screen(activity) instanceof CongratsNinshinFragment);
        assertFalse(NinshinKVS.isInit());
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE),
                PRSystemDatabase.getInstance().selectSystem(PRSystemConsts.SYSTEM_KEY_UPDATE_MESSAGE_VERSION_CODE));
        try (Cursor phrases = new AppDatabase(activity).getReadableDatabase().rawQuery("SELECT count(*) FROM phrase", null)) {
            phrases.moveToFirst();
            assertTrue(phrases.getInt(0) > 42);
        }
        SharedPreferences user = activity.getSharedPreferences("knp_app_user_info", Context.MODE_PRIVATE);
        for (int i = 0; i < 50 && user.getString("mamab_key", null) == null; i++) {
            AppDriver.settle();
        }
        assertNotNull(user.getString("user_key", null));
        assertNotNull(user.getString("mamab_key", null));
    }

    @Test
    public void dueDateGivesThePregnancyWeek() throws Exception {
        AppDriver.launch();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 100);
        NinshinKVS.setSyussan(due.getTime());
        NinshinKVS.setYoteibiType(1);

        assertEquals(180, YoteibiUtil.getKeikaDay());
        assertEquals(25, YoteibiUtil.getKeikaWeek());
        assertEquals(100, YoteibiUtil.getNokoriDay());
    }
}
