/*
 * Registers WeightManagementViewModel with Hilt's ViewModel lookup in two parts. BindsModule adds
 * the instance to a map keyed by the class's fully qualified name. KeyModule adds that same name
 * to the Hilt key set. The two strings are identical, so the key set entry matches the map entry.
 */
package jp.co.fenvelin.android.ninshin.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class WeightManagementViewModel_HiltModules {
  private WeightManagementViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel")
    public abstract ViewModel binds(WeightManagementViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel";
    }
  }
}
