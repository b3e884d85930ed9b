/*
 * Builds RoutesViewModel instances for Dagger from four use cases: planned configuration, lines,
 * map incidents and analytics. create stores the four providers, and get resolves all of them on
 * each call and passes them to newInstance, which calls the constructor. The argument order is
 * fixed as planned config, lines, incident map, then analytics, and must match the constructor's
 * parameters.
 */
package com.bratevio.buspamplona.ui.routes.routesList;

import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase;
import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.GetPlannedConfigUseCase;
import com.bratevio.buspamplona.usercases.LinesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoutesViewModel_Factory implements Factory<RoutesViewModel> {
  private final Provider<GetPlannedConfigUseCase> getPlannedConfigUseCaseProvider;

  /**
   * Supplies a LinesUseCase despite the field name, passed as the second constructor argument.
   */
  private final Provider<LinesUseCase> routesUseCaseProvider;

  /**
   * Supplies the AlertMapIncidentUseCase, passed as the third constructor argument.
   */
  private final Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private RoutesViewModel_Factory(
      Provider<GetPlannedConfigUseCase> getPlannedConfigUseCaseProvider,
      Provider<LinesUseCase> routesUseCaseProvider,
      Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.getPlannedConfigUseCaseProvider = getPlannedConfigUseCaseProvider;
    this.routesUseCaseProvider = routesUseCaseProvider;
    this.incidentMapUseCaseProvider = incidentMapUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public RoutesViewModel get() {
    // Providers are resolved left to right, so the planned-config use case is obtained first. An
    // exception from any provider stops construction before the view model exists.
    return newInstance(getPlannedConfigUseCaseProvider.get(), routesUseCaseProvider.get(), incidentMapUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  public static RoutesViewModel_Factory create(
      Provider<GetPlannedConfigUseCase> getPlannedConfigUseCaseProvider,
      Provider<LinesUseCase> routesUseCaseProvider,
      Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new RoutesViewModel_Factory(getPlannedConfigUseCaseProvider, routesUseCaseProvider, incidentMapUseCaseProvider, analyticsUseCaseProvider);
  }

  /**
   * Lets callers build the view model directly when all four use cases are already built.
   */
  public static RoutesViewModel newInstance(GetPlannedConfigUseCase getPlannedConfigUseCase,
      LinesUseCase routesUseCase, AlertMapIncidentUseCase incidentMapUseCase,
      AnalyticsUseCase analyticsUseCase) {
    return new RoutesViewModel(getPlannedConfigUseCase, routesUseCase, incidentMapUseCase, analyticsUseCase);
  }
}
