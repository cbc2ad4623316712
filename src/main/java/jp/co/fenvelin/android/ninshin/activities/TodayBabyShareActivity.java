/*
 * Shows a card with today's pregnancy or post-birth figures, saves it as an image and then shares
 * that image through another app. onCreate reads a TodayBabyInfo from the launching intent, and
 * setView fills the card, choosing the before-birth or after-birth layout from its birthday value.
 * Tapping save captures the square card into a fixed cache file and writes a timestamped copy to
 * the image directory. On success it opens SnsShareDialog, whose callback onSnsShareResult sends
 * the cached capture to the chosen package and closes the activity.
 */
package jp.co.fenvelin.android.ninshin.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.dialogs.SnsShareDialog;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.next.models.TodayBabyInfo;
import jp.co.fenvelin.android.ninshin.next.views.AnimationBabyImageView;
import jp.co.fenvelin.android.ninshin.next.views.BabyView;
import jp.co.fenvelin.android.ninshin.ui.fragment.TodayBabyFragment;
import jp.co.fenvelin.android.ninshin.util.FragmentPerformanceTracer;
import jp.co.fenvelin.android.ninshin.util.ImageUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;
import jp.co.fenvelin.android.ninshin.view.SquareLayout;

public class TodayBabyShareActivity   extends AppCompatActivity implements SnsShareDialog.Callback {

    @BindView(R.id.yoteibi_count_bg) ImageView yoteibiCountBg;
    @BindView(R.id.yoteibi_count) TextView yoteibiCount;
    @BindView(R.id.one_day) TextView oneday;
    @BindView(R.id.week_day) TextView weekDay;
    @BindView(R.id.today_month) TextView todayMonth;
    @BindView(R.id.hukidashi) TextView hukidashiText;
    @BindView(R.id.animationBaby) AnimationBabyImageView  animationBabyImageView;
    @BindView(R.id.sangoBaby) BabyView sangoBaby;
    @BindView(R.id.today) TextView today;

    @BindView(R.id.image_layout) SquareLayout imageLayout;

    @BindView(R.id.save_button) TextView mSaveButton;

    /**
     * Decoded capture of the card, set in saveFile and handed to ImageUtil.savePicture for the
     * permanent copy.
     */
    private Bitmap mBitmap;
    /**
     * Read from the launching intent; setView and showAfterBirth use it with no null check, so the
     * intent must carry it under TodayBabyFragment.INTENT_TODAY_BABY_INFO.
     */
    private TodayBabyInfo todayBabyInfo;
    private FragmentPerformanceTracer performanceTracer = new FragmentPerformanceTracer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started here and stopped in onDestroy, so the trace spans the activity's whole life.
        performanceTracer.start(this);
        setContentView(R.layout.activity_today_baby_share);
        // Binding must follow setContentView so the annotated fields resolve against this layout;
        // every later step uses them.
        ButterKnife.bind(this);

        animationBabyImageView.setStop_mode(true);

