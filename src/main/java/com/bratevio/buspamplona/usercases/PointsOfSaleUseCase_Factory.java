/*
 * Supplies PointsOfSaleUseCase to Dagger: create keeps a PointsOfSaleRepository provider, and get
 * resolves it on every call and hands it to newInstance.
 */
package com.bratevio.buspamplona.usercases;

import com.bratevio.buspamplona.data.repositories.PointsOfSaleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointsOfSaleUseCase_Factory implements Factory<PointsOfSaleUseCase> {
  private final Provider<PointsOfSaleRepository> pointsOfSaleRepositoryProvider;

  private PointsOfSaleUseCase_Factory(
      Provider<PointsOfSaleRepository> pointsOfSaleRepositoryProvider) {
    this.pointsOfSaleRepositoryProvider = pointsOfSaleRepositoryProvider;
  }

  @Override
  public PointsOfSaleUseCase get() {
    // The repository is resolved on each call, so a new use case comes back every time.
    return newInstance(pointsOfSaleRepositoryProvider.get());
  }

  public static PointsOfSaleUseCase_Factory create(
      Provider<PointsOfSaleRepository> pointsOfSaleRepositoryProvider) {
    return new PointsOfSaleUseCase_Factory(pointsOfSaleRepositoryProvider);
  }

  public static PointsOfSaleUseCase newInstance(
      PointsOfSaleRepository pointsOfSaleRepository) {
    return new PointsOfSaleUseCase(pointsOfSaleRepository);
  }
}
