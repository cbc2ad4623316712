package jp.co.fenvelin.android.ninshin.ui.fragment;

/**
 * Declares a single method that accepts the TargetWeightSettingFragment instance to inject into.
 */
public interface TargetWeightSettingFragment_GeneratedInjector {
  void injectTargetWeightSettingFragment(TargetWeightSettingFragment targetWeightSettingFragment);
}
