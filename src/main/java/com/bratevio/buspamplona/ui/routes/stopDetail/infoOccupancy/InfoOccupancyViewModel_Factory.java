/*
 * Builds InfoOccupancyViewModel instances for Dagger. create stores a GetOccupationsUseCase
 * provider, and each get() resolves a use case from it and hands it to newInstance, which calls
 * the view model's constructor.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy;

import com.bratevio.buspamplona.usercases.GetOccupationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InfoOccupancyViewModel_Factory implements Factory<InfoOccupancyViewModel> {
  private final Provider<GetOccupationsUseCase> occupationsUseCaseProvider;

  private InfoOccupancyViewModel_Factory(
      Provider<GetOccupationsUseCase> occupationsUseCaseProvider) {
    this.occupationsUseCaseProvider = occupationsUseCaseProvider;
  }

  @Override
  public InfoOccupancyViewModel get() {
    return newInstance(occupationsUseCaseProvider.get());
  }

  public static InfoOccupancyViewModel_Factory create(
      Provider<GetOccupationsUseCase> occupationsUseCaseProvider) {
    return new InfoOccupancyViewModel_Factory(occupationsUseCaseProvider);
  }

  /**
   * Because it is static, a caller that already holds a use case can build the view model without
   * creating a factory.
   */
  public static InfoOccupancyViewModel newInstance(GetOccupationsUseCase occupationsUseCase) {
    return new InfoOccupancyViewModel(occupationsUseCase);
  }
}
