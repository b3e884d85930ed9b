/*
 * Constructs TodayArrivalTimesViewModel from five use-case providers: stops, analytics,
 * connections, arrival times and map incident alerts. create captures the providers once. get
 * resolves all five on each call, and newInstance forwards them in the same order to the view
 * model constructor.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals;

import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase;
import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.ArrivalTimesUseCase;
import com.bratevio.buspamplona.usercases.ConnectionsUseCase;
import com.bratevio.buspamplona.usercases.StopsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TodayArrivalTimesViewModel_Factory implements Factory<TodayArrivalTimesViewModel> {
  private final Provider<StopsUseCase> stopsUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<ConnectionsUseCase> connectionsUseCaseProvider;

  private final Provider<ArrivalTimesUseCase> arrivalTimesUseCaseUseCaseProvider;

  /**
   * Holds the AlertMapIncidentUseCase provider, whose value becomes the constructor's last
   * argument under the incident-map name.
   */
  private final Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider;

  /**
   * Private, so instances come only from create; the order of the stored providers matters because
   * their values are later passed to the constructor by position.
   */
  private TodayArrivalTimesViewModel_Factory(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ConnectionsUseCase> connectionsUseCaseProvider,
      Provider<ArrivalTimesUseCase> arrivalTimesUseCaseUseCaseProvider,
      Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider) {
    this.stopsUseCaseProvider = stopsUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.connectionsUseCaseProvider = connectionsUseCaseProvider;
    this.arrivalTimesUseCaseUseCaseProvider = arrivalTimesUseCaseUseCaseProvider;
    this.incidentMapUseCaseProvider = incidentMapUseCaseProvider;
  }

  @Override
  public TodayArrivalTimesViewModel get() {
    // Each provider is read in field order on every get, so one view model costs five lookups, and
    // the factory keeps none of the results.
    return newInstance(stopsUseCaseProvider.get(), analyticsUseCaseProvider.get(), connectionsUseCaseProvider.get(), arrivalTimesUseCaseUseCaseProvider.get(), incidentMapUseCaseProvider.get());
  }

  /**
   * Returns a new factory each time, since each one holds its own set of five providers.
   */
  public static TodayArrivalTimesViewModel_Factory create(
      Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ConnectionsUseCase> connectionsUseCaseProvider,
      Provider<ArrivalTimesUseCase> arrivalTimesUseCaseUseCaseProvider,
      Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider) {
    return new TodayArrivalTimesViewModel_Factory(stopsUseCaseProvider, analyticsUseCaseProvider, connectionsUseCaseProvider, arrivalTimesUseCaseUseCaseProvider, incidentMapUseCaseProvider);
  }

  /**
   * Takes use cases that are already resolved, so a caller can build the view model without
   * providers. The arguments follow the constructor's order: stops, analytics, connections,
   * arrival times, incident map.
   */
  public static TodayArrivalTimesViewModel newInstance(StopsUseCase stopsUseCase,
      AnalyticsUseCase analyticsUseCase, ConnectionsUseCase connectionsUseCase,
      ArrivalTimesUseCase arrivalTimesUseCaseUseCase,
      AlertMapIncidentUseCase incidentMapUseCase) {
    return new TodayArrivalTimesViewModel(stopsUseCase, analyticsUseCase, connectionsUseCase, arrivalTimesUseCaseUseCase, incidentMapUseCase);
  }
}
