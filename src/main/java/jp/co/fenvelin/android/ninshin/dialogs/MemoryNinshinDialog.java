/*
 * Shows a full-screen, non-cancelable keepsake image for one month number, together with today's
 * date, and lets the user save it as a JPEG. The month comes from the NINSHIN_MONTH argument, and
 * both closing and saving record a per-month preference flag. On API 23 and above, saving first
 * goes through a storage permission check. saveScreenShot then hides the two buttons, captures the
 * scroll content to a file, shows a confirmation, restores the buttons and scrolls back to the
 * top.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.ImageUtil;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class MemoryNinshinDialog extends DialogFragment {

    private ScrollView scv;
    private LinearLayout layout;
    private ImageView closeBtn;
    private int month;
    private TextView saveBtn;

    /**
     * The request code that onRequestPermissionsResult matches; results with any other code are
     * ignored.
     */
    private final int REQUEST_PERMISSION = 1000;

    /**
     * Nine images in month order, indexed as month - 3, so month 3 maps to index 0 and month 11 to
     * index 8.
     */
    public static int[] imageResourceId = { R.drawable.mamabiyori_3month_message,
            R.drawable.mamabiyori_4month_message, R.drawable.mamabiyori_5month_message,
            R.drawable.mamabiyori_6month_message, R.drawable.mamabiyori_7month_message,
            R.drawable.mamabiyori_8month_message, R.drawable.mamabiyori_9month_message,
            R.drawable.mamabiyori_10month_message, R.drawable.mamabiyori_11month_message };

    public static final String NINSHIN_MONTH = "ninshin_month";
    public static final String SAVE_FILE_PREFIX = "memory_ninshin_";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_memory_ninshin);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        PRAnalytics.getInstance().sendScreen(getScreenName());

        scv = dialog.findViewById(R.id.scv);
        layout = dialog.findViewById(R.id.scv_layout);

        Bundle bundle = getArguments();
        // getInt yields 0 when the key is absent. That value falls outside the 3 to 11 range below
        // and leaves the image unset.
        month = bundle.getInt(NINSHIN_MONTH);

        PRAnalytics.getInstance().log("月別記念通知開封_" + month);

        closeBtn = (ImageView) dialog.findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before dismissing, so it is recorded even though nothing is
                // saved.
                savePreference();
                dialog.dismiss();
            }
        });

        saveBtn = dialog.findViewById(R.id.save);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePreference();

                // Runtime permission checks apply only from API 23, so older versions save
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPermission();
                } else {
                    saveScreenShot();
                }
            }
        });

        // Back presses do not close the dialog, which leaves the close button as the way out.
        setCancelable(false);

        // Guards the array index. For example, month 5 shows imageResourceId[2], while months 2 or
        // 12 keep whatever image the layout defines.
        if (month > 2 && month < 12) {
            ImageView imageView = dialog.findViewById(R.id.image);
            imageView.setImageResource(imageResourceId[this.month - 3]);
        }

        // 日時表示
        TextView tvDate = dialog.findViewById(R.id.today);
        // The leading spaces are part of the displayed text. The weekday and date are formatted in
        // the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("   yyyy/MM/dd（EEE）");
        String today = format.format(new Date());
        tvDate.setText(today);

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;

        return dialog;
    }

    private void savePreference() {
        // One key per month, so each month's flag is tracked separately; for example, month 5
        // gives memory_ninshin5.
        String key = "memory_ninshin" + month;
        SharedPreferenceUtils.saveBoolean(getContext(), key, true);
    }

    private void saveScreenShot() {
        // 前↓ボタンを一瞬消して保存
        closeBtn.setVisibility(View.INVISIBLE);
        saveBtn.setVisibility(View.INVISIBLE);

        // Requests a redraw without the hidden buttons before the layout is captured.
        scv.invalidate();

        // The month and the current time in milliseconds make up the name, so repeated saves of
        // one month create distinct files. For example, month 5 at 1000 ms gives
        // memory_ninshin_5_1000.jpg.
        File file = new File(ImageUtil.getImageDirPath(getContext()), SAVE_FILE_PREFIX + month + "_" + System.currentTimeMillis() + ".jpg");

        // A null return from saveCapture counts as failure and shows no message.
        if (ImageUtil.saveCapture(layout, file, getActivity()) != null) {
            // 保存できれば、わかりやすくダイアログ
            new AlertDialog.Builder(getActivity()).setMessage("フォトのママびよりフォルダに保存しました！").setPositiveButton("OK", null).show();
        }

        // 戻す
        closeBtn.setVisibility(View.VISIBLE);
        // The buttons are restored whether or not the capture succeeded.
        saveBtn.setVisibility(View.VISIBLE);

        scv.invalidate();

        // Posted so that the scroll to the top runs after the pending layout pass.
        scv.post(new Runnable() {
            @Override
            public void run() {
                scv.fullScroll(View.FOCUS_UP);
            }
        });
    }

    public void checkPermission() {

        // With the permission already granted the screenshot is saved at once; otherwise saving
        // continues in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveScreenShot();
        } else {
            // パーミッションを取得していない
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_PERMISSION);
        } else {
            requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // An empty result array, which the platform returns when the request is
                // interrupted, counts as a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 許可
                    saveScreenShot();
                } else {
                    // 拒否の時
                    CommonUtil.showToast(getContext(), "スクリーンショットを保存することはできません");
                }
        }
    }

    /**
     * Protected, so a subclass can report a different screen name to analytics.
     */
    protected String getScreenName() {
        return "記念画像の表示";
    }
}
