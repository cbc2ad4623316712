/*
 * Links CongratsSyussanFragment's birthday and nakaCount fields to their views and sends
 * close-button taps to clickClose. The close view is kept in a field so that unbind can detach its
 * listener. unbind nulls the fragment's fields and throws IllegalStateException on a second call.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class CongratsSyussanFragment_ViewBinding implements Unbinder {
    private CongratsSyussanFragment target;

    private View view7f0a00cb;

    public CongratsSyussanFragment_ViewBinding(final CongratsSyussanFragment target, View source) {
        this.target = target;

        View view;
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
        target.nakaCount = Utils.findRequiredViewAsType(source, R.id.naka_count, "field 'nakaCount'", TextView.class);
        // Fails with the given description if the layout has no close_button.
        view = Utils.findRequiredView(source, R.id.close_button, "method 'clickClose'");
        view7f0a00cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CongratsSyussanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.birthday = null;
        target.nakaCount = null;

        view7f0a00cb.setOnClickListener(null);
        view7f0a00cb = null;
    }
}
