package jp.co.fenvelin.android.ninshin.ui.fragment.pregnancy_schedule;

/**
 * Declares a single method that accepts the PregnancyScheduleFragment instance to inject into.
 */
public interface PregnancyScheduleFragment_GeneratedInjector {
  void injectPregnancyScheduleFragment(PregnancyScheduleFragment pregnancyScheduleFragment);
}
