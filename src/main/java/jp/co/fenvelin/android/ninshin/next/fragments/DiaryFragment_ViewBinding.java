/*
 * Connects DiaryFragment's fields and click handlers to views in its inflated layout, and later
 * undoes that. The constructor looks up each id with ButterKnife's required-view helpers, which
 * fail when a view is absent or of the wrong type. It stores the views and wires four clicks
 * through debouncing listeners that forward to the fragment's handler methods. unbind nulls the
 * same fields and detaches those listeners, and it can run only once per binding.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.fenvelin.android.ninshin.R;

public class DiaryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null as the marker that bindings are already cleared.
   */
  private DiaryFragment target;

  /**
   * The four clickable views are held only so unbind can remove their listeners.
   */
  private View diaryImageView;
  private View changeTimeButtonView;
  private View saveButtonView;
  private View changeDateButtonView;

  public DiaryFragment_ViewBinding(final DiaryFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mDateBase = Utils.findRequiredViewAsType(source, R.id.date_base, "field 'mDateBase'", FrameLayout.class);
    target.mCuurentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'mCuurentDate'", TextView.class);
    // One lookup serves both the field and the click method: the view is cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.diary_image, "field 'mDiaryImage' and method 'clickDiaryImage'");
    target.mDiaryImage = Utils.castView(view, R.id.diary_image, "field 'mDiaryImage'", ImageView.class);
    diaryImageView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling doClick,
    // so a double tap reaches clickDiaryImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDiaryImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_time_button, "field 'mChangeButton' and method 'clickChangeTime'");
    target.mChangeButton = Utils.castView(view, R.id.change_time_button, "field 'mChangeButton'", ImageView.class);
    changeTimeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangeTime(p0);
      }
    });
    target.mPregnancyWeek = Utils.findRequiredViewAsType(source, R.id.pregnancy_week, "field 'mPregnancyWeek'", TextView.class);
    target.mWriteTime = Utils.findRequiredViewAsType(source, R.id.write_time, "field 'mWriteTime'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.diary_message, "field 'mEditText'", EditText.class);
    target.mExpandImageBase = Utils.findRequiredViewAsType(source, R.id.expand_imgae_base, "field 'mExpandImageBase'", FrameLayout.class);
    target.mExpandImage = Utils.findRequiredViewAsType(source, R.id.expand_image, "field 'mExpandImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'clickSave'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", TextView.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    // change_date_button has no field in the fragment and is bound only for its click method.
    view = Utils.findRequiredView(source, R.id.change_date_button, "method 'clickChangeDate'");
    changeDateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangeDate(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiaryFragment target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateBase = null;
    target.mCuurentDate = null;
    target.mDiaryImage = null;
    target.mChangeButton = null;
    target.mPregnancyWeek = null;
    target.mWriteTime = null;
    target.mEditText = null;
    target.mExpandImageBase = null;
    target.mExpandImage = null;
    target.mSaveButton = null;

    // Detaching listeners drops the anonymous classes' references to the fragment along with the
    // stored views.
    diaryImageView.setOnClickListener(null);
    diaryImageView = null;
    changeTimeButtonView.setOnClickListener(null);
    changeTimeButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    changeDateButtonView.setOnClickListener(null);
    changeDateButtonView = null;
  }
}
