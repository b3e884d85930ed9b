/*
 * Holds the lazy class key string for RoutesViewModel as used by KeyModule.provide, plus a field
 * declared with that type.
 */
package com.bratevio.buspamplona.ui.routes.routesList;

public final class RoutesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.routesList.RoutesViewModel";

  static RoutesViewModel keepFieldType = null;
}
