/*
 * Connects the three button clicks of HomeShareDialog to its handler methods and undoes that
 * wiring in unbind. Each button is looked up as a required view and given a debouncing listener
 * that forwards to the matching method on the target.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class HomeShareDialog_ViewBinding implements Unbinder {
  private HomeShareDialog target;
  private View closeButtonView, todayPhotoView, arPhotoView;

  public HomeShareDialog_ViewBinding(final HomeShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view, and names the bound
    // method in its message.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickClose'");
    closeButtonView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // calls clickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_photo, "method 'clickTodayPhoto'");
    todayPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTodayPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_photo, "method 'clickArPhoto'");
    arPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickArPhoto(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the reference it holds to the dialog.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    todayPhotoView.setOnClickListener(null);
    todayPhotoView = null;
    arPhotoView.setOnClickListener(null);
    arPhotoView = null;
  }
}
