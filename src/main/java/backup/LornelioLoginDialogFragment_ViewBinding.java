/*
 * Connects LornelioLoginDialogFragment's two EditText fields and two buttons to views found in a
 * source view, forwarding taps to clickCancel and clickLogin. unbind clears every reference and
 * listener it set.
 */
package backup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class LornelioLoginDialogFragment_ViewBinding implements Unbinder {
  private LornelioLoginDialogFragment target;

  private View cancelButton;
  private View loginButton;

  public LornelioLoginDialogFragment_ViewBinding(final LornelioLoginDialogFragment target,
      View source) {
    this.target = target;

    // Throws if a required id is missing from source or has another type; the description string
    // names the field in that error.
    target.mLoginIdForm = Utils.findRequiredViewAsType(source, R.id.login_id, "field 'mLoginIdForm'", EditText.class);
    target.mLoginPasswordForm = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPasswordForm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'clickCancel'");
    cancelButton = view;
    // Debouncing listeners drop rapid repeat taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'clickLogin'");
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LornelioLoginDialogFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginIdForm = null;
    target.mLoginPasswordForm = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
