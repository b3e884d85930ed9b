/*
 * Dagger factory for GetPlannedConfigUseCase that holds a PlannedConfigRepository provider and, on
 * each get, resolves it and constructs the use case through newInstance.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.PlannedConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetPlannedConfigUseCase_Factory implements Factory<GetPlannedConfigUseCase> {
  private final Provider<PlannedConfigRepository> configRepositoryProvider;

  private GetPlannedConfigUseCase_Factory(
      Provider<PlannedConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public GetPlannedConfigUseCase get() {
    // A new use case results on every call, while the repository's lifetime is up to its binding.
    return newInstance(configRepositoryProvider.get());
  }

  public static GetPlannedConfigUseCase_Factory create(
      Provider<PlannedConfigRepository> configRepositoryProvider) {
    return new GetPlannedConfigUseCase_Factory(configRepositoryProvider);
  }

  public static GetPlannedConfigUseCase newInstance(PlannedConfigRepository configRepository) {
    return new GetPlannedConfigUseCase(configRepository);
  }
}
