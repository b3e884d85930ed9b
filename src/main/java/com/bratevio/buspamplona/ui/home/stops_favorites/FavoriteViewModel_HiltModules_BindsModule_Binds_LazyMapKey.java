/*
 * Holds BindsModule's lazy map key as a class-name string, plus a field typed FavoriteViewModel.
 */
package com.bratevio.buspamplona.ui.home.stops_favorites;

public final class FavoriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.home.stops_favorites.FavoriteViewModel";

  static FavoriteViewModel keepFieldType;
}
