/*
 * Holds the views of the fragment_target_weight layout, among them three EditText fields each
 * paired with a plain View filter, a BMI text, an image and a completion button. It also keeps
 * eight bindable values: three Boolean flags, four Strings and a TargetWeightViewModel, held in
 * protected fields. The getters return those fields as they are, while the setters are abstract,
 * leaving storage and any view refresh to a subclass. Instances come from inflate, which builds a
 * new tree, or from bind, which wraps an existing one.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel;

public abstract class FragmentTargetWeightBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView bmiText;

  @NonNull
  public final TextView bmiTitle;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView heightCmUnit;

  @NonNull
  public final EditText heightEdit;

  @NonNull
  public final View heightEditFilterView;

  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final ImageView physiqueClassificationImage;

  @NonNull
  public final TextView physiqueClassificationTitle;

  @NonNull
  public final EditText prePregnancyWeightEdit;

  @NonNull
  public final View prePregnancyWeightEditFilterView;

  @NonNull
  public final TextView prePregnancyWeightKgUnit;

  @NonNull
  public final TextView prePregnancyWeightTitle;

  @NonNull
  public final EditText targetWeightGainEdit;

  @NonNull
  public final View targetWeightGainEditFilterView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView weightAnnotation1Message;

  @NonNull
  public final TextView weightAnnotation1Title;

  @NonNull
  public final TextView weightAnnotation2Message;

  @NonNull
  public final TextView weightAnnotation2Title;

  @NonNull
  public final TextView weightDescription2;

  @NonNull
  public final TextView weightDescription3;

  @NonNull
  public final TextView weightDescription4;

  @NonNull
  public final TextView weightDescription5;

  @NonNull
  public final TextView weightDescription6;

  @NonNull
  public final LinearLayout weightTargetLayout;

  @NonNull
  public final TextView weightTargetWeightGainKgUnit;

  @NonNull
  public final TextView weightTargetWeightGainTitle;

  /**
   * Boxed Boolean rather than boolean, so the field is null until a setter runs. Null stays a
   * third state, distinct from false, that callers of the getter must handle.
   */
  @Bindable
  protected Boolean mIsWeightEditFilterViewVisible;

  @Bindable
  protected Boolean mIsHeightEditFilterViewVisible;

  @Bindable
  protected Boolean mIsTargetWeightGainEditFilterViewVisible;

  /**
   * Stored as String. No parsing or range check happens in this class, so empty or non-numeric
   * text is held exactly as given.
   */
  @Bindable
  protected String mWeight;

  @Bindable
  protected String mHeight;

  @Bindable
  protected String mTargetWeightGain;

  @Bindable
  protected String mTargetWeight;

  /**
   * The view model reference is held here and read back by getViewModel; this class does not
   * observe it itself.
   */
  @Bindable
  protected TargetWeightViewModel mViewModel;

  /**
   * Takes thirty views in a fixed order. Several neighbouring parameters share TextView or
   * EditText, so swapping two arguments still compiles but wires the wrong view to the field.
   */
  protected FragmentTargetWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, TextView bmiText, TextView bmiTitle, TextView completeBtn, TextView description1,
      TextView heightCmUnit, EditText heightEdit, View heightEditFilterView, TextView heightTitle,
      ImageView physiqueClassificationImage, TextView physiqueClassificationTitle,
      EditText prePregnancyWeightEdit, View prePregnancyWeightEditFilterView,
      TextView prePregnancyWeightKgUnit, TextView prePregnancyWeightTitle,
      EditText targetWeightGainEdit, View targetWeightGainEditFilterView, TextView title,
      TextView weightAnnotation1Message, TextView weightAnnotation1Title,
      TextView weightAnnotation2Message, TextView weightAnnotation2Title, TextView weightDescription2,
      TextView weightDescription3, TextView weightDescription4, TextView weightDescription5,
      TextView weightDescription6, LinearLayout weightTargetLayout,
      TextView weightTargetWeightGainKgUnit, TextView weightTargetWeightGainTitle) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bmiText = bmiText;
    this.bmiTitle = bmiTitle;
    this.completeBtn = completeBtn;
    this.description1 = description1;
    this.heightCmUnit = heightCmUnit;
    this.heightEdit = heightEdit;
    this.heightEditFilterView = heightEditFilterView;
    this.heightTitle = heightTitle;
    this.physiqueClassificationImage = physiqueClassificationImage;
    this.physiqueClassificationTitle = physiqueClassificationTitle;
    this.prePregnancyWeightEdit = prePregnancyWeightEdit;
    this.prePregnancyWeightEditFilterView = prePregnancyWeightEditFilterView;
    this.prePregnancyWeightKgUnit = prePregnancyWeightKgUnit;
    this.prePregnancyWeightTitle = prePregnancyWeightTitle;
    this.targetWeightGainEdit = targetWeightGainEdit;
    this.targetWeightGainEditFilterView = targetWeightGainEditFilterView;
    this.title = title;
    this.weightAnnotation1Message = weightAnnotation1Message;
    this.weightAnnotation1Title = weightAnnotation1Title;
    this.weightAnnotation2Message = weightAnnotation2Message;
    this.weightAnnotation2Title = weightAnnotation2Title;
    this.weightDescription2 = weightDescription2;
    this.weightDescription3 = weightDescription3;
    this.weightDescription4 = weightDescription4;
    this.weightDescription5 = weightDescription5;
    this.weightDescription6 = weightDescription6;
    this.weightTargetLayout = weightTargetLayout;
    this.weightTargetWeightGainKgUnit = weightTargetWeightGainKgUnit;
    this.weightTargetWeightGainTitle = weightTargetWeightGainTitle;
  }

  /**
   * Abstract: this class never writes mIsWeightEditFilterViewVisible itself, so the field changes
   * only through a subclass's implementation.
   */
  public abstract void setIsWeightEditFilterViewVisible(@Nullable Boolean isWeightEditFilterViewVisible);

  @Nullable
  public Boolean getIsWeightEditFilterViewVisible() {
    // Returns null when the flag has never been set.
    return mIsWeightEditFilterViewVisible;
  }

  public abstract void setIsHeightEditFilterViewVisible(@Nullable Boolean isHeightEditFilterViewVisible);

  @Nullable
  public Boolean getIsHeightEditFilterViewVisible() {
    return mIsHeightEditFilterViewVisible;
  }

  public abstract void setIsTargetWeightGainEditFilterViewVisible(
      @Nullable Boolean isTargetWeightGainEditFilterViewVisible);

  @Nullable
  public Boolean getIsTargetWeightGainEditFilterViewVisible() {
    return mIsTargetWeightGainEditFilterViewVisible;
  }

  /**
   * Like the other setters, declared here without a body; the matching getter reads mWeight
   * directly.
   */
  public abstract void setWeight(@Nullable String weight);

  @Nullable
  public String getWeight() {
    return mWeight;
  }

  public abstract void setHeight(@Nullable String height);

  @Nullable
  public String getHeight() {
    return mHeight;
  }

  public abstract void setTargetWeightGain(@Nullable String targetWeightGain);

  @Nullable
  public String getTargetWeightGain() {
    return mTargetWeightGain;
  }

  public abstract void setTargetWeight(@Nullable String targetWeight);

  @Nullable
  public String getTargetWeight() {
    return mTargetWeight;
  }

  /**
   * The annotation permits setting null, after which getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable TargetWeightViewModel viewModel);

  @Nullable
  public TargetWeightViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTargetWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the tree to root when attachToRoot is true; otherwise root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTargetWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the layout by R.layout.fragment_target_weight and returns the binding typed as this
    // class.
    return ViewDataBinding.<FragmentTargetWeightBinding>inflateInternal(inflater, R.layout.fragment_target_weight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTargetWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTargetWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached tree with no parent layout parameters.
    return ViewDataBinding.<FragmentTargetWeightBinding>inflateInternal(inflater, R.layout.fragment_target_weight, null, false, component);
  }

  public static FragmentTargetWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTargetWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along with the view and the result is cast to this type, so the view
    // should be the root of a fragment_target_weight tree.
    return (FragmentTargetWeightBinding)bind(component, view, R.layout.fragment_target_weight);
  }
}
