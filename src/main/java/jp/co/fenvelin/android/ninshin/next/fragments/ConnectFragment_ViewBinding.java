/*
 * Routes taps on four views (send, example, detail and back) to the matching ConnectFragment
 * methods. The fragment has no bound fields, so only click listeners are set. Each view is kept in
 * a field so that unbind can remove its listener.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class ConnectFragment_ViewBinding implements Unbinder {
    private ConnectFragment target;

    private View view7f0a0351;
    private View view7f0a014d;
    private View view7f0a0106;
    private View view7f0a0073;

    public ConnectFragment_ViewBinding(final ConnectFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView call fails if its id is missing, so the layout must contain all
        // four views.
        view = Utils.findRequiredView(source, R.id.send_button, "method 'clickSend'");
        view7f0a0351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSend(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.example_button, "method 'clickExample'");
        view7f0a014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickExample(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_button, "method 'clickDetail'");
        view7f0a0106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDetail(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
        view7f0a0073 = view;
        // Like the other three, back uses a debouncing listener rather than a plain
        // OnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // After the first call, target is null, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Only listeners are cleared here, because this binding never set any fragment fields.
        view7f0a0351.setOnClickListener(null);
        view7f0a0351 = null;
        view7f0a014d.setOnClickListener(null);
        view7f0a014d = null;
        view7f0a0106.setOnClickListener(null);
        view7f0a0106 = null;
        view7f0a0073.setOnClickListener(null);
        view7f0a0073 = null;
    }
}
