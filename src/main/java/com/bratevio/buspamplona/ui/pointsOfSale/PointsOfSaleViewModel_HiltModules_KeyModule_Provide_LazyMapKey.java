/*
 * Holds the class-name string that serves as PointsOfSaleViewModel's lazy map key in KeyModule's
 * marker entry.
 */
package com.bratevio.buspamplona.ui.pointsOfSale;

public final class PointsOfSaleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PointsOfSaleViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.bratevio.buspamplona.ui.pointsOfSale.PointsOfSaleViewModel";
}
