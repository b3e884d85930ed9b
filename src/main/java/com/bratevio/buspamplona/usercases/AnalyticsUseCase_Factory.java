/*
 * Turns an AnalyticsRepository provider into AnalyticsUseCase instances for Dagger, with create
 * storing the provider and get resolving it before delegating to newInstance.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.AnalyticsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsUseCase_Factory implements Factory<AnalyticsUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private AnalyticsUseCase_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public AnalyticsUseCase get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static AnalyticsUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new AnalyticsUseCase_Factory(analyticsRepositoryProvider);
  }

  /**
   * Skips the provider so callers that already hold a repository can build the use case directly.
   */
  public static AnalyticsUseCase newInstance(AnalyticsRepository analyticsRepository) {
    return new AnalyticsUseCase(analyticsRepository);
  }
}
