/*
 * Creates EstimatedTimesUseCase for Dagger from two providers. The lines provider (named for
 * routes) and the stop provider are resolved on each get and passed to newInstance in that order.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.LinesRepository;
import com.bratevio.buspamplona.data.repositories.StopRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EstimatedTimesUseCase_Factory implements Factory<EstimatedTimesUseCase> {
  /**
   * Typed LinesRepository despite its routes name, and bound to the first constructor parameter.
   */
  private final Provider<LinesRepository> routesRepositoryProvider;

  private final Provider<StopRepository> stopRepositoryProvider;

  private EstimatedTimesUseCase_Factory(Provider<LinesRepository> routesRepositoryProvider,
      Provider<StopRepository> stopRepositoryProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
    this.stopRepositoryProvider = stopRepositoryProvider;
  }

  @Override
  public EstimatedTimesUseCase get() {
    // Both providers are resolved at call time, so a new use case is built per call with whatever
    // instances the bindings return.
    return newInstance(routesRepositoryProvider.get(), stopRepositoryProvider.get());
  }

  public static EstimatedTimesUseCase_Factory create(
      Provider<LinesRepository> routesRepositoryProvider,
      Provider<StopRepository> stopRepositoryProvider) {
    return new EstimatedTimesUseCase_Factory(routesRepositoryProvider, stopRepositoryProvider);
  }

  public static EstimatedTimesUseCase newInstance(LinesRepository routesRepository,
      StopRepository stopRepository) {
    return new EstimatedTimesUseCase(routesRepository, stopRepository);
  }
}
