/*
 * Builds FavoritesViewModel instances for Dagger from a stops use case and an analytics use case,
 * each held behind a Provider. create() is the only way to get a factory, because the constructor
 * is private. get() takes one value from each provider and passes them to newInstance(), which
 * calls the constructor directly.
 */
package com.bratevio.buspamplona.ui.favorites;

import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.StopsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  private final Provider<StopsUseCase> stopsUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private FavoritesViewModel_Factory(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.stopsUseCaseProvider = stopsUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // The stops value is taken before the analytics value; if either provider throws, no view
    // model is built.
    return newInstance(stopsUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  public static FavoritesViewModel_Factory create(
      Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new FavoritesViewModel_Factory(stopsUseCaseProvider, analyticsUseCaseProvider);
  }

  public static FavoritesViewModel newInstance(StopsUseCase stopsUseCase,
      AnalyticsUseCase analyticsUseCase) {
    return new FavoritesViewModel(stopsUseCase, analyticsUseCase);
  }
}
