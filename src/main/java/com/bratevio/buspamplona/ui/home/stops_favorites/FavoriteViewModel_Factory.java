/*
 * Supplies FavoriteViewModel objects to Dagger by resolving a StopsUseCase and an AnalyticsUseCase
 * from their providers on every get() call and passing them to the constructor through
 * newInstance. Factories come from create(), and newInstance can be called directly when both
 * dependencies are already at hand.
 */
package com.bratevio.buspamplona.ui.home.stops_favorites;

import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.StopsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<StopsUseCase> stopsUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private FavoriteViewModel_Factory(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.stopsUseCaseProvider = stopsUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // Providers are queried in constructor-argument order, stops first, and nothing is cached, so
    // each get() builds a new view model.
    return newInstance(stopsUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  public static FavoriteViewModel_Factory create(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new FavoriteViewModel_Factory(stopsUseCaseProvider, analyticsUseCaseProvider);
  }

  public static FavoriteViewModel newInstance(StopsUseCase stopsUseCase,
      AnalyticsUseCase analyticsUseCase) {
    return new FavoriteViewModel(stopsUseCase, analyticsUseCase);
  }
}
