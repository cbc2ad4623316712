/*
 * Registers PregnancyScheduleViewModel with Hilt's ViewModel lookup in two parts. BindsModule puts
 * the instance into a map keyed by the class's fully qualified name. KeyModule adds that same name
 * to the Hilt key set. Both strings are identical, so the map entry and the key set refer to the
 * same ViewModel.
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

public final class PregnancyScheduleViewModel_HiltModules {
  private PregnancyScheduleViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel")
    public abstract ViewModel binds(PregnancyScheduleViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel";
    }
  }
}
