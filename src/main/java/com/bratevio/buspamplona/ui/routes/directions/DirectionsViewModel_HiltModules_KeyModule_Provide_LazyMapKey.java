/*
 * Holds the lazy class key string for DirectionsViewModel as used by KeyModule.provide, plus a
 * field declared with that type.
 */
package com.bratevio.buspamplona.ui.routes.directions;

public final class DirectionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.directions.DirectionsViewModel";

  static DirectionsViewModel keepFieldType = null;
}
