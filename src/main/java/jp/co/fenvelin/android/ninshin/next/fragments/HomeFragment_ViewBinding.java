/*
 * Connects HomeFragment to its inflated layout. The constructor finds the required title and
 * setting views, failing if either is missing, and routes debounced setting clicks to
 * clickSetting. unbind clears the field and the listener and may run only once; a second call
 * throws.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View view7f0a0354;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting, "method 'clickSetting'");
        // Kept so that unbind can detach the listener.
        view7f0a0354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSetting(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        view7f0a0354.setOnClickListener(null);
        view7f0a0354 = null;
    }
}
