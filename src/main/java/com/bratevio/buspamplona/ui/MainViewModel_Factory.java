/*
 * Builds MainViewModel instances for Dagger from four use cases, each reached through its own
 * Provider. Callers get a factory only through create(), because the constructor is private. Each
 * get() asks all four providers for a value and passes the results to newInstance(). newInstance()
 * is the plain constructor call and can be used without any providers. The factory caches nothing,
 * so whether repeated get() calls share use cases depends on how each Provider is scoped.
 */
package com.bratevio.buspamplona.ui;

import com.bratevio.buspamplona.usercases.AlertsUseCase;
import com.bratevio.buspamplona.usercases.AnalyticsUseCase;
import com.bratevio.buspamplona.usercases.PopupMessagesUseCase;
import com.bratevio.buspamplona.usercases.StopsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<StopsUseCase> stopsUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<AlertsUseCase> alertsUseCaseProvider;

  private final Provider<PopupMessagesUseCase> popupMessagesUseCaseProvider;

  private MainViewModel_Factory(Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<AlertsUseCase> alertsUseCaseProvider,
      Provider<PopupMessagesUseCase> popupMessagesUseCaseProvider) {
    this.stopsUseCaseProvider = stopsUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.alertsUseCaseProvider = alertsUseCaseProvider;
    this.popupMessagesUseCaseProvider = popupMessagesUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are called left to right, in the constructor's parameter order. If any provider
    // throws, no MainViewModel is created and later providers are not called.
    return newInstance(stopsUseCaseProvider.get(), analyticsUseCaseProvider.get(), alertsUseCaseProvider.get(), popupMessagesUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<StopsUseCase> stopsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<AlertsUseCase> alertsUseCaseProvider,
      Provider<PopupMessagesUseCase> popupMessagesUseCaseProvider) {
    return new MainViewModel_Factory(stopsUseCaseProvider, analyticsUseCaseProvider, alertsUseCaseProvider, popupMessagesUseCaseProvider);
  }

  public static MainViewModel newInstance(StopsUseCase stopsUseCase,
      AnalyticsUseCase analyticsUseCase, AlertsUseCase alertsUseCase,
      PopupMessagesUseCase popupMessagesUseCase) {
    return new MainViewModel(stopsUseCase, analyticsUseCase, alertsUseCase, popupMessagesUseCase);
  }
}
