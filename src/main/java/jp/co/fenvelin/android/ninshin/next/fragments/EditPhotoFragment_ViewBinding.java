/*
 * Binds the photo-edit layout into an EditPhotoFragment: it fills the container and
 * complete-button fields and wires the back view to clickBack. The image and shadow views are not
 * bound here, because the fragment creates them in code.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class EditPhotoFragment_ViewBinding implements Unbinder {
    private EditPhotoFragment target;
    private View backClickView;

    public EditPhotoFragment_ViewBinding(final EditPhotoFragment target, View source) {
        this.target = target;

        View view;
        target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", FrameLayout.class);
        // Only the field is bound here; the fragment sets this button's click listener itself in
        // onViewCreated.
        target.mCompleteButton = Utils.findRequiredViewAsType(source, R.id.right, "field 'mCompleteButton'", TextView.class);
        // The back view has no field on the fragment; it is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditPhotoFragment target = this.target;
        // After the first unbind, target is null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageContainer = null;
        target.mCompleteButton = null;

        // Removing the listener drops the anonymous class's reference to the fragment held by the
        // back view.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
