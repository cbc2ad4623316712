/*
 * Dagger factory that supplies NinshinasDatabase by passing a Context from the injected provider
 * to NinshinasDatabaseModule.INSTANCE.providesDatabase.
 */
package jp.co.fenvelin.android.ninshin;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.fenvelin.android.ninshin.infra.db.NinshinasDatabase;

// @formatter:off
public final class NinshinasDatabaseModule_ProvidesDatabaseFactory implements Factory<NinshinasDatabase> {
  private final Provider<Context> contextProvider;

  public NinshinasDatabaseModule_ProvidesDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NinshinasDatabase get() {
    // The context is read from the provider again on every get call.
    return providesDatabase(contextProvider.get());
  }

  public static NinshinasDatabaseModule_ProvidesDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new NinshinasDatabaseModule_ProvidesDatabaseFactory(contextProvider);
  }

  public static NinshinasDatabase providesDatabase(Context context) {
    // Throws if the module method returns null, so callers never receive a null database.
    return Preconditions.checkNotNullFromProvides(NinshinasDatabaseModule.INSTANCE.providesDatabase(context));
  }
}
// @formatter:on
