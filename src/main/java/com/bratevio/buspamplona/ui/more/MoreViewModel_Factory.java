/*
 * Creates MoreViewModel instances from an AnalyticsUseCase Provider: create stores the provider,
 * and each get call fetches a use case and passes it to newInstance.
 */
package com.bratevio.buspamplona.ui.more;

import com.bratevio.buspamplona.usercases.AnalyticsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private MoreViewModel_Factory(Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public MoreViewModel get() {
    // Builds a new view model on every call; nothing is cached here.
    return newInstance(analyticsUseCaseProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new MoreViewModel_Factory(analyticsUseCaseProvider);
  }

  /**
   * Usable without a provider when the use case is already at hand.
   */
  public static MoreViewModel newInstance(AnalyticsUseCase analyticsUseCase) {
    return new MoreViewModel(analyticsUseCase);
  }
}
