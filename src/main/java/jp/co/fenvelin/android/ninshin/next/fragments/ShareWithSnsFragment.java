/*
 * Shows an image read from a fixed cache file and lets the user share that file to installed apps
 * or save a PNG copy. onViewCreated decodes "arbaby_share.png" from the cache directory into
 * mBitmap, then shows only the share buttons whose app package is installed. Each share button
 * logs an analytics event and sends the cache file through a FileProvider URI in an ACTION_SEND
 * intent. Save writes mBitmap to a new timestamped PNG in the image directory. Close and the save
 * dialog's OK both pop the whole back stack.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.ImageUtil;

public class ShareWithSnsFragment extends AbstractFragment {

    private static final String TAG = ShareWithSnsFragment.class.getName();

    /**
     * These package ids serve both to test installation in setSnsButton and to aim the share
     * intent with setPackage.
     */
    private static final String PACKAGE_LINE = "jp.naver.line.android";
    private static final String PACKAGE_TWITTER = "com.twitter.android";
    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";
    private static final String PACKAGE_INSTAGRAM = "com.instagram.android";

    @BindView(R.id.sns_line) ImageView mLine;
    @BindView(R.id.sns_twitter) ImageView mTwitter;
    @BindView(R.id.sns_instagram) ImageView mInstagram;
    @BindView(R.id.sns_share) ImageView mShare;

    @BindView(R.id.image) ImageView mImage;
    @BindView(R.id.save_button) TextView mSaveButton;

    private View rootView;
    /**
     * Decoded once in onViewCreated; saveFile re-encodes from this bitmap instead of copying the
     * cache file.
     */
    private Bitmap mBitmap;

    public static ShareWithSnsFragment newInstance() {
        return new ShareWithSnsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.next_fragment_share_with_sns, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it mBitmap, across configuration changes; views are still
        // re-inflated and re-bound each time.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        File create_file = getTagetFile();

        // decodeFile returns null when the file is absent or cannot be decoded; the image then
        // stays empty and saveFile returns without writing.
        mBitmap = BitmapFactory.decodeFile(create_file.getPath());
        mImage.setImageBitmap(mBitmap);



        setSnsButton();

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFile();
            }
        });
    }

    private void setSnsButton(){

        //各SNSボタンが有効かどうかを設定
        mLine.setVisibility(View.GONE);
        // All app-specific buttons start hidden and are shown only when their app is installed;
        // the generic share button stays visible because it needs no particular app.
        mTwitter.setVisibility(View.GONE);
        mInstagram.setVisibility(View.GONE);

        mShare.setVisibility(View.VISIBLE);


        if (MainActivity.checkPackageName(getActivity(), PACKAGE_LINE)) {
            mLine.setVisibility(View.VISIBLE);
        }
        if (MainActivity.checkPackageName(getActivity(), PACKAGE_TWITTER)) {
            mTwitter.setVisibility(View.VISIBLE);
        }
        if (MainActivity.checkPackageName(getActivity(), PACKAGE_INSTAGRAM)) {
            mInstagram.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.sns_line)
    public void clickLine(View view){
        PRAnalytics.getInstance().log("AR_シェア_Line");
        File create_file = getTagetFile();
        if(create_file != null) {
            share(PACKAGE_LINE, create_file);
        }
    }

    @OnClick(R.id.sns_twitter)
    public void clickTwitter(View view){
        PRAnalytics.getInstance().log("AR_シェア_Twitter");
        File create_file = getTagetFile();
        if(create_file != null) {
            share(PACKAGE_TWITTER, create_file);
        }
    }

    @OnClick(R.id.sns_instagram)
    public void clickInstagram(View view){
        PRAnalytics.getInstance().log("AR_シェア_Instagram");
        File create_file = getTagetFile();
        if(create_file != null) {
            share(PACKAGE_INSTAGRAM, create_file);
        }
    }

    @OnClick(R.id.sns_share)
    public void clickShare(View view){
        PRAnalytics.getInstance().log("AR_シェア_その他");
        File create_file = getTagetFile();
        if(create_file != null) {
            // An empty package name makes share skip setPackage, so the system offers every app
            // that accepts the image.
            share("", create_file);
        }
    }

    @OnClick(R.id.close_button)
    public void clickClose(View view){
        PRAnalytics.getInstance().log("AR_保存して閉じる");
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry,
        // not just this fragment.
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void share(String packageName, File shareFile){
        // The authority must match a FileProvider declared for the app, and the file must lie
        // under its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(), "jp.co.fenvelin.android.ninshin.fileprovider", shareFile);

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");


        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if(packageName.length()>0){
            intent.setPackage(packageName);
        }
        // The read grant lets the receiving app open the content URI; NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private File getTagetFile(){
        return new File(ImageUtil.getCashDirPath(getContext()), "arbaby_share.png");
    }

    private void saveFile(){
        if (mBitmap == null) {
            return;
        }
        // The current time in the name gives each save a separate file in the image directory.
        File file = new File(ImageUtil.getImageDirPath(getContext()), "arbaby_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ImageUtil.reflectPictureOnDB(getActivity(), file.getPath());

            // The confirmation dialog appears only after the write; its OK button closes the whole
            // flow the same way clickClose does.
            new AlertDialog.Builder(getActivity())
                    .setMessage("フォトのママびよりフォルダに保存しました！")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    })
                    .show();

        } catch (FileNotFoundException e) {
            // When the output file cannot be opened, the screen closes with no dialog and no file
            // saved.
            e.printStackTrace();
            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } finally {
            // The stream is closed on both the success and failure paths; a failure to close is
            // only printed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
