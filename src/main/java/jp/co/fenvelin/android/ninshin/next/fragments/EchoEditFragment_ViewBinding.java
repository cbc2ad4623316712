/*
 * Binds EchoEditFragment's image container field and routes debounced clicks on back and complete
 * to its back and complete methods; unbind clears the field, detaches both listeners and throws if
 * the bindings were already cleared.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class EchoEditFragment_ViewBinding implements Unbinder {
    private EchoEditFragment target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View view1435;
    private View view1485;

    /**
     * Only image_container is bound here; the circle and image views are created in code by the
     * fragment.
     */
    public EchoEditFragment_ViewBinding(final EchoEditFragment target, View source) {
        this.target = target;

        target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", FrameLayout.class);

        View view;

        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view1435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.complete, "method 'complete'");
        view1485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final EchoEditFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw instead of clearing twice.
        this.target = null;

        target.mImageContainer = null;

        view1435.setOnClickListener(null);
        this.view1435 = null;

        view1485.setOnClickListener(null);
        this.view1485 = null;
    }
}
