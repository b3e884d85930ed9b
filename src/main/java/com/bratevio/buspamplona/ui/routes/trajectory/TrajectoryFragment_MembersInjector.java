/*
 * Fills two fields of the trajectory fragment with Dagger: the stops adapter and the map incident
 * use case. create stores one provider per field. injectMembers asks each provider for a value and
 * hands it to a static inject method, which writes the fragment field directly. The fields must
 * therefore be visible to this package, and they stay unset until injectMembers runs.
 */
package com.bratevio.buspamplona.ui.routes.trajectory;

import com.bratevio.buspamplona.ui.routes.trajectory.adapter.TrajectoryStopsAdapter;
import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TrajectoryFragment_MembersInjector implements MembersInjector<TrajectoryFragment> {
  private final Provider<TrajectoryStopsAdapter> trajectoryStopsAdapterProvider;

  private final Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider;

  private TrajectoryFragment_MembersInjector(
      Provider<TrajectoryStopsAdapter> trajectoryStopsAdapterProvider,
      Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider) {
    this.trajectoryStopsAdapterProvider = trajectoryStopsAdapterProvider;
    this.incidentMapUseCaseProvider = incidentMapUseCaseProvider;
  }

  public static MembersInjector<TrajectoryFragment> create(
      Provider<TrajectoryStopsAdapter> trajectoryStopsAdapterProvider,
      Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider) {
    return new TrajectoryFragment_MembersInjector(trajectoryStopsAdapterProvider, incidentMapUseCaseProvider);
  }

  @Override
  public void injectMembers(TrajectoryFragment instance) {
    // The providers are asked on every injection, so whether the fragment gets a shared or a new
    // adapter depends on how that provider is scoped.
    injectTrajectoryStopsAdapter(instance, trajectoryStopsAdapterProvider.get());
    injectIncidentMapUseCase(instance, incidentMapUseCaseProvider.get());
  }

  // Assigns the field with no check, so a null value from the caller is stored as null.
  public static void injectTrajectoryStopsAdapter(TrajectoryFragment instance,
      TrajectoryStopsAdapter trajectoryStopsAdapter) {
    instance.trajectoryStopsAdapter = trajectoryStopsAdapter;
  }

  public static void injectIncidentMapUseCase(TrajectoryFragment instance,
      AlertMapIncidentUseCase incidentMapUseCase) {
    instance.incidentMapUseCase = incidentMapUseCase;
  }
}
