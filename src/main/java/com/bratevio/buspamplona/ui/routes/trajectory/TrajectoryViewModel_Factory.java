/*
 * Creates the trajectory view model for Dagger from three use cases: analytics, trajectory and bus
 * positions. create keeps one provider per use case. Each get call pulls a value from every
 * provider and passes the three, in that fixed order, to newInstance, which calls the view model
 * constructor.
 */
package com.bratevio.buspamplona.ui.routes.trajectory;

import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.BusPositionsUseCase;
import com.bratevio.buspamplona.usercases.TrajectoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TrajectoryViewModel_Factory implements Factory<TrajectoryViewModel> {
  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<TrajectoryUseCase> trajectoryUseCaseProvider;

  private final Provider<BusPositionsUseCase> busPositionsUseCaseProvider;

  private TrajectoryViewModel_Factory(Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<TrajectoryUseCase> trajectoryUseCaseProvider,
      Provider<BusPositionsUseCase> busPositionsUseCaseProvider) {
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.trajectoryUseCaseProvider = trajectoryUseCaseProvider;
    this.busPositionsUseCaseProvider = busPositionsUseCaseProvider;
  }

  @Override
  public TrajectoryViewModel get() {
    // Builds a new view model on each call; nothing in this factory caches it, and any reuse is up
    // to the caller.
    return newInstance(analyticsUseCaseProvider.get(), trajectoryUseCaseProvider.get(), busPositionsUseCaseProvider.get());
  }

  public static TrajectoryViewModel_Factory create(
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<TrajectoryUseCase> trajectoryUseCaseProvider,
      Provider<BusPositionsUseCase> busPositionsUseCaseProvider) {
    return new TrajectoryViewModel_Factory(analyticsUseCaseProvider, trajectoryUseCaseProvider, busPositionsUseCaseProvider);
  }

  // Static entry for when the use cases are already at hand; the argument order must match the
  // view model constructor.
  public static TrajectoryViewModel newInstance(AnalyticsUseCase analyticsUseCase,
      TrajectoryUseCase trajectoryUseCase, BusPositionsUseCase busPositionsUseCase) {
    return new TrajectoryViewModel(analyticsUseCase, trajectoryUseCase, busPositionsUseCase);
  }
}
