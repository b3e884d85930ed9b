/*
 * Builds TomorrowArrivalTimesViewModel instances for Dagger from five use-case providers: stops,
 * analytics, connections, theoretical times and an AlertMapIncidentUseCase. create captures the
 * providers, and get() resolves all five on each call. It then passes them to newInstance, which
 * calls the view model constructor in that fixed order. Because newInstance always uses new, every
 * get() yields a distinct view model.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals;

import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase;
import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.ConnectionsUseCase;
import com.bratevio.buspamplona.usercases.StopsUseCase;
import com.bratevio.buspamplona.usercases.TheoreticalTimesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TomorrowArrivalTimesViewModel_Factory implements Factory<TomorrowArrivalTimesViewModel> {
  // Providers are resolved only inside get(), so creating the factory builds none of the use
  // cases.
  private final Provider<StopsUseCase> stopsUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<ConnectionsUseCase> connectionsUseCaseProvider;

  private final Provider<TheoreticalTimesUseCase> theoreticalTimesUseCaseProvider;

  // Feeds the constructor's fifth and last argument.
  private final Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider;

  private TomorrowArrivalTimesViewModel_Factory(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ConnectionsUseCase> connectionsUseCaseProvider,
      Provider<TheoreticalTimesUseCase> theoreticalTimesUseCaseProvider,
      Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider) {
    this.stopsUseCaseProvider = stopsUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.connectionsUseCaseProvider = connectionsUseCaseProvider;
    this.theoreticalTimesUseCaseProvider = theoreticalTimesUseCaseProvider;
    this.incidentMapUseCaseProvider = incidentMapUseCaseProvider;
  }

  // Resolves the providers left to right on every call. A provider that creates objects does so
  // once per view model, and an exception from any provider stops the build before the constructor
  // runs.
  @Override
  public TomorrowArrivalTimesViewModel get() {
    return newInstance(stopsUseCaseProvider.get(), analyticsUseCaseProvider.get(), connectionsUseCaseProvider.get(), theoreticalTimesUseCaseProvider.get(), incidentMapUseCaseProvider.get());
  }

  public static TomorrowArrivalTimesViewModel_Factory create(
      Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ConnectionsUseCase> connectionsUseCaseProvider,
      Provider<TheoreticalTimesUseCase> theoreticalTimesUseCaseProvider,
      Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider) {
    return new TomorrowArrivalTimesViewModel_Factory(stopsUseCaseProvider, analyticsUseCaseProvider, connectionsUseCaseProvider, theoreticalTimesUseCaseProvider, incidentMapUseCaseProvider);
  }

  // Static path for callers that already hold the five use cases; it adds no checks, so null
  // arguments reach the constructor unchanged.
  public static TomorrowArrivalTimesViewModel newInstance(StopsUseCase stopsUseCase,
      AnalyticsUseCase analyticsUseCase, ConnectionsUseCase connectionsUseCase,
      TheoreticalTimesUseCase theoreticalTimesUseCase, AlertMapIncidentUseCase incidentMapUseCase) {
    return new TomorrowArrivalTimesViewModel(stopsUseCase, analyticsUseCase, connectionsUseCase, theoreticalTimesUseCase, incidentMapUseCase);
  }
}
