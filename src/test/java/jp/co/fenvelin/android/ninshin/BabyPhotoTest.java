/*
 * Tests two photo flows end to end: the today's-baby card without AR, and the AR baby with ARCore
 * and GL ES 3.1 reported. Each test first registers a byte stream for the first new MediaStore
 * image, then installs packages and grants permissions on the shadow application, and only then
 * launches as mama through AppDriver. Activities the app starts are only recorded, so the test
 * reads each intent from the shadow and builds that activity itself. Saving is checked by the
 * inserted display name plus a decodable bitmap in the stream. Sharing is checked on the
 * ACTION_SEND intent's package and stream Uri.
 */
package jp.co.fenvelin.android.ninshin;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import com.google.ar.sceneform.ux.ArFragment;
import java.io.ByteArrayOutputStream;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertNull;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.activities.ArBabyActivity;
import jp.co.fenvelin.android.ninshin.activities.ArBabyShareActivity;
import jp.co.fenvelin.android.ninshin.activities.TodayBabyShareActivity;
import jp.co.fenvelin.android.ninshin.next.fragments.EditPhotoFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static jp.co.fenvelin.android.ninshin.AppDriver.click;
import static jp.co.fenvelin.android.ninshin.AppDriver.settle;
import static jp.co.fenvelin.android.ninshin.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's baby photo and the AR baby: saving to the gallery and sharing by intent. */
@RunWith(RobolectricTestRunner.class)
public class BabyPhotoTest {

    /**
     * Package name used both to install the app and to check that the share intent targets it.
     */
    private static final String LINE = "jp.naver.line.android";

    @Test
    public void todayBabyPhotoIsSavedAndSharedToLine() throws Exception {
        ByteArrayOutputStream gallery = gallery();
        // Installed before launch so the share dialog's sns_line option has an installed app to
        // send to.
        install(LINE);
        MainActivity activity = AppDriver.launchAsMama(due());
        // The read defaults to true, so a false result proves the app stored ar_support as false
        // when no com.google.ar.core package or GL config is set.
        assertFalse(SharedPreferenceUtils.getBoolean(activity, "ar_support", true));

        // Without AR the camera button goes straight on; the storage permission is refused first.
        click(activity, R.id.cameraButton);
        // No permissions were granted yet, so the click must have issued a request; it is captured
        // so a denial can be sent back.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Drains any activity already recorded, so the assertNull below only sees activities
        // started after the denial.
        shadowOf(activity).getNextStartedActivity();
        // The result reuses the request's own code and permission list so the activity's handler
        // matches it to this request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals(activity.getString(R.string.permission_error_storage), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        grant();
        click(activity, R.id.cameraButton);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TodayBabyShareActivity share = Robolectric.buildActivity(TodayBabyShareActivity.class, intent).setup().get();
        settle();
        // The label is weeks and days since conception as YoteibiUtil computes them; for week 20,
        // day 0 the expected text is "20w0d".
        assertEquals(String.format("%dw%dd", YoteibiUtil.getKeikaWeek(), YoteibiUtil.getKeikaWeekDay()),
                ((TextView) view(share, R.id.week_day)).getText().toString());
        click(share, R.id.save_button);
        // Only the first insert is read, so this is the save of this test; the digits vary per
        // run.
        assertTrue(displayName(share).matches("today_baby_\\d+\\.png"));
        // Non-null decoding proves the app wrote a whole image, not just some bytes, to the
        // registered Uri.
        assertNotNull(BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()));

