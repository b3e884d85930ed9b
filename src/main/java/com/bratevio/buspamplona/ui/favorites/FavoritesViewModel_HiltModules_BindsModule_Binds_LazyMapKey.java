/*
 * Stores FavoritesViewModel's fully qualified name as the lazy map key for BindsModule, plus a
 * static field of that type.
 */
package com.bratevio.buspamplona.ui.favorites;

public final class FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.favorites.FavoritesViewModel";

  static FavoritesViewModel keepFieldType;
}
