/*
 * Exposes the views of the fragment_setting layout as final public fields, and offers static ways
 * to get an instance. The inflate methods build a new view tree from that layout, while bind wraps
 * a view tree that already exists. Each short overload fills in
 * DataBindingUtil.getDefaultComponent() and hands off to a deprecated overload that takes an
 * explicit component, which then calls into ViewDataBinding. The class declares no bindable
 * variables, so it only gives typed access to two switches, a spinner and thirteen text views.
 */
package jp.co.fenvelin.android.ninshin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.fenvelin.android.ninshin.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat alarmKenshin;

  @NonNull
  public final TextView alarmKenshinTerm;

  @NonNull
  public final SwitchCompat alarmWeekly;

  @NonNull
  public final TextView back2;

  @NonNull
  public final TextView eulaInfo;

  @NonNull
  public final TextView faqInfo;

  @NonNull
  public final Spinner kenshinAlertTime;

  @NonNull
  public final TextView manageBaby;

  @NonNull
  public final TextView papaSetting;

  @NonNull
  public final TextView privacyInfo;

  @NonNull
  public final TextView settingHeaderAlarmTitle;

  @NonNull
  public final TextView settingHeaderAppInfoTitle;

  @NonNull
  public final TextView settingHeaderBaseTitle;

  @NonNull
  public final TextView settingHeaderPapaTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView weightSetting;

  /**
   * Stores each view reference once. The fields are final, so a subclass must supply every view
   * here. The argument order must match the parameter order exactly, because most of the views
   * share the type TextView and a swap would still compile.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat alarmKenshin, TextView alarmKenshinTerm, SwitchCompat alarmWeekly, TextView back2,
      TextView eulaInfo, TextView faqInfo, Spinner kenshinAlertTime, TextView manageBaby,
      TextView papaSetting, TextView privacyInfo, TextView settingHeaderAlarmTitle,
      TextView settingHeaderAppInfoTitle, TextView settingHeaderBaseTitle,
      TextView settingHeaderPapaTitle, TextView title, TextView weightSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmKenshin = alarmKenshin;
    this.alarmKenshinTerm = alarmKenshinTerm;
    this.alarmWeekly = alarmWeekly;
    this.back2 = back2;
    this.eulaInfo = eulaInfo;
    this.faqInfo = faqInfo;
    this.kenshinAlertTime = kenshinAlertTime;
    this.manageBaby = manageBaby;
    this.papaSetting = papaSetting;
    this.privacyInfo = privacyInfo;
    this.settingHeaderAlarmTitle = settingHeaderAlarmTitle;
    this.settingHeaderAppInfoTitle = settingHeaderAppInfoTitle;
    this.settingHeaderBaseTitle = settingHeaderBaseTitle;
    this.settingHeaderPapaTitle = settingHeaderPapaTitle;
    this.title = title;
    this.weightSetting = weightSetting;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root view gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.fragment_setting along with the view and casts the result, so the view given
    // here should be the root of a fragment_setting tree.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
