package jp.co.fenvelin.android.ninshin.ui.fragment;

/**
 * Declares a single method that accepts the WeightRecordFragment instance to inject into.
 */
public interface WeightRecordFragment_GeneratedInjector {
  void injectWeightRecordFragment(WeightRecordFragment weightRecordFragment);
}
