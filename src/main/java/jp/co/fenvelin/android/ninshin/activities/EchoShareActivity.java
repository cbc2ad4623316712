/*
 * Shows a JPEG kept at a fixed cache path and lets the user send it to another app. onCreate
 * decodes the file named by getTagetFile into the preview. setSnsButton then shows each
 * app-specific button only when that package is installed, and always shows the generic share
 * button. Each click handler logs an analytics event, resolves the same file again and passes it
 * with a package name to share. share wraps the file in a FileProvider content URI inside an
 * ACTION_SEND intent. The image must already be written at that path before this screen opens,
 * because nothing here creates it.
 */
package jp.co.fenvelin.android.ninshin.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

public class EchoShareActivity extends AppCompatActivity {
    private static final String TAG = EchoShareActivity.class.getName();

    private static final String PACKAGE_LINE = "jp.naver.line.android";
    private static final String PACKAGE_TWITTER = "com.twitter.android";
    private static final String PACKAGE_INSTAGRAM = "com.instagram.android";
    @BindView(R.id.sns_line) ImageView mLine;
    @BindView(R.id.sns_twitter) ImageView mTwitter;
    @BindView(R.id.sns_instagram) ImageView mInstagram;
    @BindView(R.id.sns_share) ImageView mShare;
    @BindView(R.id.image) ImageView mImage;

    /**
     * Started in onCreate and stopped in onDestroy, so it spans the whole life of the activity.
     */
    private FragmentPerformanceTracer performanceTracer = new FragmentPerformanceTracer();

    private Bitmap mBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.performanceTracer.start(this);
        setContentView(R.layout.activity_echo_share);
        ButterKnife.bind(this);
        // Decodes the file once, on the main thread, at creation, so the preview shows the image
        // as it was at that moment and does not follow later changes to the file.
        mBitmap = BitmapFactory.decodeFile(getTagetFile(this).getPath());

        mImage.setImageBitmap(mBitmap);

        setSnsButton();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.performanceTracer.stop(this);
    }

    /**
     * All three app buttons are hidden first so that only the install checks below decide their
     * visibility. For example, with only the Twitter package installed, the screen shows the
     * Twitter button and the generic share button.
     */
    private void setSnsButton() {
        mLine.setVisibility(View.GONE);
        mTwitter.setVisibility(View.GONE);
        mInstagram.setVisibility(View.GONE);
        mShare.setVisibility(View.VISIBLE);

        if ( MainActivity.checkPackageName(this, PACKAGE_LINE)) {
            mLine.setVisibility(View.VISIBLE);
        }
        if ( MainActivity.checkPackageName(this, PACKAGE_TWITTER)) {
            mTwitter.setVisibility(View.VISIBLE);
        }
        if ( MainActivity.checkPackageName(this, PACKAGE_INSTAGRAM)) {
            mInstagram.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.sns_line)
    public void clickLine(View view) {
        PRAnalytics.getInstance().log("アルバム_シェア_line");
        File file = EchoShareActivity.getTagetFile(this);
        if( file != null) {
            share(PACKAGE_LINE, file);
        }
    }
    @OnClick(R.id.sns_twitter)
    public void clickTwitter(View view) {
        PRAnalytics.getInstance().log("アルバム_シェア_Twitter");
        File file = EchoShareActivity.getTagetFile(this);
        if( file != null) {
            share(PACKAGE_TWITTER, file);
        }
    }
    @OnClick(R.id.sns_instagram)
    public void clickInstagram(View view) {
        PRAnalytics.getInstance().log("アルバム_シェア_Instagram");
        File file = EchoShareActivity.getTagetFile(this);
        if( file != null) {
            share(PACKAGE_INSTAGRAM, file);
        }
    }
    @OnClick(R.id.sns_share)
    public void clickShare(View view) {
        PRAnalytics.getInstance().log("アルバム_シェア_その他");
        File file = EchoShareActivity.getTagetFile(this);
        if( file != null) {
            // Passing an empty package name makes share leave the intent untargeted, so the system
            // offers every app that accepts an image send.
            share("", file);
        }
    }
    @OnClick(R.id.complete)
    public void clickComplete(View view) {
        PRAnalytics.getInstance().log("エコーアルバム_完了");
        this.finish();
    }

    /**
     * A non-empty pname restricts the intent to that app. getUriForFile throws unless the
     * authority matches a FileProvider the app registers and that provider covers the file's
     * directory. The read-grant flag lets the receiver open the content URI without any storage
     * permission of its own.
     */
    private void share(String pname, File file) {
        Uri uri = FileProvider.getUriForFile(this,"jp.co.fenvelin.android.ninshin.fileprovider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if( pname.length() >0) {
            shareIntent.setPackage(pname);
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(shareIntent);
    }

    /**
     * The preview and every share use this one fixed name in the directory that ImageUtil returns,
     * so whatever was last written there is what gets shown and sent.
     */
    public static File getTagetFile(Context context) {
        return new File(ImageUtil.getCashDirPath(context), "echoframe_share.jpg");
    }
}
