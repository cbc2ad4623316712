/*
 * Connects BackupActivity's two TextView fields and click handlers to the inflated layout, and
 * undoes both in unbind.
 */
package backup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class BackupActivity_ViewBinding implements Unbinder {
  private BackupActivity target;

  private View view2131362568;

  private View view2131362341;

  @UiThread
  public BackupActivity_ViewBinding(BackupActivity target) {
    // Takes the window's decor view as the search root, so ids are looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupActivity_ViewBinding(final BackupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the given description, if the id is absent, so the layout must
    // contain both buttons.
    view = Utils.findRequiredView(source, R.id.restore_button, "field 'restoreButton' and method 'clickRestore'");
    target.restoreButton = Utils.castView(view, R.id.restore_button, "field 'restoreButton'", TextView.class);
    view2131362568 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not start two restores.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRestore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button, "field 'logoutButton' and method 'clickLogout'");
    target.logoutButton = Utils.castView(view, R.id.logout_button, "field 'logoutButton'", TextView.class);
    view2131362341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BackupActivity target = this.target;
    // A second unbind throws because the first one nulls target. Listeners are also removed so the
    // views stop calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restoreButton = null;
    target.logoutButton = null;

    view2131362568.setOnClickListener(null);
    view2131362568 = null;
    view2131362341.setOnClickListener(null);
    view2131362341 = null;
  }
}
