/*
 * Gives Dagger a way to build AlertsCITUseCase: create wraps the repository provider, and get
 * resolves it and passes the repository to newInstance, which returns a new use case on each call.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.AlertsCITRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertsCITUseCase_Factory implements Factory<AlertsCITUseCase> {
  private final Provider<AlertsCITRepository> alertsRepositoryProvider;

  private AlertsCITUseCase_Factory(Provider<AlertsCITRepository> alertsRepositoryProvider) {
    this.alertsRepositoryProvider = alertsRepositoryProvider;
  }

  @Override
  public AlertsCITUseCase get() {
    // Each call yields a new use case, and any sharing of the repository comes from the provider's
    // binding.
    return newInstance(alertsRepositoryProvider.get());
  }

  public static AlertsCITUseCase_Factory create(
      Provider<AlertsCITRepository> alertsRepositoryProvider) {
    return new AlertsCITUseCase_Factory(alertsRepositoryProvider);
  }

  public static AlertsCITUseCase newInstance(AlertsCITRepository alertsRepository) {
    return new AlertsCITUseCase(alertsRepository);
  }
}