        todayBabyInfo = (TodayBabyInfo)getIntent().getSerializableExtra(TodayBabyFragment.INTENT_TODAY_BABY_INFO);


        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PRAnalytics.getInstance().log("きょうの赤ちゃん_保存しました");
                saveFile();
            }
        });

        // Runs last because it needs both the bound views and todayBabyInfo.
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        performanceTracer.stop(this);
    }

    private void setView() {

        // With no locale given, SimpleDateFormat uses the device default, so the day-of-week (E)
        // follows the device language.
        today.setText(new SimpleDateFormat("yyyy/MM/dd(E)").format(new Date()));

        // When the selected baby is tracked by its stop date, the speech text is hidden entirely;
        // otherwise it shows the voice line from the passed info.
        if (new AppDatabase2(this).isSelectedBabyStopGekkeibi()) {
            hukidashiText.setVisibility(View.GONE);
        }  else {
            hukidashiText.setText(todayBabyInfo.getVoice());
        }

        if(todayBabyInfo.getBirthday() == 0) {
            // まだ生まれてない
            showBeforeBirth();
        } else {
            // 生まれてる
            showAfterBirth();
        }
    }

    private void showBeforeBirth() {

        // Without a due date every figure becomes a dash placeholder. With one, the counts come
        // from the selected child's stop date when that flag is set, and otherwise from
        // YoteibiUtil's default calculations.
        if (YoteibiUtil.hasYoteibi()) {
            AppDatabase2 appDatabase2 = new AppDatabase2(this);

            if (appDatabase2.isSelectedBabyStopGekkeibi()) {
                Child child = appDatabase2.getChild();

                yoteibiCount.setText(String.valueOf(YoteibiUtil.getStopNokoriDay(child.getStopGekkeibi())));
                // Week 12 day 3, for example, renders as "12w3d".
                weekDay.setText(String.format("%dw%dd", YoteibiUtil.getStopKeikaWeek(child.getStopGekkeibi()), YoteibiUtil.getStopKeikaWeekDay(child.getStopGekkeibi())));
                todayMonth.setText(String.format("妊娠%dヶ月", YoteibiUtil.getStopKeikaMonth(child.getStopGekkeibi())));

            } else {
                yoteibiCount.setText(String.valueOf(YoteibiUtil.getNokoriDay()));
                weekDay.setText(String.format("%dw%dd", YoteibiUtil.getKeikaWeek(), YoteibiUtil.getKeikaWeekDay()));
                todayMonth.setText(String.format("妊娠%dヶ月",YoteibiUtil.getKeikaMonth()));
            }
        } else {
            yoteibiCount.setText("---");
            weekDay.setText("--w--d");
            todayMonth.setText("妊娠--ヶ月");
        }

        // The before-birth path sets the due-date counter background, hides BabyView and keeps the
        // animated view, the reverse of showAfterBirth.
        yoteibiCountBg.setImageResource(R.drawable.yotebi_count);

        oneday.setText("日");

        sangoBaby.setVisibility(View.GONE);

    }

    private void showAfterBirth() {

        // After birth, the counter, unit and week text arrive ready-formatted in todayBabyInfo;
        // the week text is recoloured with the accent colour and the month line is blanked.
        yoteibiCount.setText(todayBabyInfo.getYoteibiCount());
        oneday.setText(todayBabyInfo.getOneday());
        weekDay.setText(todayBabyInfo.getWeekDay());
        weekDay.setTextColor(getResources().getColor(R.color.colorAccent));

        yoteibiCountBg.setImageResource(R.drawable.getsurei_count);

        todayMonth.setText("");

        sangoBaby.setVisibility(View.VISIBLE);
        animationBabyImageView.setVisibility(View.GONE);

    }

    /**
     * Single cache path used by saveFile, which writes the capture, and by onSnsShareResult, which
     * shares it; each save overwrites the last capture.
     */
    public static File getTagetFile(Context context) {
        return new File(ImageUtil.getCashDirPath(context), "today_baby_share.png");
    }

    @OnClick(R.id.right)
    public void clickClose(View view ) {
        PRAnalytics.getInstance().log("きょうの赤ちゃん_閉じる");
        finish();
    }

    private void saveFile() {
        // The capture is taken on plain white, and the frame drawable is restored right after, so
        // the frame never appears in the saved image.
        imageLayout.setBackgroundColor(Color.WHITE);

        File captureFile = getTagetFile(this);
        ImageUtil.saveCaptureNotReflect(imageLayout, captureFile, this);
        imageLayout.setBackgroundResource(R.drawable.shape_frame);

        // Reads the capture back from disk so the same pixels go into the permanent copy.
        mBitmap =  BitmapFactory.decodeFile(captureFile.getPath());

        // The millisecond timestamp keeps each saved copy distinct, unlike the cache file that is
        // overwritten.
        File imagePath = new File(ImageUtil.getImageDirPath(this), "today_baby_"+ System.currentTimeMillis() + ".png");

        Uri result = ImageUtil.savePicture(this, mBitmap, "", imagePath);

        // A null Uri from savePicture counts as failure: the user sees an error toast and the
        // activity closes without offering to share.
        if (result != null) {

            SnsShareDialog dialog = new SnsShareDialog();
            dialog.show(getSupportFragmentManager(), SnsShareDialog.class.getSimpleName());

        } else {
            Toast.makeText(this, R.string.today_baby_save_error, Toast.LENGTH_LONG).show();
            finish();
        }

    }

    @Override
    public void onSnsShareResult(String packageName) {
        String action = "";

        // Three specific package names get their own analytics labels; any other package,
        // including an empty one, gets the catch-all label.
        if (packageName.equals("jp.naver.line.android"))
            action = "きょうの赤ちゃん_シェア_line";
        else if (packageName.equals("com.twitter.android"))
            action = "きょうの赤ちゃん_シェア_Twitter";
        else if (packageName.equals("com.instagram.android"))
            action = "きょうの赤ちゃん_シェア_Instagram";
        else
            action = "きょうの赤ちゃん_シェア_その他";


        PRAnalytics.getInstance().log(action);

        // The cached capture is shared, not the timestamped copy, and finish follows whether or
        // not sharing started.
        File captureFile = getTagetFile(this);

        if (captureFile != null) {
            share(packageName, captureFile);
        }

        finish();
    }

    private void share(String pkg, File file) {
        // The authority must match a FileProvider declared for the app, and the file must sit
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(this, "jp.co.fenvelin.android.ninshin.fileprovider", file);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        if (pkg.length() > 0) {
            shareIntent.setPackage(pkg);
        }

        // The read grant lets the receiving app open the content Uri; NEW_TASK starts it in its
        // own task.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        this.startActivity(shareIntent);
    }
}
