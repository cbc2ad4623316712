/*
 * Binds KenshinFragment's seven view fields to ids in its layout. Clicks on the save, check, date
 * and time views go to clickSave, clickCheck, clickChangeDate and clickChangeTime, each receiving
 * the clicked view. The constructor expects source to be the inflated layout and fails if any id
 * is missing. unbind clears all fields and the four listeners, and may run only once.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class KenshinFragment_ViewBinding implements Unbinder {
  private KenshinFragment target;

  /**
   * These references are kept only so unbind can remove the listeners it added.
   */
  private View saveButtonView;

  private View checkButtonView;

  private View dateButtonView;

  private View timeButtonView;

  @UiThread
  public KenshinFragment_ViewBinding(final KenshinFragment target, View source) {
    this.target = target;

    target.mDateBase = Utils.findRequiredViewAsType(source, R.id.date_base, "field 'mDateBase'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler. castView then checks the type and
    // fails, naming the field, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'clickSave'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", TextView.class);
    saveButtonView = view;
    // p0 is the clicked view itself, so view.setSelected in clickSave acts on the save view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_button, "field 'checkButton' and method 'clickCheck'");
    target.checkButton = Utils.castView(view, R.id.check_button, "field 'checkButton'", ImageView.class);
    checkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kenshin_date, "field 'mDateButton' and method 'clickChangeDate'");
    target.mDateButton = Utils.castView(view, R.id.kenshin_date, "field 'mDateButton'", Button.class);
    dateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangeDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kenshin_time, "field 'mTimeButton' and method 'clickChangeTime'");
    target.mTimeButton = Utils.castView(view, R.id.kenshin_time, "field 'mTimeButton'", Button.class);
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangeTime(p0);
      }
    });
    // The two text fields are only looked up and type-checked; they get no click handling.
    target.mKenshinTitle = Utils.findRequiredViewAsType(source, R.id.kenshin_title, "field 'mKenshinTitle'", EditText.class);
    target.mKenshinMemo = Utils.findRequiredViewAsType(source, R.id.kenshin_memo, "field 'mKenshinMemo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KenshinFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateBase = null;
    target.mSaveButton = null;
    target.checkButton = null;
    target.mDateButton = null;
    target.mTimeButton = null;
    target.mKenshinTitle = null;
    target.mKenshinMemo = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the fragment.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
    dateButtonView.setOnClickListener(null);
    dateButtonView = null;
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
  }
}
