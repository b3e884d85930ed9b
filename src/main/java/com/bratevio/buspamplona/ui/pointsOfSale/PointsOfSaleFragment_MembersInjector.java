/*
 * Fills the pointsOfSaleAdapter field of a PointsOfSaleFragment from a Provider captured at
 * construction. create wraps the provider, and injectMembers fetches one adapter per call and
 * hands it to the static setter, which can also be called directly with an adapter already built.
 */
package com.bratevio.buspamplona.ui.pointsOfSale;

import com.bratevio.buspamplona.ui.pointsOfSale.adapter.PointsOfSaleAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PointsOfSaleFragment_MembersInjector implements MembersInjector<PointsOfSaleFragment> {
  private final Provider<PointsOfSaleAdapter> pointsOfSaleAdapterProvider;

  private PointsOfSaleFragment_MembersInjector(
      Provider<PointsOfSaleAdapter> pointsOfSaleAdapterProvider) {
    this.pointsOfSaleAdapterProvider = pointsOfSaleAdapterProvider;
  }

  public static MembersInjector<PointsOfSaleFragment> create(
      Provider<PointsOfSaleAdapter> pointsOfSaleAdapterProvider) {
    return new PointsOfSaleFragment_MembersInjector(pointsOfSaleAdapterProvider);
  }

  @Override
  public void injectMembers(PointsOfSaleFragment instance) {
    // Calls get afresh for each injection, so reuse of one adapter across fragments depends on the
    // provider's scope.
    injectPointsOfSaleAdapter(instance, pointsOfSaleAdapterProvider.get());
  }

  public static void injectPointsOfSaleAdapter(PointsOfSaleFragment instance,
      PointsOfSaleAdapter pointsOfSaleAdapter) {
    instance.pointsOfSaleAdapter = pointsOfSaleAdapter;
  }
}
