/*
 * Dagger factory for the key string from WeightManagementViewModel_HiltModules.KeyModule. It holds
 * no state, so create() returns one shared instance from a lazily loaded holder class. provide()
 * checks that the module's result is not null before returning it.
 */
package jp.co.fenvelin.android.ninshin.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeightManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WeightManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WeightManagementViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WeightManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeightManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
