/*
 * Creates HomeViewModel objects for Dagger, holding one provider for each use case the view
 * model's constructor takes. Each get() pulls a value from all eight providers and passes them
 * positionally to newInstance, which calls the HomeViewModel constructor. The constructor is
 * private, so create() is the only way to wrap a set of providers into a factory.
 */
package com.bratevio.buspamplona.ui.home;

import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase;
import com.bratevio.buspamplona.usercases.AlertsCITUseCase;
import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.BannersUseCase;
import com.bratevio.buspamplona.usercases.EstimatedTimesUseCase;
import com.bratevio.buspamplona.usercases.LinesUseCase;
import com.bratevio.buspamplona.usercases.PointsOfSaleUseCase;
import com.bratevio.buspamplona.usercases.StopsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<StopsUseCase> stopsUseCaseProvider;

  private final Provider<PointsOfSaleUseCase> pointsOfSaleUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<BannersUseCase> bannersUseCaseProvider;

  private final Provider<LinesUseCase> linesUserCaseProvider;

  private final Provider<EstimatedTimesUseCase> estimatedTimesUseCaseProvider;

  private final Provider<AlertsCITUseCase> citUseCaseProvider;

  private final Provider<AlertMapIncidentUseCase> mapIncidentUseCaseProvider;

  /**
   * Only stores the providers; none is called until get(), so the use cases are resolved once per
   * view model built.
   */
  private HomeViewModel_Factory(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<PointsOfSaleUseCase> pointsOfSaleUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<BannersUseCase> bannersUseCaseProvider,
      Provider<LinesUseCase> linesUserCaseProvider,
      Provider<EstimatedTimesUseCase> estimatedTimesUseCaseProvider,
      Provider<AlertsCITUseCase> citUseCaseProvider,
      Provider<AlertMapIncidentUseCase> mapIncidentUseCaseProvider) {
    this.stopsUseCaseProvider = stopsUseCaseProvider;
    this.pointsOfSaleUseCaseProvider = pointsOfSaleUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.bannersUseCaseProvider = bannersUseCaseProvider;
    this.linesUserCaseProvider = linesUserCaseProvider;
    this.estimatedTimesUseCaseProvider = estimatedTimesUseCaseProvider;
    this.citUseCaseProvider = citUseCaseProvider;
    this.mapIncidentUseCaseProvider = mapIncidentUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // The eight values are fetched left to right in constructor order. Every parameter has a
    // distinct type, so passing two of them in swapped positions fails to compile.
    return newInstance(stopsUseCaseProvider.get(), pointsOfSaleUseCaseProvider.get(), analyticsUseCaseProvider.get(), bannersUseCaseProvider.get(), linesUserCaseProvider.get(), estimatedTimesUseCaseProvider.get(), citUseCaseProvider.get(), mapIncidentUseCaseProvider.get());
  }

  /**
   * Returns a factory that builds a separate HomeViewModel on every get() call rather than reusing
   * one.
   */
  public static HomeViewModel_Factory create(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<PointsOfSaleUseCase> pointsOfSaleUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<BannersUseCase> bannersUseCaseProvider,
      Provider<LinesUseCase> linesUserCaseProvider,
      Provider<EstimatedTimesUseCase> estimatedTimesUseCaseProvider,
      Provider<AlertsCITUseCase> citUseCaseProvider,
      Provider<AlertMapIncidentUseCase> mapIncidentUseCaseProvider) {
    return new HomeViewModel_Factory(stopsUseCaseProvider, pointsOfSaleUseCaseProvider, analyticsUseCaseProvider, bannersUseCaseProvider, linesUserCaseProvider, estimatedTimesUseCaseProvider, citUseCaseProvider, mapIncidentUseCaseProvider);
  }

  /**
   * Takes already resolved use cases, so code can build a HomeViewModel without any providers. The
   * arguments are forwarded unchanged and in the same order to the constructor.
   */
  public static HomeViewModel newInstance(StopsUseCase stopsUseCase,
      PointsOfSaleUseCase pointsOfSaleUseCase, AnalyticsUseCase analyticsUseCase,
      BannersUseCase bannersUseCase, LinesUseCase linesUserCase,
      EstimatedTimesUseCase estimatedTimesUseCase, AlertsCITUseCase citUseCase,
      AlertMapIncidentUseCase mapIncidentUseCase) {
    return new HomeViewModel(stopsUseCase, pointsOfSaleUseCase, analyticsUseCase, bannersUseCase, linesUserCase, estimatedTimesUseCase, citUseCase, mapIncidentUseCase);
  }
}
