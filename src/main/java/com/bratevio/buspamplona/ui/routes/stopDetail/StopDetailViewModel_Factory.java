/*
 * Constructs StopDetailViewModel from its two use cases: create stores a provider for each, and
 * every get call resolves both and passes them to newInstance, which calls the constructor.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail;

import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.StopsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StopDetailViewModel_Factory implements Factory<StopDetailViewModel> {
  private final Provider<StopsUseCase> stopsUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private StopDetailViewModel_Factory(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.stopsUseCaseProvider = stopsUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public StopDetailViewModel get() {
    // Both providers are read on each call, in constructor argument order, and every call returns
    // a new view model.
    return newInstance(stopsUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  public static StopDetailViewModel_Factory create(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new StopDetailViewModel_Factory(stopsUseCaseProvider, analyticsUseCaseProvider);
  }

  // Direct constructor path for callers that already hold both use cases.
  public static StopDetailViewModel newInstance(StopsUseCase stopsUseCase,
      AnalyticsUseCase analyticsUseCase) {
    return new StopDetailViewModel(stopsUseCase, analyticsUseCase);
  }
}
