/*
 * Exercises the diary editor reached from the diary list, on a pregnancy due 100 days ahead, so
 * today is elapsed day 180. The test saves one entry with a gallery photo and a back-dated time
 * and a second entry for now, then checks both the database and the grouped list. It then reopens
 * the older row to swap in a camera photo, cancel the camera and remove the photo, and finally
 * deletes the newer entry. No real app supplies photos: serve writes a JPEG of a chosen size and
 * registers it with the shadow ContentResolver, and the decoded drawable's width shows which image
 * the screen loaded. In the photo dialog, position 0 is the camera, 1 the gallery and 3 removes
 * the photo.
 */
package jp.co.fenvelin.android.ninshin;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.next.fragments.DiaryFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.DiaryListFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static jp.co.fenvelin.android.ninshin.AppDriver.click;
import static jp.co.fenvelin.android.ninshin.AppDriver.settle;
import static jp.co.fenvelin.android.ninshin.AppDriver.shown;
import static jp.co.fenvelin.android.ninshin.AppDriver.row;
import static jp.co.fenvelin.android.ninshin.AppDriver.text;
import static jp.co.fenvelin.android.ninshin.AppDriver.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Diary entries written, edited and deleted from the diary list. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    @Test
    public void writeWithGalleryPhotoListEditWithCameraPhotoRemovePhotoAndDelete() throws Exception {
        Calendar today = Calendar.getInstance();
        Calendar due = (Calendar) today.clone();
        due.add(Calendar.DATE, 100);
        MainActivity activity = AppDriver.launchAsMama(due);
        click(activity, R.id.calendar);
        click(activity, R.id.diaryList);
        DiaryListFragment list = shown(activity, DiaryListFragment.class);
        // guide1 is visible while the list has no entries.
        assertEquals(View.VISIBLE, list.requireView().findViewById(R.id.guide1).getVisibility());

        // An empty entry is refused.
        View page = newDiary(activity, list);
        tap(page, R.id.save_button);
        assertEquals("本文を入力してください", ShadowToast.getTextOfLatestToast());
        // The database is read directly, so this proves that nothing was stored, not just that a
        // toast appeared.
        assertEquals(0, diaries(activity).size());

        // The photo needs the camera and storage permissions first; then it comes from the gallery.
        tap(page, R.id.diary_image);
        // The first tap only asks for these permissions, in this order, and opens no dialog.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(page, R.id.diary_image);
        chooseItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // The uri has the documents-provider shape, and serve makes it readable before the result
        // arrives, because the screen decodes it on return.
        Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A31");
        serve(activity, photo, 40, 30);
        // The read and persistable grant flags are set as a document picker would set them on its
        // result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        settle();
        // 40 is the width serve gave this photo, so the ImageView is showing the picked image.
        assertEquals(40, ((ImageView) page.findViewById(R.id.diary_image)).getDrawable().getIntrinsicWidth());

        // Dated 40 days back at 09:30.
        Calendar past = (Calendar) today.clone();
        past.add(Calendar.DATE, -40);
        tap(page, R.id.change_date_button);
        AppDriver.pickDate(past);
        // 40 days before elapsed day 180 is day 140, exactly 20 weeks, which shows as 20w0d.
        assertEquals("20w0d", text(page, R.id.pregnancy_week));
        tap(page, R.id.change_time_button);
        AppDriver.pickTime(9, 30);
        ((EditText) page.findViewById(R.id.diary_message)).setText("エコーを見た");
        tap(page, R.id.save_button);
        assertEquals("保存しました", ShadowToast.getTextOfLatestToast());

        page = newDiary(activity, list);
        ((EditText) page.findViewById(R.id.diary_message)).setText("今日の日記");
        tap(page, R.id.save_button);

        // Newest first, each month under its header with the pregnancy month; rows show the week.
        List<Diary> saved = diaries(activity);
        assertEquals(2, saved.size());
        // Index 1 is the older entry, because the list comes back newest first.
        assertEquals(photo.toString(), saved.get(1).getDiaryImagePath());
        // The characters 09:30 in this pattern contain no pattern letters and print as written, so
        // the saved date is compared with the past day at the picked time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd 09:30").format(past.getTime()),
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(saved.get(1).getDateTime()));
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        // There are four adapter items: a month header plus one row for each entry. Since 40 days
        // back always falls in an earlier calendar month, there are two headers.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(new SimpleDateFormat("yyyy/MM").format(today.getTime()), text(rows, 0, R.id.header_date));
        assertEquals("7ヶ月", text(rows, 0, R.id.header_pregnancy_month));
        assertEquals("今日の日記", text(rows, 1, R.id.diary_text));
        // Day 180 is 25 weeks and 5 days (25 × 7 + 5).
        assertEquals("25w5d", text(rows, 1, R.id.week_pregnancy));
        assertEquals(new SimpleDateFormat("yyyy/MM").format(past.getTime()), text(rows, 2, R.id.header_date));
        assertEquals("5ヶ月", text(rows, 2, R.id.header_pregnancy_month));
        assertEquals("20w0d", text(rows, 3, R.id.week_pregnancy));
        assertEquals("09:30", text(rows, 3, R.id.time));
        // A row whose entry has a photo shows its diary_image view, and it turns GONE after the
        // photo is removed below.
        assertEquals(View.VISIBLE, row(rows, 3).findViewById(R.id.diary_image).getVisibility());

        // Edit the older entry: new text, and a photo from the camera replaces the gallery one.
        row(rows, 3).findViewById(R.id.item_diary_base).performClick();
        settle();
        page = shown(activity, DiaryFragment.class).requireView();
        assertEquals("エコーを見た", ((EditText) page.findViewById(R.id.diary_message)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.diary_image)).getDrawable());
        tap(page, R.id.diary_image);
        chooseItem(0);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
        // For a camera shot the screen puts the output uri in the intent, and the result carries
        // no data, so the photo is read from that uri, served here 24 pixels wide.
        Uri shot = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        serve(activity, shot, 24, 16);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(24, ((ImageView) page.findViewById(R.id.diary_image)).getDrawable().getIntrinsicWidth());
        ((EditText) page.findViewById(R.id.diary_message)).setText("エコー写真");
        tap(page, R.id.save_button);
        saved = diaries(activity);
        assertEquals("エコー写真", saved.get(1).getDiaryText());
        // The save replaces the stored path with the camera's uri, and the list row updates
        // without the list being reopened.
        assertEquals(shot.toString(), saved.get(1).getDiaryImagePath());
        assertEquals("エコー写真", text(rows, 3, R.id.diary_text));

        // A camera closed without a photo keeps the entry's photo.
        row(rows, 3).findViewById(R.id.item_diary_base).performClick();
        settle();
        page = shown(activity, DiaryFragment.class).requireView();
        tap(page, R.id.diary_image);
        chooseItem(0);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        // The cancelled camera must leave the current photo in place, so the save that follows
        // keeps shot's path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        settle();
        tap(page, R.id.save_button);
        assertEquals(shot.toString(), diaries(activity).get(1).getDiaryImagePath());

        // Removing the photo takes effect on save.
        row(rows, 3).findViewById(R.id.item_diary_base).performClick();
        settle();
        page = shown(activity, DiaryFragment.class).requireView();
        tap(page, R.id.diary_image);
        chooseItem(3);
        // Removal clears the ImageView at once, but the stored path changes only on save.
        assertNull(((ImageView) page.findViewById(R.id.diary_image)).getDrawable());
        tap(page, R.id.save_button);
        assertNull(diaries(activity).get(1).getDiaryImagePath());
        assertEquals(View.GONE, row(rows, 3).findViewById(R.id.diary_image).getVisibility());

        // Delete the newer entry from its screen.
        row(rows, 1).findViewById(R.id.item_diary_base).performClick();
        settle();
        click(activity, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        saved = diaries(activity);
        assertEquals(1, saved.size());
        assertEquals("エコー写真", saved.get(0).getDiaryText());
        // One header and one row remain.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** Opens a new entry from the list's write button. */
    private static View newDiary(FragmentActivity activity, DiaryListFragment list) throws InterruptedException {
        // The write button opens a dialog in which position 0 starts a new entry.
        tap(list.requireView(), R.id.write_button);
        chooseItem(0);
        return shown(activity, DiaryFragment.class).requireView();
    }

    private static List<Diary> diaries(FragmentActivity activity) {
        // Reads the selected child's diaries, with -1 as the id when no child is stored.
        return new AppDatabase2(activity).getDiaryAll(SharedPreferenceUtils.getInt(activity, "selected_child", -1));
    }

    /** The other app's part: it serves a JPEG of this size, written here, at the uri. */
    private static void serve(FragmentActivity activity, Uri uri, int width, int height) throws Exception {
        // The file is named from the uri's last segment with ':' changed to '_'. A new
        // BufferedImage is all black, and only its size matters here.
        File file = new File(activity.getCacheDir(), uri.getLastPathSegment().replace(':', '_') + ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // Each open gets a fresh stream over the same file, and because the supplier cannot throw
        // a checked exception, FileNotFoundException is rethrown unchecked.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static void chooseItem(int which) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        settle();
    }
}
