/*
 * Builds HowToGetThereUseCase for Dagger by resolving a stored HowToGetThereRepository provider on
 * each get and passing the repository to newInstance.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.HowToGetThereRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HowToGetThereUseCase_Factory implements Factory<HowToGetThereUseCase> {
  private final Provider<HowToGetThereRepository> howToGetThereRepositoryProvider;

  private HowToGetThereUseCase_Factory(
      Provider<HowToGetThereRepository> howToGetThereRepositoryProvider) {
    this.howToGetThereRepositoryProvider = howToGetThereRepositoryProvider;
  }

  @Override
  public HowToGetThereUseCase get() {
    return newInstance(howToGetThereRepositoryProvider.get());
  }

  public static HowToGetThereUseCase_Factory create(
      Provider<HowToGetThereRepository> howToGetThereRepositoryProvider) {
    return new HowToGetThereUseCase_Factory(howToGetThereRepositoryProvider);
  }

  public static HowToGetThereUseCase newInstance(
      HowToGetThereRepository howToGetThereRepository) {
    return new HowToGetThereUseCase(howToGetThereRepository);
  }
}
