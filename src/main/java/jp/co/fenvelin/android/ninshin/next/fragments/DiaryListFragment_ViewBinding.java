/*
 * Wires DiaryListFragment's layout to its fields and click methods. The constructor looks up the
 * recycler view, header base and two guide views by id and assigns them into the fragment, then
 * attaches debounced listeners on write_button and calendar that call clickWrite and
 * clickCalendar. unbind reverses this, nulling the fragment's view fields and detaching both
 * listeners, and may succeed only once.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class DiaryListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private DiaryListFragment target;

    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View view1443;
    private View view1466;

    public DiaryListFragment_ViewBinding(final DiaryListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mHeaderBase = Utils.findRequiredViewAsType(source, R.id.header_base, "field 'mHeaderBase'", RelativeLayout.class);
        target.mGuide1 = Utils.findRequiredViewAsType(source, R.id.guide1, "field 'mGuide1'", LinearLayout.class);
        target.mGuide2 = Utils.findRequiredViewAsType(source, R.id.guide2, "field 'mGuide2'", LinearLayout.class);

        View view;

        view = Utils.findRequiredView(source, R.id.write_button, "method 'clickWrite'");
        view1443 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid repeated taps call clickWrite once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWrite(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.calendar, "method 'clickCalendar'");
        view1466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCalendar(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final DiaryListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so a repeated unbind reaches the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.mHeaderBase = null;
        target.mGuide1 = null;
        target.mGuide2 = null;

        view1443.setOnClickListener(null);
        this.view1443 = null;

        view1466.setOnClickListener(null);
        this.view1466 = null;
    }
}
