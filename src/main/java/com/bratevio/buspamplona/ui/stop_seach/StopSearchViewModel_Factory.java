/*
 * Supplies StopSearchViewModel instances to Dagger: create stores providers for StopsUseCase and
 * AnalyticsUseCase, and each get call fetches one of each and hands them to newInstance, which
 * runs the view model constructor.
 */
package com.bratevio.buspamplona.ui.stop_seach;

import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.StopsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopSearchViewModel_Factory implements Factory<StopSearchViewModel> {
  private final Provider<StopsUseCase> stopsUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private StopSearchViewModel_Factory(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.stopsUseCaseProvider = stopsUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public StopSearchViewModel get() {
    // Reads the providers in constructor order, stops first and then analytics; each call yields a
    // new view model.
    return newInstance(stopsUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  public static StopSearchViewModel_Factory create(
      Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new StopSearchViewModel_Factory(stopsUseCaseProvider, analyticsUseCaseProvider);
  }

  // Lets callers that already hold both use cases skip the providers.
  public static StopSearchViewModel newInstance(StopsUseCase stopsUseCase,
      AnalyticsUseCase analyticsUseCase) {
    return new StopSearchViewModel(stopsUseCase, analyticsUseCase);
  }
}
