/*
 * Binds MessageDialog's grid field and its close-button click, and clears both in unbind. The grid
 * is looked up as a required view of type HeaderGridView, and the close click goes through a
 * debouncing listener to clickClose.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.view.HeaderGridView;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;
  private View closeButtonView;

  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a HeaderGridView.
    target.mMessageGridView = Utils.findRequiredViewAsType(source, R.id.message_gridview, "field 'mMessageGridView'", HeaderGridView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickClose'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the dialog from referencing the grid.
    target.mMessageGridView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
