/*
 * Dagger factory for the key string returned by PregnancyScheduleViewModel_HiltModules.KeyModule.
 * It holds no state, so create() returns one shared instance from a lazily loaded holder class.
 * provide() checks that the module's result is not null before returning it.
 */
package jp.co.fenvelin.android.ninshin.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PregnancyScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PregnancyScheduleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PregnancyScheduleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PregnancyScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PregnancyScheduleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
