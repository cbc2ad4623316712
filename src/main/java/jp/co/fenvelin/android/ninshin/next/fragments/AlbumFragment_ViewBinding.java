/*
 * Connects AlbumFragment's annotated view fields to views in the inflated layout and sends
 * back-button taps to clickBack. The constructor looks up each required view by id and keeps the
 * back view so that unbind can remove its listener. unbind nulls the fragment's fields and that
 * listener, and it may run only once.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class AlbumFragment_ViewBinding implements Unbinder {
    private AlbumFragment target;

    /**
     * Holds the back view only so that unbind can detach its click listener.
     */
    private View view7f0a0073;

    public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
        this.target = target;

        View view;
        target.yoteibiCountBg = Utils.findRequiredViewAsType(source, R.id.yoteibi_count_bg, "field 'yoteibiCountBg'", ImageView.class);
        target.yoteibiCount = Utils.findRequiredViewAsType(source, R.id.yoteibi_count, "field 'yoteibiCount'", TextView.class);
        target.oneday = Utils.findRequiredViewAsType(source, R.id.one_day, "field 'oneday'", TextView.class);
        target.weekDay = Utils.findRequiredViewAsType(source, R.id.week_day, "field 'weekDay'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
        view7f0a0073 = view;
        // Taps reach clickBack through a debouncing listener rather than a plain OnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlbumFragment target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yoteibiCountBg = null;
        target.yoteibiCount = null;
        target.oneday = null;
        target.weekDay = null;
        target.name = null;

        view7f0a0073.setOnClickListener(null);
        view7f0a0073 = null;
    }
}
