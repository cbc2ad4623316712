/*
 * Binds an inflated echo-frame layout into an EchoFrameFragment and undoes that binding later. The
 * constructor looks up each view by id, stores it in the fragment's fields, and wires three
 * buttons to the fragment's change, clickSave and clickClose methods. A required lookup that finds
 * no view, or a view of the wrong type, fails with an exception whose text names the field. unbind
 * then nulls every field and detaches the listeners, and it may run only once per binding.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.view.SquareLayout;

public class EchoFrameFragment_ViewBinding implements Unbinder {
    private EchoFrameFragment target;
    /**
     * These three views are kept only so unbind can remove their click listeners later.
     */
    private View changeClickView;
    private View saveClickView;
    private View closeClickView;

    public EchoFrameFragment_ViewBinding(final EchoFrameFragment target, View source) {
        this.target = target;

        View view;
        target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'mImageContainer'", SquareLayout.class);
        target.mMainImage = Utils.findRequiredViewAsType(source, R.id.frame_image, "field 'mMainImage'", ImageView.class);
        target.mWeekText = Utils.findRequiredViewAsType(source, R.id.edit_week, "field 'mWeekText'", TextView.class);
        target.mEchoImage = Utils.findRequiredViewAsType(source, R.id.image_echo, "field 'mEchoImage'", ImageView.class);
        target.mCameraButton = Utils.findRequiredViewAsType(source, R.id.camera_button, "field 'mCameraButton'", ImageView.class);
        target.mCameraLock = Utils.findRequiredViewAsType(source, R.id.camera_lock, "field 'mCameraLock'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'mRecyclerView'", RecyclerView.class);
        // The view is looked up once and used both as the field value and as the click source, so
        // the error text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.change, "field 'mChangeButton' and method 'change'");
        target.mChangeButton = Utils.castView(view, R.id.change, "field 'mChangeButton'", TextView.class);
        changeClickView = view;
        // DebouncingOnClickListener drops a click that arrives before its re-enable has run on the
        // main thread, so a fast double tap reaches change once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.change(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "field 'mSaveButton' and method 'clickSave'");
        target.mSaveButton = Utils.castView(view, R.id.save, "field 'mSaveButton'", TextView.class);
        saveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSave(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'mCloseButton' and method 'clickClose'");
        target.mCloseButton = Utils.castView(view, R.id.close, "field 'mCloseButton'", TextView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose(p0);
            }
        });
        target.mLeftArrow = Utils.findRequiredViewAsType(source, R.id.frame_left_arrow, "field 'mLeftArrow'", ImageView.class);
        target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.frame_right_arrow, "field 'mRightArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        EchoFrameFragment target = this.target;
        // A second unbind on the same binding throws here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageContainer = null;
        target.mMainImage = null;
        target.mWeekText = null;
        target.mEchoImage = null;
        target.mCameraButton = null;
        target.mCameraLock = null;
        target.mRecyclerView = null;
        target.mChangeButton = null;
        target.mSaveButton = null;
        target.mCloseButton = null;
        target.mLeftArrow = null;
        target.mRightArrow = null;

        // The anonymous listeners capture target, so leaving them attached would keep the fragment
        // reachable from its views.
        changeClickView.setOnClickListener(null);
        changeClickView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
