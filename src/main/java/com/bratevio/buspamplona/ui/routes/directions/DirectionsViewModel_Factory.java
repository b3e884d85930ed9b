/*
 * Builds DirectionsViewModel instances for Dagger from a directions use case and an analytics use
 * case. create captures the two providers, and get resolves both on every call and passes them to
 * newInstance, which calls the constructor in that argument order.
 */
package com.bratevio.buspamplona.ui.routes.directions;

import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.DirectionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DirectionsViewModel_Factory implements Factory<DirectionsViewModel> {
  private final Provider<DirectionsUseCase> directionsUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private DirectionsViewModel_Factory(Provider<DirectionsUseCase> directionsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.directionsUseCaseProvider = directionsUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public DirectionsViewModel get() {
    return newInstance(directionsUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  public static DirectionsViewModel_Factory create(
      Provider<DirectionsUseCase> directionsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new DirectionsViewModel_Factory(directionsUseCaseProvider, analyticsUseCaseProvider);
  }

  /**
   * Lets callers build the view model directly when both use cases are already at hand.
   */
  public static DirectionsViewModel newInstance(DirectionsUseCase directionsUseCase,
      AnalyticsUseCase analyticsUseCase) {
    return new DirectionsViewModel(directionsUseCase, analyticsUseCase);
  }
}
