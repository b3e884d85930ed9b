/*
 * Builds BusPositionsUseCase for Dagger: a stored BusPositionsRepository provider is resolved on
 * each get call and its value is passed to newInstance, which constructs the use case.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.BusPositionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusPositionsUseCase_Factory implements Factory<BusPositionsUseCase> {
  /**
   * Only the provider is held; the repository itself is fetched per get call, never cached here.
   */
  private final Provider<BusPositionsRepository> busPositionsRepositoryProvider;

  private BusPositionsUseCase_Factory(
      Provider<BusPositionsRepository> busPositionsRepositoryProvider) {
    this.busPositionsRepositoryProvider = busPositionsRepositoryProvider;
  }

  @Override
  public BusPositionsUseCase get() {
    return newInstance(busPositionsRepositoryProvider.get());
  }

  public static BusPositionsUseCase_Factory create(
      Provider<BusPositionsRepository> busPositionsRepositoryProvider) {
    return new BusPositionsUseCase_Factory(busPositionsRepositoryProvider);
  }

  public static BusPositionsUseCase newInstance(BusPositionsRepository busPositionsRepository) {
    return new BusPositionsUseCase(busPositionsRepository);
  }
}
