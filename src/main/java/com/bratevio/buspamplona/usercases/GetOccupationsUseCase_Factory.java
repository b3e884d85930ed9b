/*
 * Lets Dagger construct GetOccupationsUseCase from a LinesRepository provider, which get resolves
 * and passes to newInstance on every call.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.LinesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetOccupationsUseCase_Factory implements Factory<GetOccupationsUseCase> {
  /**
   * Named for routes yet typed LinesRepository, matching the one constructor argument of the use
   * case.
   */
  private final Provider<LinesRepository> routesRepositoryProvider;

  private GetOccupationsUseCase_Factory(Provider<LinesRepository> routesRepositoryProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
  }

  @Override
  public GetOccupationsUseCase get() {
    return newInstance(routesRepositoryProvider.get());
  }

  public static GetOccupationsUseCase_Factory create(
      Provider<LinesRepository> routesRepositoryProvider) {
    return new GetOccupationsUseCase_Factory(routesRepositoryProvider);
  }

  public static GetOccupationsUseCase newInstance(LinesRepository routesRepository) {
    return new GetOccupationsUseCase(routesRepository);
  }
}
