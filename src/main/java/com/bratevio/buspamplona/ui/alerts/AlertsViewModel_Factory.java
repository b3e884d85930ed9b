/*
 * Builds AlertsViewModel instances for Dagger from three use cases, each held behind its own
 * Provider. A factory is obtained only through create(), because the constructor is private. Each
 * get() pulls one value from every provider and hands them to newInstance(), which calls the
 * constructor directly. Nothing is cached, so sharing between calls depends on each Provider's
 * scope.
 */
package com.bratevio.buspamplona.ui.alerts;

import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase;
import com.bratevio.buspamplona.usercases.AlertsCITUseCase;
import com.bratevio.buspamplona.usercases.AnalyticsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertsViewModel_Factory implements Factory<AlertsViewModel> {
  private final Provider<AlertsCITUseCase> citUseCaseProvider;

  private final Provider<AlertMapIncidentUseCase> mapIncidentUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private AlertsViewModel_Factory(Provider<AlertsCITUseCase> citUseCaseProvider,
      Provider<AlertMapIncidentUseCase> mapIncidentUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.citUseCaseProvider = citUseCaseProvider;
    this.mapIncidentUseCaseProvider = mapIncidentUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public AlertsViewModel get() {
    // Provider values are taken in constructor order: CIT use case, map incident use case, then
    // analytics. A provider that throws stops the construction.
    return newInstance(citUseCaseProvider.get(), mapIncidentUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  public static AlertsViewModel_Factory create(
      Provider<AlertsCITUseCase> citUseCaseProvider,
      Provider<AlertMapIncidentUseCase> mapIncidentUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new AlertsViewModel_Factory(citUseCaseProvider, mapIncidentUseCaseProvider, analyticsUseCaseProvider);
  }

  public static AlertsViewModel newInstance(AlertsCITUseCase citUseCase,
      AlertMapIncidentUseCase mapIncidentUseCase, AnalyticsUseCase analyticsUseCase) {
    return new AlertsViewModel(citUseCase, mapIncidentUseCase, analyticsUseCase);
  }
}
