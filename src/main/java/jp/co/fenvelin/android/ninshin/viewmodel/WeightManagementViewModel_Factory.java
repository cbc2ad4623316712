/*
 * Builds a WeightManagementViewModel for Dagger from two Providers, one for a Context and one for
 * a DatabaseRepository. Each get() call takes one value from each provider, in constructor order,
 * and forwards them to newInstance. create() and the public constructor wrap the same pair of
 * providers in the same way.
 */
package jp.co.fenvelin.android.ninshin.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.fenvelin.android.ninshin.infra.repositroy.DatabaseRepository;

public final class WeightManagementViewModel_Factory implements Factory<WeightManagementViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public WeightManagementViewModel_Factory(Provider<Context> contextProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public WeightManagementViewModel get() {
    return newInstance(contextProvider.get(), databaseRepositoryProvider.get());
  }

  public static WeightManagementViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new WeightManagementViewModel_Factory(contextProvider, databaseRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so code that already holds a Context and a repository can build
   * the ViewModel directly.
   */
  public static WeightManagementViewModel newInstance(Context context,
      DatabaseRepository databaseRepository) {
    return new WeightManagementViewModel(context, databaseRepository);
  }
}
