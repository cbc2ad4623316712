package jp.co.fenvelin.android.ninshin.ui.activity;

/**
 * Declares a single method that accepts the MainActivity instance to inject into.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
