/*
 * Supplies AlertMapIncidentUseCase instances to Dagger from four providers: the line, stop and
 * incident data sources and an incident helper. create stores those providers, and each get call
 * pulls one value from every provider and passes them to newInstance, so every call builds a new
 * use case. Whether the four dependencies are shared between use cases depends on how their
 * providers are bound, not on this class. The factory keeps no state beyond the four providers.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.sources.local.IncidentsLocalDataInterface;
import com.bratevio.buspamplona.data.sources.local.RoutesLocalDataInterface;
import com.bratevio.buspamplona.data.sources.local.StopsLocalDataInterface;
import com.bratevio.buspamplona.utils.Incident.IncidentHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertMapIncidentUseCase_Factory implements Factory<AlertMapIncidentUseCase> {
  /**
   * Providers are kept rather than resolved values, so each dependency is looked up only when get
   * runs, not when the factory is created.
   */
  private final Provider<RoutesLocalDataInterface> localDataSourceLinesProvider;

  private final Provider<StopsLocalDataInterface> localDataSourceStopsProvider;

  private final Provider<IncidentsLocalDataInterface> localDataSourceIncidentsProvider;

  private final Provider<IncidentHelper> incidentHelperProvider;

  private AlertMapIncidentUseCase_Factory(
      Provider<RoutesLocalDataInterface> localDataSourceLinesProvider,
      Provider<StopsLocalDataInterface> localDataSourceStopsProvider,
      Provider<IncidentsLocalDataInterface> localDataSourceIncidentsProvider,
      Provider<IncidentHelper> incidentHelperProvider) {
    this.localDataSourceLinesProvider = localDataSourceLinesProvider;
    this.localDataSourceStopsProvider = localDataSourceStopsProvider;
    this.localDataSourceIncidentsProvider = localDataSourceIncidentsProvider;
    this.incidentHelperProvider = incidentHelperProvider;
  }

  @Override
  public AlertMapIncidentUseCase get() {
    // Arguments follow the AlertMapIncidentUseCase constructor order: lines, stops and incidents
    // data sources, then the helper; reordering here must match any change there.
    return newInstance(localDataSourceLinesProvider.get(), localDataSourceStopsProvider.get(), localDataSourceIncidentsProvider.get(), incidentHelperProvider.get());
  }

  public static AlertMapIncidentUseCase_Factory create(
      Provider<RoutesLocalDataInterface> localDataSourceLinesProvider,
      Provider<StopsLocalDataInterface> localDataSourceStopsProvider,
      Provider<IncidentsLocalDataInterface> localDataSourceIncidentsProvider,
      Provider<IncidentHelper> incidentHelperProvider) {
    return new AlertMapIncidentUseCase_Factory(localDataSourceLinesProvider, localDataSourceStopsProvider, localDataSourceIncidentsProvider, incidentHelperProvider);
  }

  /**
   * Builds the use case directly from values already in hand, without going through any provider.
   */
  public static AlertMapIncidentUseCase newInstance(
      RoutesLocalDataInterface localDataSourceLines,
      StopsLocalDataInterface localDataSourceStops,
      IncidentsLocalDataInterface localDataSourceIncidents, IncidentHelper incidentHelper) {
    return new AlertMapIncidentUseCase(localDataSourceLines, localDataSourceStops, localDataSourceIncidents, incidentHelper);
  }
}
