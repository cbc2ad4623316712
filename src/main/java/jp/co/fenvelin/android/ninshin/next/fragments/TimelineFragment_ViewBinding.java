/*
 * Wires TimelineFragment's views and handlers. The constructor finds titleView and list in the
 * inflated layout, sends list row taps to onItemClick and back-button clicks to clickBack, and
 * unbind undoes all of it.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  private View listView;

  private View backView;

  public TimelineFragment_ViewBinding(final TimelineFragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain list, titleView
    // and back.
    view = Utils.findRequiredView(source, R.id.list, "field 'list' and method 'onItemClick'");
    target.list = Utils.castView(view, R.id.list, "field 'list'", ListView.class);
    // The list and back views are kept so that unbind can detach their listeners after the
    // fragment's fields are cleared.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    TimelineFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.list = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
