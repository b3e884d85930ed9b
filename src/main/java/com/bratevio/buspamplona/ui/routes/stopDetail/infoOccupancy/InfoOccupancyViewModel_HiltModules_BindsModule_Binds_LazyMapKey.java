/*
 * Holds, as a string, the lazy class key naming InfoOccupancyViewModel for the BindsModule map
 * entry.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy;

public final class InfoOccupancyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static InfoOccupancyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.InfoOccupancyViewModel";
}
