/*
 * Builds a TrajectoryStopsAdapter for Dagger: create wraps two providers, and each get call pulls
 * a Context and an AlertMapIncidentUseCase from them and passes both to newInstance, which calls
 * the adapter constructor.
 */
package com.bratevio.buspamplona.ui.routes.trajectory.adapter;

import android.content.Context;

import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrajectoryStopsAdapter_Factory implements Factory<TrajectoryStopsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider;

  private TrajectoryStopsAdapter_Factory(Provider<Context> contextProvider,
      Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.incidentMapUseCaseProvider = incidentMapUseCaseProvider;
  }

  @Override
  public TrajectoryStopsAdapter get() {
    // A new adapter is constructed on every call; any reuse depends on the providers or the
    // caller.
    return newInstance(contextProvider.get(), incidentMapUseCaseProvider.get());
  }

  public static TrajectoryStopsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<AlertMapIncidentUseCase> incidentMapUseCaseProvider) {
    return new TrajectoryStopsAdapter_Factory(contextProvider, incidentMapUseCaseProvider);
  }

  // Static, so code that already holds both dependencies can build the adapter without a factory.
  public static TrajectoryStopsAdapter newInstance(Context context,
      AlertMapIncidentUseCase incidentMapUseCase) {
    return new TrajectoryStopsAdapter(context, incidentMapUseCase);
  }
}
