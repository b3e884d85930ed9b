/*
 * Produces StopsUseCase instances for Dagger by resolving a StopRepository provider on each get
 * call and constructing through newInstance.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.StopRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StopsUseCase_Factory implements Factory<StopsUseCase> {
  /**
   * Only the provider is stored; the repository is fetched each time get runs.
   */
  private final Provider<StopRepository> stopsRepositoryProvider;

  private StopsUseCase_Factory(Provider<StopRepository> stopsRepositoryProvider) {
    this.stopsRepositoryProvider = stopsRepositoryProvider;
  }

  @Override
  public StopsUseCase get() {
    return newInstance(stopsRepositoryProvider.get());
  }

  public static StopsUseCase_Factory create(Provider<StopRepository> stopsRepositoryProvider) {
    return new StopsUseCase_Factory(stopsRepositoryProvider);
  }

  public static StopsUseCase newInstance(StopRepository stopsRepository) {
    return new StopsUseCase(stopsRepository);
  }
}
