/*
 * Declares one hook, injectPointsOfSaleFragment, for supplying a PointsOfSaleFragment's
 * dependencies.
 */
package com.bratevio.buspamplona.ui.pointsOfSale;

public interface PointsOfSaleFragment_GeneratedInjector {
  void injectPointsOfSaleFragment(PointsOfSaleFragment pointsOfSaleFragment);
}
