/*
 * Supplies ArrivalTimesUseCase to Dagger from three providers. create captures them, and get
 * resolves each one and forwards the values in constructor order through newInstance. Two of the
 * providers share the LinesRepository type.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.LinesRepository;
import com.bratevio.buspamplona.data.repositories.StopRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArrivalTimesUseCase_Factory implements Factory<ArrivalTimesUseCase> {
  private final Provider<LinesRepository> routesRepositoryProvider;

  private final Provider<StopRepository> stopRepositoryProvider;

  /**
   * Same type as routesRepositoryProvider; whether the two yield one instance depends on the
   * binding, not on this factory.
   */
  private final Provider<LinesRepository> linesRepositoryProvider;

  private ArrivalTimesUseCase_Factory(Provider<LinesRepository> routesRepositoryProvider,
      Provider<StopRepository> stopRepositoryProvider,
      Provider<LinesRepository> linesRepositoryProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
    this.stopRepositoryProvider = stopRepositoryProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
  }

  @Override
  public ArrivalTimesUseCase get() {
    // Because two arguments share a type, swapping routes and lines here would still compile, so
    // this order has to track the constructor by hand.
    return newInstance(routesRepositoryProvider.get(), stopRepositoryProvider.get(), linesRepositoryProvider.get());
  }

  public static ArrivalTimesUseCase_Factory create(
      Provider<LinesRepository> routesRepositoryProvider,
      Provider<StopRepository> stopRepositoryProvider,
      Provider<LinesRepository> linesRepositoryProvider) {
    return new ArrivalTimesUseCase_Factory(routesRepositoryProvider, stopRepositoryProvider, linesRepositoryProvider);
  }

  public static ArrivalTimesUseCase newInstance(LinesRepository routesRepository,
      StopRepository stopRepository, LinesRepository linesRepository) {
    return new ArrivalTimesUseCase(routesRepository, stopRepository, linesRepository);
  }
}
