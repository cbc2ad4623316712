/*
 * Lets the user position a cached photo and export a square crop of it. onViewCreated loads
 * arbaby.png from the cache directory into a gesture-transformable image view, then overlays a
 * ShadowView. That overlay darkens the bands above and below a centered square and prints a guide
 * in the lower band. The complete button renders the container, cuts out that same square, writes
 * it as arbaby_share.png and starts ArBabyShareActivity. The back button pops the back stack.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.activities.ArBabyShareActivity;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.util.ImageUtil;
import jp.ogwork.gesturetransformableview.view.GestureTransformableImageView;

public class EditPhotoFragment extends AbstractFragment {

    @BindView(R.id.image_container)
    FrameLayout mImageContainer;
    /**
     * ButterKnife does not bind this field; it is created in onViewCreated, so it is null before
     * that.
     */
    GestureTransformableImageView mMainImage;
    @BindView(R.id.right)
    TextView mCompleteButton;
    /**
     * This view is created in code in onViewCreated rather than bound from the layout.
     */
    ShadowView mShadowView;

    private View rootView;

    public static EditPhotoFragment newInstance() {
        return new EditPhotoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.next_fragment_edit_photo, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, but its view is still recreated, so
        // onViewCreated rebuilds the image and overlay each time.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // BitmapFactory.decodeFile returns null if the file is missing or cannot be decoded, which
        // leaves the image view blank.
        File inputPath = new File(ImageUtil.getCashDirPath(requireContext()), "arbaby.png");
        mMainImage = new GestureTransformableImageView(getActivity(), 5);
        mMainImage.setImageBitmap(BitmapFactory.decodeFile(inputPath.getPath()));
        // The image view is added before the shadow, so the FrameLayout draws the shadow bands on
        // top of the photo.
        mImageContainer.addView(mMainImage);
        mShadowView = new ShadowView(getActivity());
        mImageContainer.addView(mShadowView);

        mCompleteButton.setOnClickListener(v -> {
            // The drawing cache captures the whole container, shadow included; the crop below
            // keeps only the unshaded square.
            mImageContainer.setDrawingCacheEnabled(true);
            Bitmap canvasBitmap = mImageContainer.getDrawingCache();
            // Crop the centered square between the shaded bands
            int pickMargin = (canvasBitmap.getHeight() - canvasBitmap.getWidth()) / 2;
            // For a 1080x1920 container, pickMargin is 420, so the crop covers rows 420 to 1500
            // and gives a 1080x1080 bitmap.
            Bitmap trimBitmap = Bitmap.createBitmap(canvasBitmap, 0, pickMargin,
                    canvasBitmap.getWidth(), canvasBitmap.getWidth());
            // The file is written synchronously, before the share activity is started.
            makeTagetFile(trimBitmap);
            startActivity(new Intent(getContext(), ArBabyShareActivity.class));
        });
    }

    /**
     * Overwrites arbaby_share.png in the cache directory. The PNG format is lossless, so the
     * quality value is ignored. A write error is only printed, and the caller still starts the
     * share activity.
     */
    private void makeTagetFile(Bitmap bitmap) {
        File savePath = new File(ImageUtil.getCashDirPath(requireContext()), "arbaby_share.png");
        try (FileOutputStream fs = new FileOutputStream(savePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fs);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.back)
    public void clickBack(View view) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Overlay that marks the crop area. It uses the same margin formula as the complete button, so
     * the shaded bands line up with what gets cut away.
     */
    private class ShadowView extends View {

        /**
         * onDraw paints only on its first call; every later call returns before drawing anything.
         */
        private boolean isFirstLoop = true;

        public ShadowView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!isFirstLoop) return;
            isFirstLoop = false;

            int pickMargin =  (getHeight() - getWidth()) / 2;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            // An alpha of 192 out of 255 makes the bands about 75% opaque black.
            paint.setAlpha(192);
            canvas.drawRect(0, 0, getWidth(), pickMargin, paint);
            canvas.drawRect(0, getHeight() - pickMargin, getWidth(), getHeight(), paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // Multiplying by the display density turns 14 into a 14dp text size.
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
            String tutrial = getResources().getString(R.string.arbaby_photo_edit_guide);
            // The text is centered horizontally, with its baseline halfway through the bottom
            // band; for example, with a margin of 420 on a height of 1920 the baseline sits at y =
            // 1710.
            canvas.drawText(tutrial, getWidth() / 2, getHeight() - pickMargin / 2, paint);
        }
    }
}
