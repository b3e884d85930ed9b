/*
 * Dagger factory for AlertsUseCase that stores an AlertsRepository provider and, on each get,
 * resolves it and builds a new use case through newInstance.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.AlertsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertsUseCase_Factory implements Factory<AlertsUseCase> {
  private final Provider<AlertsRepository> alertsRepositoryProvider;

  private AlertsUseCase_Factory(Provider<AlertsRepository> alertsRepositoryProvider) {
    this.alertsRepositoryProvider = alertsRepositoryProvider;
  }

  @Override
  public AlertsUseCase get() {
    return newInstance(alertsRepositoryProvider.get());
  }

  public static AlertsUseCase_Factory create(Provider<AlertsRepository> alertsRepositoryProvider) {
    // The constructor is private, so outside code obtains this factory only through create.
    return new AlertsUseCase_Factory(alertsRepositoryProvider);
  }

  public static AlertsUseCase newInstance(AlertsRepository alertsRepository) {
    return new AlertsUseCase(alertsRepository);
  }
}
