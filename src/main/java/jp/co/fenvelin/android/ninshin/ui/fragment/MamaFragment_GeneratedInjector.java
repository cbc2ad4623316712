package jp.co.fenvelin.android.ninshin.ui.fragment;

/**
 * Declares a single method that accepts the MamaFragment instance to inject into.
 */
public interface MamaFragment_GeneratedInjector {
  void injectMamaFragment(MamaFragment mamaFragment);
}
