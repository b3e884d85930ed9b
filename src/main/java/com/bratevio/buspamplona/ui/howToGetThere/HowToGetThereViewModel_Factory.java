/*
 * Supplies HowToGetThereViewModel objects to Dagger. The factory keeps three providers, for
 * HowToGetThereUseCase, AnalyticsUseCase and GooglePlacesUseCase. Each get() resolves them in that
 * order and passes the results to newInstance, which calls the view model constructor. Factories
 * come only from create(), and newInstance can be used on its own when the three use cases are
 * already resolved.
 */
package com.bratevio.buspamplona.ui.howToGetThere;

import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.GooglePlacesUseCase;
import com.bratevio.buspamplona.usercases.HowToGetThereUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HowToGetThereViewModel_Factory implements Factory<HowToGetThereViewModel> {
  private final Provider<HowToGetThereUseCase> howToGetThereUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<GooglePlacesUseCase> googlePlacesUseCaseProvider;

  private HowToGetThereViewModel_Factory(
      Provider<HowToGetThereUseCase> howToGetThereUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<GooglePlacesUseCase> googlePlacesUseCaseProvider) {
    this.howToGetThereUseCaseProvider = howToGetThereUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.googlePlacesUseCaseProvider = googlePlacesUseCaseProvider;
  }

  @Override
  public HowToGetThereViewModel get() {
    // The argument order must match newInstance; since the three types differ, swapping two
    // providers would fail to compile rather than mix up dependencies at runtime.
    return newInstance(howToGetThereUseCaseProvider.get(), analyticsUseCaseProvider.get(), googlePlacesUseCaseProvider.get());
  }

  public static HowToGetThereViewModel_Factory create(
      Provider<HowToGetThereUseCase> howToGetThereUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<GooglePlacesUseCase> googlePlacesUseCaseProvider) {
    return new HowToGetThereViewModel_Factory(howToGetThereUseCaseProvider, analyticsUseCaseProvider, googlePlacesUseCaseProvider);
  }

  public static HowToGetThereViewModel newInstance(HowToGetThereUseCase howToGetThereUseCase,
      AnalyticsUseCase analyticsUseCase, GooglePlacesUseCase googlePlacesUseCase) {
    return new HowToGetThereViewModel(howToGetThereUseCase, analyticsUseCase, googlePlacesUseCase);
  }
}
