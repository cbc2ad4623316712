/*
 * Binds the titleView and delete fields and connects taps on delete and back to clickDelete and
 * clickBack. Those methods take no parameter, so the tapped view is not passed on. The clickable
 * views are kept so that unbind can detach their listeners.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class DiaryBaseFragment_ViewBinding implements Unbinder {
    private DiaryBaseFragment target;

    private View view7f0a00fa;
    private View view7f0a0073;

    public DiaryBaseFragment_ViewBinding(final DiaryBaseFragment target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        // The delete view is looked up once and serves as both the bound field and the click
        // target; castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'clickDelete'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        view7f0a00fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
        view7f0a0073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        DiaryBaseFragment target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.delete = null;

        // Detaching the listeners keeps the views from calling into the fragment after unbind.
        view7f0a00fa.setOnClickListener(null);
        view7f0a00fa = null;
        view7f0a0073.setOnClickListener(null);
        view7f0a0073 = null;
    }
}
