/*
 * Previews the AR photo stored in the cache directory and lets the user share or save it. onCreate
 * decodes that file into mBitmap and shows it. It shows a button for each of three apps only when
 * that app is installed, plus an always-visible generic share button. Each share click logs an
 * analytics event and sends the same file as a FileProvider content URI; saving writes mBitmap to
 * the image directory and then closes the activity.
 */
package jp.co.fenvelin.android.ninshin.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.FragmentPerformanceTracer;
import jp.co.fenvelin.android.ninshin.util.ImageUtil;

public class ArBabyShareActivity extends AppCompatActivity {

    /**
     * Package names used both to test whether an app is installed and to target the share intent.
     */
    private static final String PACKAGE_LINE = "jp.naver.line.android";
    private static final String PACKAGE_INSTAGRAM = "com.instagram.android";
    private static final String PACKAGE_TWITTER = "com.twitter.android";
    private final static String TAG = ArBabyShareActivity.class.getName();

    @BindView(R.id.sns_line) ImageView mLine;
    @BindView(R.id.sns_twitter) ImageView mTwitter;
    @BindView(R.id.sns_instagram) ImageView mInstagram;
    @BindView(R.id.sns_share) ImageView mShare;
    @BindView(R.id.image) ImageView mImage;
    @BindView(R.id.save_button) TextView mSaveButton;

    /**
     * Decoded once in onCreate and written out again by saveFile.
     */
    private Bitmap mBitmap;
    private FragmentPerformanceTracer performanceTracer = new FragmentPerformanceTracer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // パフォーマンス計測
        performanceTracer.start(this);

        setContentView(R.layout.activity_arbaby_share);
        ButterKnife.bind(this);

        // decodeFile returns null if the file is missing or unreadable, and the preview is then
        // left empty.
        mBitmap = BitmapFactory.decodeFile(getTagetFile().getPath());
        mImage.setImageBitmap(mBitmap);
        setSnsButton();

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFile();
            }
        });
    }

    /**
     * インストール済みのSNSのボタンだけを表示します。
     */
    private void setSnsButton() {
        // All app-specific buttons start hidden and are revealed one by one; the generic share
        // button stays visible so there is always a way to share.
        mLine.setVisibility(View.GONE);
        mTwitter.setVisibility(View.GONE);
        mInstagram.setVisibility(View.GONE);
        mShare.setVisibility(View.VISIBLE);
        if (MainActivity.checkPackageName(this, PACKAGE_LINE)){
            mLine.setVisibility(View.VISIBLE);
        }
        if (MainActivity.checkPackageName(this, PACKAGE_TWITTER)){
            mTwitter.setVisibility(View.VISIBLE);
        }
        if (MainActivity.checkPackageName(this, PACKAGE_INSTAGRAM)){
            mInstagram.setVisibility(View.VISIBLE);
        }
    }

    /**
     * LINEをクリックした時の処理
     * @param view LINEのクリック対象の View
     */
    @OnClick(R.id.sns_line)
    public void clickLine(View view) {
        PRAnalytics.getInstance().log("AR_シェア_line");
        File file = getTagetFile();
        if(file != null){
            share(PACKAGE_LINE, file);
        }
    }

    /**
     * ツイッターをクリックした時の処理
     * @param view ツイッターのクリック対象の View
     */
    @OnClick(R.id.sns_twitter)
    public void clickTwitter(View view) {
        PRAnalytics.getInstance().log("AR_シェア_Twitter");
        File file = getTagetFile();
        if(file != null){
            share(PACKAGE_TWITTER, file);
        }
    }

    /**
     * インスタグラムをクリックした時の処理
     * @param view インスタグラムのクリック対象の View
     */
    @OnClick(R.id.sns_instagram)
    public void clickInstagram(View view) {
        PRAnalytics.getInstance().log("AR_シェア_Instagram");
        File file = getTagetFile();
        if(file != null){
            share(PACKAGE_INSTAGRAM, file);
        }
    }

    /**
     * 「その他」をクリックした時の処理
     * @param view その他のクリック対象の View
     */
    @OnClick(R.id.sns_share)
    public void clickShare(View view) {
        PRAnalytics.getInstance().log("AR_シェア_その他");
        File file = getTagetFile();
        if(file != null){
            // An empty package name leaves the intent untargeted, so any app that accepts images
            // can handle it.
            share("", file);
        }
    }

    @OnClick(R.id.close_button)
    public void clickClose(View view) {
        // Logs the close event and finishes; nothing is written here.
        PRAnalytics.getInstance().log("AR_保存して閉じる");
        finish();
    }

    /**
     * プレビューに表示しているファイルを共有します。
     * @param packageName 共有先パッケージ（空の場合は指定しません）
     * @param file 共有先ファイル
     */
    private void share(String packageName, File file){
        // The file is exposed through the app's FileProvider authority rather than as a file path;
        // this authority must match the provider the app declares.
        Uri uri = FileProvider.getUriForFile(this,
                "jp.co.fenvelin.android.ninshin.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if(packageName.length() > 0){
            //共有先が指定されていればセットします。
            intent.setPackage(packageName);
        }
        // The read grant lets the receiving app open the content URI; NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * The preview and every share use this fixed cache path.
     */
    private File getTagetFile() {
        return new File(ImageUtil.getCashDirPath(this) , "arbaby_share.png");
    }

    /**
     * The name includes the current time in milliseconds, so repeated saves get distinct files. On
     * success, pressing OK in a confirmation dialog closes the activity; if savePicture returns
     * null, the activity closes at once without a message.
     */
    private void saveFile()
    {
        // ファイル保存先
        File saveFilePath = new File(ImageUtil.getImageDirPath(this), "arbaby_" + System.currentTimeMillis() + ".png");
        Uri locationUrl = ImageUtil.savePicture(this, mBitmap, "", saveFilePath);
        if(locationUrl != null){
            new AlertDialog.Builder(this)
                    .setMessage("フォトのママびよりフォルダに保存しました！")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .show();
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // パフォーマンス計測
        performanceTracer.stop(this);
    }
}
