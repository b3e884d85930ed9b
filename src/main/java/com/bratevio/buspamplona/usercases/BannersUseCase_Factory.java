/*
 * Wraps a BannersRepository provider so Dagger can obtain BannersUseCase instances, resolving the
 * repository on each get and constructing through newInstance.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.BannersRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BannersUseCase_Factory implements Factory<BannersUseCase> {
  private final Provider<BannersRepository> bannersRepositoryProvider;

  private BannersUseCase_Factory(Provider<BannersRepository> bannersRepositoryProvider) {
    this.bannersRepositoryProvider = bannersRepositoryProvider;
  }

  @Override
  public BannersUseCase get() {
    // Resolving at call time means a new use case comes back on every call.
    return newInstance(bannersRepositoryProvider.get());
  }

  public static BannersUseCase_Factory create(
      Provider<BannersRepository> bannersRepositoryProvider) {
    return new BannersUseCase_Factory(bannersRepositoryProvider);
  }

  public static BannersUseCase newInstance(BannersRepository bannersRepository) {
    return new BannersUseCase(bannersRepository);
  }
}
