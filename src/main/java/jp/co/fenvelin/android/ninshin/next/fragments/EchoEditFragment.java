/*
 * Lets the user move and scale an image under a centered circle overlay, then saves what the
 * container shows as a JPEG in the cache directory. newInstance stores the image URI and the
 * target fragment; onAttach requires that target to implement OnCropListener, and onCreateView
 * loads the image into a gesture-transformable view with the circle stacked on top. complete
 * snapshots the container, writes the file, reports its path through finished and pops the back
 * stack. If the write fails the screen stays open with the overlay shown again.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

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
import jp.co.fenvelin.android.ninshin.util.ImageUtil;
import jp.co.fenvelin.android.ninshin.view.CenterCircleView;
import jp.ogwork.gesturetransformableview.view.GestureTransformableImageView;

public class EchoEditFragment extends AbstractFragment {
    public static final String IMAGE_URI = "image_uri";
    @BindView(R.id.image_container) FrameLayout mImageContainer;
    CenterCircleView mCenterCircleView;
    GestureTransformableImageView mMainImage;

    private OnCropListener mListener;

    private View rootView;

    /**
     * Callback implemented by the target fragment; finished receives the path of the saved JPEG
     * and is called only after the file was written.
     */
    public interface OnCropListener {
        void finished(String path);
    }

    public EchoEditFragment() {
    }

    /**
     * The target fragment must implement OnCropListener or onAttach throws; request code 0 is not
     * read here.
     */
    public static EchoEditFragment newInstance(Fragment targetFragment, Uri uri) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(IMAGE_URI, uri);
        EchoEditFragment fragment = new EchoEditFragment();
        fragment.setTargetFragment(targetFragment, 0);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.next_fragment_echo_edit, container, false);
        ButterKnife.bind(this, rootView);

        mMainImage = new GestureTransformableImageView(getActivity());
        Uri imageUri = getArguments().getParcelable(IMAGE_URI);
        DiaryFragment.setImageView(getActivity(), imageUri, mMainImage, 1);

        // The image is added before the circle view, so the circle is drawn over it.
        mImageContainer.addView(mMainImage);
        setCircle();

        PRAnalytics.getInstance().sendScreen("エコーフレーム編集");

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null target or one without the callback fails at attach time with ClassCastException,
        // before any view is built.
        if (getTargetFragment() instanceof OnCropListener) {
            mListener = ((OnCropListener) getTargetFragment());
        } else {
            throw new ClassCastException("実装エラー");
        }
    }

    private void setCircle() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The overlay is sized to the full display, not to the container.
        mCenterCircleView = new CenterCircleView(getActivity(), size.x, size.y);
        mImageContainer.addView(mCenterCircleView);
    }

    @OnClick(R.id.back)
    public void back(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.complete)
    public void complete(View view) {
        cropImageToCircle();
    }

    private void cropImageToCircle() {
        // Hidden first so the circle is not captured in the snapshot.
        mCenterCircleView.setVisibility(View.INVISIBLE);
        // The drawing cache holds the container's current rendering, including the user's pan and
        // zoom; the saved image is that whole rectangle, with no circular mask applied here.
        mImageContainer.setDrawingCacheEnabled(true);
        Bitmap bitmap = mImageContainer.getDrawingCache();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // キャッシュフォルダにファイルを作成
        String filename = "echotemp_" + System.currentTimeMillis() + ".jpg";
        File file = new File(ImageUtil.getCashDirPath(getContext()), filename);
        boolean saved = false;
        try {
            FileOutputStream filePutStream = new FileOutputStream(file);
            // Quality 100; saved becomes true only when compress reports success and close does
            // not throw.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, filePutStream);
            filePutStream.close();
            saved = written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On failure the partial file is removed and the overlay and cache are restored so the
        // user can try again.
        if (!saved) {
            file.delete();
            mCenterCircleView.setVisibility(View.VISIBLE);
            mImageContainer.setDrawingCacheEnabled(false);
            return;
        }
        // The listener is told before the fragment removes itself from the back stack.
        mListener.finished(file.getPath());

        mImageContainer.setDrawingCacheEnabled(false);
        getActivity().getSupportFragmentManager().popBackStack();
    }

}
