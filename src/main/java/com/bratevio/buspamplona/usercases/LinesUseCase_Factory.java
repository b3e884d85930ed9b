/*
 * Dagger factory that turns a LinesRepository provider into LinesUseCase instances, resolving the
 * repository and calling newInstance each time get runs.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.LinesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LinesUseCase_Factory implements Factory<LinesUseCase> {
  private final Provider<LinesRepository> linesRepositoryProvider;

  private LinesUseCase_Factory(Provider<LinesRepository> linesRepositoryProvider) {
    this.linesRepositoryProvider = linesRepositoryProvider;
  }

  @Override
  public LinesUseCase get() {
    return newInstance(linesRepositoryProvider.get());
  }

  /**
   * Sole public way to obtain this factory, since the constructor is private.
   */
  public static LinesUseCase_Factory create(Provider<LinesRepository> linesRepositoryProvider) {
    return new LinesUseCase_Factory(linesRepositoryProvider);
  }

  public static LinesUseCase newInstance(LinesRepository linesRepository) {
    return new LinesUseCase(linesRepository);
  }
}