        // After saving, the share activity shows its SNS choice as a DialogFragment under this
        // tag.
        Dialog sns = ((DialogFragment) share.getSupportFragmentManager().findFragmentByTag("SnsShareDialog")).getDialog();
        assertEquals(View.GONE, sns.findViewById(R.id.sns_twitter).getVisibility());
        sns.findViewById(R.id.sns_line).performClick();
        settle();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The sns_line choice targets the installed package directly rather than letting the user
        // pick an app.
        assertEquals(LINE, send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through the app's FileProvider, not through the gallery Uri it was
        // saved to.
        assertEquals("jp.co.fenvelin.android.ninshin.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/today_baby_share.png"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void arBabyIsPlacedPhotographedEditedAndShared() throws Exception {
        // Registered before launch; the shadow resolver only captures writes to Uris registered
        // ahead of the write.
        ByteArrayOutputStream gallery = gallery();
        install("com.google.ar.core");
        ConfigurationInfo gl = new ConfigurationInfo();
        // GL ES version packs major in the high 16 bits and minor in the low 16, so 0x30001
        // reports 3.1.
        gl.reqGlEsVersion = 0x30001;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Granted before launch so the camera button opens the AR choice at once instead of asking
        // for permissions.
        grant();
        MainActivity activity = AppDriver.launchAsMama(due());
        assertTrue(SharedPreferenceUtils.getBoolean(activity, "ar_support", false));
        click(activity, R.id.cameraButton);
        // With AR supported, the camera button opens a dialog, and its ar_photo option leads to
        // ArBabyActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.ar_photo).performClick();
        settle();
        ArBabyActivity ar = Robolectric.buildActivity(ArBabyActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();

        // Week 20 is the third term: its five poses; the second is chosen at 30 cm.
        View scene = ((ArFragment) ar.getSupportFragmentManager().findFragmentById(R.id.ux_fragment)).getArSceneView();
        // Taps half way across and 80% down the scene view, a point the app accepts as a place to
        // put the model.
        tap(scene, scene.getWidth() / 2f, scene.getHeight() * 0.8f);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) ar.getSupportFragmentManager().findFragmentByTag("modelInfo")).getDialog();
        RecyclerView poses = dialog.findViewById(R.id.poses);
        // Row 2 of arBabyIds lists the models for that term; the dialog must offer exactly that
        // many.
        assertEquals(ArBabyActivity.arBabyIds[2].length, poses.getAdapter().getItemCount());
        // The height field starts at 20.0 before the test types its own value.
        assertEquals("20.0", ((TextView) dialog.findViewById(R.id.modelHeightInput)).getText().toString());
        poses.getChildAt(1).findViewById(R.id.image).performClick();
        ((TextView) dialog.findViewById(R.id.modelHeightInput)).setText("30");
        // Confirming places the model; the camera button only becomes visible once a model is
        // placed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(View.VISIBLE, view(ar, R.id.camera_button).getVisibility());

        click(ar, R.id.camera_button);
        // The capture replaces the screen with EditPhotoFragment instead of starting a new
        // activity.
        assertTrue(ar.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof EditPhotoFragment);
        click(ar, R.id.right);
        ArBabyShareActivity share = Robolectric.buildActivity(ArBabyShareActivity.class,
                shadowOf(ar).getNextStartedActivity()).setup().get();
        click(share, R.id.save_button);
        assertTrue(displayName(share).matches("arbaby_\\d+\\.png"));
        assertNotNull(BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()));
        click(share, R.id.sns_share);
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Unlike the sns_line share, this intent names no package, so any app handling ACTION_SEND
        // may receive it.
        assertNull(send.getPackage());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/arbaby_share.png"));
    }

    /**
     * The due date is 140 days away; counted back from a 280-day term that is day 140, week 20 day
     * 0.
     */
    private static Calendar due() {
        Calendar due = AppDriver.daysFromToday(140);
        return due;
    }

    /** Stands in for the gallery: what the app writes to its first new picture. */
    private static ByteArrayOutputStream gallery() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Later writes to the first image Uri under the external images collection land in this
        // stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), out);
        return out;
    }

    private static String displayName(Activity activity) {
        // Reads the display name from the first insert; it fails with an index error if the app
        // inserted nothing.
        return shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
    }

    private static void grant() {
        // Both permissions are granted together; each flow needs storage to save, and the AR flow
        // also needs the camera.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static void install(String name) {
        // A PackageInfo with only a name is enough for lookups of that package by name to succeed.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void tap(View view, float x, float y) throws InterruptedException {
        // Down and up share the same down time and point, with the up 50 ms later, so the view
        // sees one short tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
