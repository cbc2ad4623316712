/*
 * Connects InitalFragment to its layout. The constructor looks up the two check icons, the two
 * value texts and the complete view, failing on any missing one. It then attaches debounced click
 * listeners that forward taps on complete, skip, yoteibi_button and gekkei_button to their handler
 * methods. unbind reverses this once, nulling the fields and removing each listener, and throws if
 * called again.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class InitalFragment_ViewBinding implements Unbinder {
    private InitalFragment target;

    private View view7f0a0170;
    private View view7f0a00cf;
    private View view7f0a0360;
    private View view7f0a0465;

    public InitalFragment_ViewBinding(final InitalFragment target, View source) {
        this.target = target;

        View view;
        target.mYoteibiCheck = Utils.findRequiredViewAsType(source, R.id.yoteibi, "field 'mYoteibiCheck'", ImageView.class);
        target.mYoteibiValue = Utils.findRequiredViewAsType(source, R.id.yoteibi_value, "field 'mYoteibiValue'", TextView.class);
        target.mGekkeiCheck = Utils.findRequiredViewAsType(source, R.id.gekkei, "field 'mGekkeiCheck'", ImageView.class);
        target.mGekkeiValue = Utils.findRequiredViewAsType(source, R.id.gekkei_value, "field 'mGekkeiValue'", TextView.class);
        // The complete view is both a field and a click target, so the same View goes into
        // mComplete and into view7f0a00cf.
        view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'clickComplete'");
        target.mComplete = view;
        view7f0a00cf = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so
        // a fast double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComplete(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip, "method 'clickSkip'");
        view7f0a0360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSkip(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yoteibi_button, "method 'clickYoteibi'");
        view7f0a0465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickYoteibi(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gekkei_button, "method 'clickGekkei'");
        view7f0a0170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGekkei(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InitalFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views.
        target.mYoteibiCheck = null;
        target.mYoteibiValue = null;
        target.mGekkeiCheck = null;
        target.mGekkeiValue = null;
        target.mComplete = null;

        // Removing the listeners stops the views from calling back into the fragment after
        // unbinding.
        view7f0a00cf.setOnClickListener(null);
        view7f0a00cf = null;
        view7f0a0360.setOnClickListener(null);
        view7f0a0360 = null;
        view7f0a0465.setOnClickListener(null);
        view7f0a0465 = null;
        view7f0a0170.setOnClickListener(null);
        view7f0a0170 = null;
    }
}
