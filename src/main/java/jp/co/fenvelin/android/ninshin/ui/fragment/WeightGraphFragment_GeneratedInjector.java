package jp.co.fenvelin.android.ninshin.ui.fragment;

/**
 * Declares a single method that accepts the WeightGraphFragment instance to inject into.
 */
public interface WeightGraphFragment_GeneratedInjector {
  void injectWeightGraphFragment(WeightGraphFragment weightGraphFragment);
}
