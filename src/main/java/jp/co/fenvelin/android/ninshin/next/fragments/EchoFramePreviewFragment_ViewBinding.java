/*
 * Binds the preview layout into an EchoFramePreviewFragment: it fills the image field and wires
 * the close view to clickClose. unbind clears both the field and the listener.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class EchoFramePreviewFragment_ViewBinding implements Unbinder {
    private EchoFramePreviewFragment target;
    private View closeClickView;

    public EchoFramePreviewFragment_ViewBinding(final EchoFramePreviewFragment target, View source) {
        this.target = target;

        View view;
        target.mImage = Utils.findRequiredViewAsType(source, R.id.frame_image, "field 'mImage'", ImageView.class);
        // The close view has no field on the fragment; it is kept here only so unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.close, "method 'clickClose'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EchoFramePreviewFragment target = this.target;
        // Calling unbind a second time throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;

        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
