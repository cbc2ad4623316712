package jp.co.fenvelin.android.ninshin.ui.fragment;

/**
 * Declares a single method that accepts the PostpartumDietFragment instance to inject into.
 */
public interface PostpartumDietFragment_GeneratedInjector {
  void injectPostpartumDietFragment(PostpartumDietFragment postpartumDietFragment);
}
