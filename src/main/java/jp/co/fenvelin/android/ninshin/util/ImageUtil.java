package jp.co.fenvelin.android.ninshin.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saving of screen captures and pictures. Work files go to the cache directory, kept pictures to
 * the app's image directory and, as a copy, to the gallery (Pictures/mamabiyori). Both
 * directories are shared through the FileProvider jp.co.fenvelin.android.ninshin.fileprovider.
 */
public class ImageUtil {

    private static final String GALLERY_DIR = Environment.DIRECTORY_PICTURES + "/mamabiyori";

    public interface TakeSnapshotCallback {
        void onSuccess(@NonNull Bitmap result);

        void onFail();
    }

    public static String getCashDirPath(Context context) {
        return context.getCacheDir().getPath();
    }

    /**
     * The app's own pictures directory on external storage; it needs no storage permission.
     */
    public static String getImageDirPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }

    /**
     * Writes bitmap to file (PNG when the name ends in .png, JPEG otherwise) and adds a copy to
     * the gallery under title, or the file name when title is empty. Returns the gallery entry's
     * URI, or null when either write fails.
     */
    public static Uri savePicture(Context context, Bitmap bitmap, String title, File file) {
        if (!writeBitmap(bitmap, file)) {
            return null;
        }
        String mimeType = isPng(file) ? "image/png" : "image/jpeg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title.isEmpty() ? file.getName() : title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // Before Android 10 the provider picks the location itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, GALLERY_DIR);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(isPng(file) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return uri;
    }

    /**
     * Draws view into file and adds a copy to the gallery. Returns the gallery entry's URI, or
     * null when saving fails.
     */
    public static Uri saveCapture(View view, File file, Activity activity) {
        return savePicture(activity, capture(view), "", file);
    }

    /**
     * Draws view into file only, for work files that should not appear in the gallery.
     */
    public static void saveCaptureNotReflect(View view, File file, Activity activity) {
        writeBitmap(capture(view), file);
    }

    /**
     * Copies what the surface shows (for example the AR camera scene) into a bitmap, writes it to
     * file in format and quality, and reports on the main thread.
     */
    public static void takeSnapshot(SurfaceView view, File file, Bitmap.CompressFormat format, int quality,
                                    TakeSnapshotCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(view, bitmap, copyResult -> {
            if (copyResult == PixelCopy.SUCCESS && writeBitmap(bitmap, file, format, quality)) {
                callback.onSuccess(bitmap);
            } else {
                callback.onFail();
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /**
     * Asks the media scanner to add a file that was written directly, so it shows in the gallery.
     */
    public static void reflectPictureOnDB(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Maps the EXIF orientation of the image to clockwise degrees (90, 180 or 270). Normal,
     * flipped, unknown and unreadable images give 0.
     */
    public static int getImageOrientation(Context context, Uri uri) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean isPng(File file) {
        return file.getName().toLowerCase().endsWith(".png");
    }

    private static boolean writeBitmap(Bitmap bitmap, File file) {
        return writeBitmap(bitmap, file, isPng(file) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100);
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
