/*
 * Produces ConnectionsUseCase instances for Dagger. create keeps a LinesRepository provider and a
 * StopRepository provider, and get resolves both and passes them, lines first, to newInstance.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.LinesRepository;
import com.bratevio.buspamplona.data.repositories.StopRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionsUseCase_Factory implements Factory<ConnectionsUseCase> {
  /**
   * Named for routes but typed LinesRepository; it feeds the first constructor argument.
   */
  private final Provider<LinesRepository> routesRepositoryProvider;

  private final Provider<StopRepository> stopRepositoryProvider;

  private ConnectionsUseCase_Factory(Provider<LinesRepository> routesRepositoryProvider,
      Provider<StopRepository> stopRepositoryProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
    this.stopRepositoryProvider = stopRepositoryProvider;
  }

  @Override
  public ConnectionsUseCase get() {
    // The order must match the ConnectionsUseCase constructor, whose first parameter is the lines
    // repository and second the stop repository.
    return newInstance(routesRepositoryProvider.get(), stopRepositoryProvider.get());
  }

  public static ConnectionsUseCase_Factory create(
      Provider<LinesRepository> routesRepositoryProvider,
      Provider<StopRepository> stopRepositoryProvider) {
    return new ConnectionsUseCase_Factory(routesRepositoryProvider, stopRepositoryProvider);
  }

  public static ConnectionsUseCase newInstance(LinesRepository routesRepository,
      StopRepository stopRepository) {
    return new ConnectionsUseCase(routesRepository, stopRepository);
  }
}
