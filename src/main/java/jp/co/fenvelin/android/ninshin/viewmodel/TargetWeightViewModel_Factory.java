/*
 * Builds a TargetWeightViewModel for Dagger from a Context supplied by a Provider. Each get() call
 * takes a Context from the provider and forwards it to newInstance. Code that already holds a
 * Context can call newInstance directly.
 */
package jp.co.fenvelin.android.ninshin.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TargetWeightViewModel_Factory implements Factory<TargetWeightViewModel> {
  private final Provider<Context> contextProvider;

  public TargetWeightViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TargetWeightViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static TargetWeightViewModel_Factory create(Provider<Context> contextProvider) {
    return new TargetWeightViewModel_Factory(contextProvider);
  }

  public static TargetWeightViewModel newInstance(Context context) {
    return new TargetWeightViewModel(context);
  }
}
