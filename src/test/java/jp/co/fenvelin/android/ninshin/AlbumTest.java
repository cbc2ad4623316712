/*
 * Robolectric tests of the echo photo album. The main test follows one photo from end to end. It
 * picks a frame from the carousel and an image through ACTION_OPEN_DOCUMENT, then edits it and
 * confirms a week label. It saves to the MediaStore, the album table and a diary row, shares
 * through EchoShareActivity, and finally previews and deletes the cell. The helpers fake the
 * platform around it: an in-memory stream for the first MediaStore item, an installed package, a
 * bitmap file, and clicks on dialog lists and touch taps. The second test opens a hand-made
 * version-1 database through AppDatabase2 and uses its album methods.
 */
package jp.co.fenvelin.android.ninshin;

import android.Manifest;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import jp.co.fenvelin.android.ninshin.next.fragments.EchoFramePreviewFragment;
import jp.co.fenvelin.android.ninshin.next.models.EchoFrame;
import jp.co.fenvelin.android.ninshin.util.EchoFrameFactory;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import jp.co.fenvelin.android.ninshin.activities.EchoShareActivity;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.next.fragments.EchoEditFragment;
import jp.co.fenvelin.android.ninshin.next.models.Album;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import static jp.co.fenvelin.android.ninshin.AppDriver.click;
import static jp.co.fenvelin.android.ninshin.AppDriver.screen;
import static jp.co.fenvelin.android.ninshin.AppDriver.settle;
import static jp.co.fenvelin.android.ninshin.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The echo album, its frames and sharing. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void echoPhotoFromGalleryIsFramedSavedSharedAndDeleted() throws Exception {
        // Registered before launch so that the app's first MediaStore write lands in this buffer
        // and can be read back.
        ByteArrayOutputStream gallery = gallery();
        // With this package installed the share screen shows its sns_line button, while
        // sns_twitter stays gone.
        install("jp.naver.line.android");
        Calendar due = AppDriver.daysFromToday(140);
        MainActivity activity = AppDriver.launchAsMama(due);
        int child = SharedPreferenceUtils.getInt(activity, "selected_child", -1);
        click(activity, R.id.calendar);
        click(activity, R.id.album);
        // The album's info dialog shows on the first visit; dismissing it stores show_album_dialog
        // as false.
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("echo_information_dialog");
        assertTrue(info.getDialog().isShowing());
        info.dismiss();
        settle();
        assertFalse(SharedPreferenceUtils.getBoolean(activity, "show_album_dialog", true));

        // Month 5, the second frame of the carousel: its colour goes to the week text.
        click(activity, R.id.echo_5);
        RecyclerView list = view(activity, R.id.home_scroll_view);
        View second = list.getChildAt(1);
        // Taps the centre of the second visible card. Coordinates are relative to the
        // RecyclerView, so x is the card's left edge plus half its width, and y is half the card's
        // height.
        tap(list, second.getLeft() + second.getWidth() / 2f, second.getHeight() / 2f);
        // The adapter position, not the child index, picks the frame, since the carousel may be
        // scrolled.
        EchoFrame frame = EchoFrameFactory.getEchoFrameList(activity).get(list.getChildAdapterPosition(second));
        assertEquals(Color.parseColor(frame.getTextColor()), ((TextView) view(activity, R.id.edit_week)).getCurrentTextColor());

        // Both permissions are granted up front so the camera button goes straight to its menu of
        // sources.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity, R.id.camera_button);
        // Item 1 of the source menu is the gallery picker, as the ACTION_OPEN_DOCUMENT check below
        // confirms.
        clickItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // Answers the picker with a file URI and a read grant, as a document provider would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image(activity))).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        settle();
        assertTrue(screen(activity) instanceof EchoEditFragment);
        click(activity, R.id.complete);
        assertEquals(View.VISIBLE, view(activity, R.id.image_echo).getVisibility());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        AlertDialog week = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = week.findViewById(R.id.edit_week);
        // The week dialog starts at the current elapsed week and day, formatted as NwNd.
        assertEquals(String.format("%dw%dd", YoteibiUtil.getKeikaWeek(), YoteibiUtil.getKeikaWeekDay()), edit.getText().toString());
        // 12w3d becomes the photo's day: the start day plus 12 × 7 + 3 = 87 days, checked against
        // the diary row below.
        edit.setText("12w3d");
        week.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        click(activity, R.id.save);
        Album album = new AppDatabase2(activity).getALbumById(child, 5);
        // The image went to the first MediaStore item, the URI that gallery registered.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", album.getAlbumImagePath());
        // The buffer decodes as a bitmap, so the app wrote real image bytes.
        assertNotNull(BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(YoteibiUtil.getStartDay());
        day.add(Calendar.DAY_OF_YEAR, 12 * 7 + 3);
        // Saving also adds a diary row whose reg_date is that day in AppDatabase2's date format.
        try (Cursor diary = new AppDatabase2(activity).getReadableDatabase().rawQuery(
                "SELECT reg_date FROM diary WHERE diary_text = ?", new String[]{"5ヶ月のエコー写真"})) {
            assertTrue(diary.moveToFirst());
            assertEquals(AppDatabase2.SIMPLE_DATE_FORMAT.format(day.getTime()), diary.getString(0));
        }

        // Saving starts EchoShareActivity, and its intent is replayed in a fresh activity to test
        // sharing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        EchoShareActivity share = Robolectric.buildActivity(EchoShareActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, view(share, R.id.sns_line).getVisibility());
        assertEquals(View.GONE, view(share, R.id.sns_twitter).getVisibility());
        click(share, R.id.sns_line);
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("jp.naver.line.android", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image goes out through the app's FileProvider authority.
        assertEquals("jp.co.fenvelin.android.ninshin.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/echoframe_share.jpg"));
        click(share, R.id.sns_share);
        // The generic share button leaves the package unset, so the system chooser picks the
        // target.
        assertEquals(null, shadowOf(share).getNextStartedActivity().getPackage());

        // The saved cell opens its preview, then is deleted.
        click(activity, R.id.echo_5);
        // In a saved cell's menu, item 0 opens the preview and item 2 deletes the cell after
        // confirmation.
        clickItem(0);
        assertTrue(screen(activity) instanceof EchoFramePreviewFragment);
        assertNotNull(((ImageView) view(activity, R.id.frame_image)).getDrawable());
        click(activity, R.id.close);
        click(activity, R.id.echo_5);
        clickItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(new AppDatabase2(activity).getALbumById(child, 5));
    }

    /** An install still on the first database version, which had no album table, can keep photos after the update. */
    @Test
    public void firstVersionDatabaseGetsTheAlbumOnUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the app's database with only the child table and marks it as version 1. Opening
        // it through AppDatabase2 then starts from an install that has no album table.
        try (SQLiteDatabase first = app.openOrCreateDatabase("mamabiyori", 0, null)) {
            first.execSQL("create table child(id INTEGER PRIMARY KEY AUTOINCREMENT, yoteibi_type INTEGER, yoteibi INTEGER,"
                    + " gekkeibi INTEGER, name TEXT, birthday INTEGER, sex INTEGER)");
            first.setVersion(1);
        }
        AppDatabase2 db = new AppDatabase2(app);
        // updateAlbum and getALbumById take the two ids in opposite orders, and both calls here
        // name the same row.
        db.updateAlbum(3, 1, "content://media/external/images/media/8", "2024-05-10 10:00");
        assertEquals("content://media/external/images/media/8", db.getALbumById(1, 3).getAlbumImagePath());
    }

    /** Stands in for the gallery: what the app writes to its first new picture, readable back. */
    private static ByteArrayOutputStream gallery() {
        // One buffer serves both directions: writes land in it, and each read gets a fresh stream
        // over what has been written so far.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerOutputStream(uri, out);
        resolver.registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(out.toByteArray()));
        return out;
    }

    private static void install(String name) {
        // A PackageInfo with only the package name is enough for the shadow package manager to
        // report the package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static File image(Activity activity) throws Exception {
        // A 400×300 solid blue bitmap gives the picker a real, decodable image.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Written to the cache dir and handed over as a file URI.
        File file = new File(activity.getCacheDir(), "echo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void clickItem(int index) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, index, index);
        settle();
    }

    private static void tap(View view, float x, float y) throws InterruptedException {
        // A down and an up 50 ms apart at the same point read as a tap, not a long press or a
        // drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
