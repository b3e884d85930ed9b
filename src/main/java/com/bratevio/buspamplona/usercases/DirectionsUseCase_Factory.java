/*
 * Dagger factory for DirectionsUseCase: a LinesRepository provider is stored by create and
 * resolved on each get, and the resulting repository goes to newInstance.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.LinesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DirectionsUseCase_Factory implements Factory<DirectionsUseCase> {
  private final Provider<LinesRepository> linesRepositoryProvider;

  private DirectionsUseCase_Factory(Provider<LinesRepository> linesRepositoryProvider) {
    this.linesRepositoryProvider = linesRepositoryProvider;
  }

  @Override
  public DirectionsUseCase get() {
    // Every call constructs a separate use case instance.
    return newInstance(linesRepositoryProvider.get());
  }

  public static DirectionsUseCase_Factory create(
      Provider<LinesRepository> linesRepositoryProvider) {
    return new DirectionsUseCase_Factory(linesRepositoryProvider);
  }

  public static DirectionsUseCase newInstance(LinesRepository linesRepository) {
    return new DirectionsUseCase(linesRepository);
  }
}
