/*
 * Builds a PregnancyScheduleViewModel for Dagger from a Context supplied by a Provider. Each get()
 * call asks the provider for a Context and passes it to newInstance. Callers that already hold a
 * Context can call newInstance directly.
 */
package jp.co.fenvelin.android.ninshin.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PregnancyScheduleViewModel_Factory implements Factory<PregnancyScheduleViewModel> {
  private final Provider<Context> contextProvider;

  public PregnancyScheduleViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PregnancyScheduleViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static PregnancyScheduleViewModel_Factory create(Provider<Context> contextProvider) {
    return new PregnancyScheduleViewModel_Factory(contextProvider);
  }

  public static PregnancyScheduleViewModel newInstance(Context context) {
    return new PregnancyScheduleViewModel(context);
  }
}
