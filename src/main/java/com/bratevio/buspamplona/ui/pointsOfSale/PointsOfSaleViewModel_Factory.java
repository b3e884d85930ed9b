/*
 * Builds PointsOfSaleViewModel instances from two Providers, one for the points-of-sale use case
 * and one for analytics. create stores both, and each get fetches one value from each provider and
 * passes them to newInstance, which calls the constructor.
 */
package com.bratevio.buspamplona.ui.pointsOfSale;

import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.PointsOfSaleUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointsOfSaleViewModel_Factory implements Factory<PointsOfSaleViewModel> {
  private final Provider<PointsOfSaleUseCase> pointsOfSaleUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private PointsOfSaleViewModel_Factory(Provider<PointsOfSaleUseCase> pointsOfSaleUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.pointsOfSaleUseCaseProvider = pointsOfSaleUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public PointsOfSaleViewModel get() {
    // The argument order must match the constructor: the points-of-sale use case first, analytics
    // second. Each call yields a new view model.
    return newInstance(pointsOfSaleUseCaseProvider.get(), analyticsUseCaseProvider.get());
  }

  public static PointsOfSaleViewModel_Factory create(
      Provider<PointsOfSaleUseCase> pointsOfSaleUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new PointsOfSaleViewModel_Factory(pointsOfSaleUseCaseProvider, analyticsUseCaseProvider);
  }

  /**
   * Callable directly when both use cases are already built.
   */
  public static PointsOfSaleViewModel newInstance(PointsOfSaleUseCase pointsOfSaleUseCase,
      AnalyticsUseCase analyticsUseCase) {
    return new PointsOfSaleViewModel(pointsOfSaleUseCase, analyticsUseCase);
  }
}
