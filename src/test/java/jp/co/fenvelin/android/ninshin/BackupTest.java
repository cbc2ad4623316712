/*
 * Tests two data paths: restoring from the backup server over HTTPS into the legacy AppDatabase,
 * and copying legacy records into AppDatabase2 under a new child. The custom runner and
 * ConscryptMode OFF together let the app's own HTTP client reach the server that AppDriver.launch
 * starts. Network work finishes on other threads, so each step waits with waitFor, which polls the
 * latest dialog's message or toast while settling the looper. The first test must log in before
 * restoring, because the restore button stays hidden until a user id is stored.
 */
package jp.co.fenvelin.android.ninshin;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import backup.BackupActivity;
import jp.co.fenvelin.android.ninshin.activities.RestoreDiaryActivity;
import jp.co.fenvelin.android.ninshin.core.AppDatabase;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

import org.junit.Test;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Restore from the backup server into the legacy database, and copying legacy records into the current one.
 * Conscrypt off: its TLS default ignores the javax.net.ssl.trustStore that trusts the stand-in server.
 */
@RunWith(BackupTest.Runner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BackupTest {

    /** Takes org.apache.http wholly from the app's httpclient 4.5, not partly from the framework jar's old copy. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // doNotAcquirePackage keeps every class under that prefix out of Robolectric's
            // instrumenting loader, so all of them come from one place.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http.").build();
        }
    }

    @Test
    public void loginRestoreRefusedSecondTimeAndLogout() throws Exception {
        // Launching first starts the servers and sets the trust store that the login and restore
        // requests rely on.
        AppDriver.launch();
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class, new Intent()).setup().get();
        AppDriver.settle();
        // With no logged-in user, the restore button is hidden.
        assertEquals(View.GONE, AppDriver.view(activity, R.id.restore_button).getVisibility());

        // The login dialog is shown as soon as the activity opens when no one is logged in.
        Dialog login = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LornelioLoginDialogFragment")).getDialog();
        ((EditText) login.findViewById(R.id.login_id)).setText("hanako@mail.example");
        clickIn(login, R.id.login_button);
        // With an empty password the app answers at once with a toast and sends no request.
        assertEquals("パスワードを入力してください", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_password)).setText("wrong-pass");
        clickIn(login, R.id.login_button);
        // The wrong password is refused by the server; the reply arrives later, so the test polls
        // for the error dialog.
        waitFor(() -> message().equals("メールアドレスまたはパスワードが正しくありません"));
        // A failed login leaves the stored user id at its logged-out value "-".
        assertEquals("-", NinshinKVS.getLoginUserId());

        ((EditText) login.findViewById(R.id.login_password)).setText("sample-pass");
        clickIn(login, R.id.login_button);
        waitFor(() -> "ログインしました".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hanako@mail.example", NinshinKVS.getLoginUserId());
        assertEquals(View.VISIBLE, AppDriver.view(activity, R.id.restore_button).getVisibility());

        // The server's data holds two health-check records, two diaries and two pictures, all
        // written to the legacy database and storage.
        restore(activity);
        waitFor(() -> message().equals("復元が完了しました。"));
        AppDatabase legacy = new AppDatabase(activity);
        List<Kenshin> kenshin = legacy.getKinshinAll();
        assertEquals(2, kenshin.size());
        assertEquals("血液検査", kenshin.get(0).getMemo());
        List<Diary> diaries = legacy.getDiaryAll();
        assertEquals(2, diaries.size());
        assertEquals("今日はゆっくり散歩", diaries.get(0).getDiaryText());
        // Restored pictures go under the app's external Pictures directory, in a folder named
        // after the package.
        File pictures = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), activity.getPackageName());
        String[] saved = pictures.list();
        assertEquals(2, saved.length);
        for (String name : saved) {
            assertTrue(name.startsWith("backup_"));
            // Each picture is also handed to the media scanner under its full path.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(pictures, name).getPath()));
        }

        // A second restore in the same month is refused by the server, and the legacy records stay
        // at two.
        restore(activity);
        waitFor(() -> message().startsWith("このアカウントでは、今月分の無料での復元はすでに行われています。"));
        assertEquals(2, legacy.getKinshinAll().size());

        // Logging out resets the user id to "-" and hides the logout button again.
        AppDriver.click(activity, R.id.logout_button);
        assertEquals("-", NinshinKVS.getLoginUserId());
        assertEquals(View.GONE, AppDriver.view(activity, R.id.logout_button).getVisibility());
    }

    @Test
    public void copiesLegacyRecordsUnderANewChildAndRestartsTheApp() throws Exception {
        AppDriver.launchAsMama(Calendar.getInstance());
        AppDatabase legacy = new AppDatabase(RuntimeEnvironment.getApplication());
        // The second argument is the one read back later as the memo.
        legacy.insertKenshin("妊婦健診", "母子手帳", "2024-05-10 10:00");
        legacy.saveDiary(0, "2024-05-12 20:15", "胎動を感じた", null);
        legacy.saveDiary(0, "2024-05-20 09:00", "散歩", null);

        RestoreDiaryActivity activity = Robolectric.buildActivity(RestoreDiaryActivity.class, new Intent()).setup().get();
        // The counts come from the legacy database: one health check and two diaries inserted
        // above.
        assertEquals("1件", ((TextView) AppDriver.view(activity, R.id.kenshin_count)).getText().toString());
        assertEquals("2件", ((TextView) AppDriver.view(activity, R.id.diary_count)).getText().toString());
        AppDriver.click(activity, R.id.excute);
        waitFor(() -> message().startsWith("コピーが完了しました"));

        AppDatabase2 db = new AppDatabase2(activity);
        int child;
        // The copy creates a new child, taken here as the row with the highest id.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT max(id) FROM child", null)) {
            c.moveToFirst();
            child = c.getInt(0);
        }
        // Both diaries and the health check are copied under that child, with the memo kept.
        assertEquals(2, db.getDiaryAll(child).size());
        assertEquals("母子手帳", db.getKinshinAll(child).get(0).getMemo());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        // Confirming the completion dialog restarts MainActivity and finishes the restore screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void restore(BackupActivity activity) throws InterruptedException {
        // Only confirms the restore; callers wait for the outcome message themselves.
        AppDriver.click(activity, R.id.restore_button);
        waitFor(() -> message().startsWith("日記・健診予定のデータの復元を行います。"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    private static void clickIn(Dialog dialog, int id) throws InterruptedException {
        dialog.findViewById(id).performClick();
        AppDriver.settle();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields "" when no dialog has been shown, it is already closed, or it has no message
        // view.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of settle, each about 150 ms of real time and 600 ms of looper time, so
        // it gives up after roughly 15 s.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppDriver.settle();
        }
        // Checks once more after the loop and reports the last dialog and toast text on failure.
        assertTrue("dialog: " + message() + " / toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }
}
