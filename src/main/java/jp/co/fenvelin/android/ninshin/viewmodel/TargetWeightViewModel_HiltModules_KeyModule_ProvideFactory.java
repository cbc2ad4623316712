/*
 * Dagger factory for the key string from TargetWeightViewModel_HiltModules.KeyModule. It has no
 * state, so create() always returns one holder-class instance. provide() checks that the module's
 * string is not null before returning it.
 */
package jp.co.fenvelin.android.ninshin.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TargetWeightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TargetWeightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TargetWeightViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TargetWeightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TargetWeightViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
