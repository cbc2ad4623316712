/*
 * Gives typed, final references to the views of the fragment_today_baby layout and to the binding
 * of a layout it includes, so fragment code can use them directly. A subclass finds the views and
 * hands them to the protected constructor, which stores each one in the field of the same name.
 * The static inflate methods create the view tree and its binding together, while bind wraps a
 * tree that was already inflated from that layout. Each overload without a component argument
 * fills in DataBindingUtil's default component and calls the deprecated overload, so both forms
 * share one path.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

public abstract class FragmentTodayBabyBinding extends ViewDataBinding {
  /**
   * Unlike the other fields this holds a binding object for an included layout, not a View, so the
   * nested views are reached through it rather than through this class.
   */
  @NonNull
  public final IncludeTodayBabyBinding babyLayout;

  @NonNull
  public final ImageView banner1Image;

  @NonNull
  public final ImageView banner2Image;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final ImageView doctorImage;

  @NonNull
  public final TextView doctorMessage;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final ImageView pregnancyScheduleButton;

  @NonNull
  public final TextView sanAfterDay;

  @NonNull
  public final View sanAfterDottedLine;

  @NonNull
  public final ImageView sanAfterIcon;

  @NonNull
  public final ConstraintLayout sanAfterLayout;

  @NonNull
  public final TextView sanAfterMamaMessage;

  @NonNull
  public final TextView sanBeforeBabyDay;

  @NonNull
  public final TextView sanBeforeBabyMessage;

  @NonNull
  public final View sanBeforeDottedLine1;

  @NonNull
  public final View sanBeforeDottedLine2;

  @NonNull
  public final ImageView sanBeforeIcon1;

  @NonNull
  public final ImageView sanBeforeIcon2;

  @NonNull
  public final ConstraintLayout sanBeforeLayout;

  @NonNull
  public final TextView sanBeforeMamaDay;

  @NonNull
  public final ConstraintLayout sanBeforeMamaLayout;

  @NonNull
  public final TextView sanBeforeMamaMessage;

  @NonNull
  public final Button weeklyBabyBtn;

  @NonNull
  public final Button weightSeeBtn;

  /**
   * _localFieldCount goes to ViewDataBinding, where it sizes the table of observed fields;
   * FragmentTodayBabyBindingImpl passes 1, for babyLayout. Because every field is final, all views
   * must be found before this constructor runs and cannot be filled in afterwards.
   */
  protected FragmentTodayBabyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTodayBabyBinding babyLayout, ImageView banner1Image, ImageView banner2Image,
      ImageView cameraButton, ImageView doctorImage, TextView doctorMessage, TextView doctorName,
      ImageView pregnancyScheduleButton, TextView sanAfterDay, View sanAfterDottedLine,
      ImageView sanAfterIcon, ConstraintLayout sanAfterLayout, TextView sanAfterMamaMessage,
      TextView sanBeforeBabyDay, TextView sanBeforeBabyMessage, View sanBeforeDottedLine1,
      View sanBeforeDottedLine2, ImageView sanBeforeIcon1, ImageView sanBeforeIcon2,
      ConstraintLayout sanBeforeLayout, TextView sanBeforeMamaDay,
      ConstraintLayout sanBeforeMamaLayout, TextView sanBeforeMamaMessage, Button weeklyBabyBtn,
      Button weightSeeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.babyLayout = babyLayout;
    this.banner1Image = banner1Image;
    this.banner2Image = banner2Image;
    this.cameraButton = cameraButton;
    this.doctorImage = doctorImage;
    this.doctorMessage = doctorMessage;
    this.doctorName = doctorName;
    this.pregnancyScheduleButton = pregnancyScheduleButton;
    this.sanAfterDay = sanAfterDay;
    this.sanAfterDottedLine = sanAfterDottedLine;
    this.sanAfterIcon = sanAfterIcon;
    this.sanAfterLayout = sanAfterLayout;
    this.sanAfterMamaMessage = sanAfterMamaMessage;
    this.sanBeforeBabyDay = sanBeforeBabyDay;
    this.sanBeforeBabyMessage = sanBeforeBabyMessage;
    this.sanBeforeDottedLine1 = sanBeforeDottedLine1;
    this.sanBeforeDottedLine2 = sanBeforeDottedLine2;
    this.sanBeforeIcon1 = sanBeforeIcon1;
    this.sanBeforeIcon2 = sanBeforeIcon2;
    this.sanBeforeLayout = sanBeforeLayout;
    this.sanBeforeMamaDay = sanBeforeMamaDay;
    this.sanBeforeMamaLayout = sanBeforeMamaLayout;
    this.sanBeforeMamaMessage = sanBeforeMamaMessage;
    this.weeklyBabyBtn = weeklyBabyBtn;
    this.weightSeeBtn = weightSeeBtn;
  }

  /**
   * Uses DataBindingUtil's default component; when attachToRoot is true the new tree is added to
   * root, otherwise root, if given, only supplies layout parameters.
   */
  @NonNull
  public static FragmentTodayBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTodayBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_today_baby through the data binding library and returns
    // the binding made for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentTodayBabyBinding>inflateInternal(inflater, R.layout.fragment_today_baby, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller must add getRoot() of the result to a view hierarchy itself.
   */
  @NonNull
  public static FragmentTodayBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTodayBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view without layout parameters from
    // any container.
    return ViewDataBinding.<FragmentTodayBabyBinding>inflateInternal(inflater, R.layout.fragment_today_baby, null, false, component);
  }

  /**
   * Wraps a view tree inflated from fragment_today_baby without going through this class; the
   * default component is filled in.
   */
  public static FragmentTodayBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodayBabyBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class from the layout id passed here, and the cast assumes
    // the one it returns for fragment_today_baby is this class or a subclass.
    return (FragmentTodayBabyBinding)bind(component, view, R.layout.fragment_today_baby);
  }
}
