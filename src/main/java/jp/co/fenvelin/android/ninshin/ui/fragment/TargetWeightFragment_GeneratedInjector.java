package jp.co.fenvelin.android.ninshin.ui.fragment;

/**
 * Declares a single method that accepts the TargetWeightFragment instance to inject into.
 */
public interface TargetWeightFragment_GeneratedInjector {
  void injectTargetWeightFragment(TargetWeightFragment targetWeightFragment);
}
