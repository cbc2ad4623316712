package jp.co.fenvelin.android.ninshin.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Hands texts and images to the LINE app, where the user picks whom to send them to.
 */
public class LineManager {

    private static final String PACKAGE_LINE = "jp.naver.line.android";

    /**
     * Sends the checkup's date, time and title as text, for example
     * "健診の予定\n2024年5月10日(金) 10:30\n妊婦健診".
     */
    public static void shareKenshinSchedule(Activity activity, Date date, String title) {
        String text = "健診の予定\n"
                + new SimpleDateFormat("yyyy年M月d日(E) HH:mm", Locale.JAPAN).format(date) + "\n"
                + title;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(PACKAGE_LINE);
        start(activity, intent);
    }

    /**
     * Sends the message image at index of R.array.messages. The image is written to the cache
     * directory first and shared through the app's FileProvider.
     */
    public static void sendTodayPage(Activity activity, int index) {
        TypedArray messages = activity.getResources().obtainTypedArray(R.array.messages);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), messages.getResourceId(index, 0));
        messages.recycle();

        File file = new File(ImageUtil.getCashDirPath(activity), "message.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Uri uri = FileProvider.getUriForFile(activity, "jp.co.fenvelin.android.ninshin.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setPackage(PACKAGE_LINE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent);
    }

    /**
     * Without the LINE app nothing is sent, and a toast says so.
     */
    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonUtil.showToast(activity, "LINEがインストールされていません");
        }
    }
}
