/*
 * Holds the fully qualified name of DirectionsViewModel as the string form of the lazy class key
 * used by BindsModule.binds, plus a field declared with that type.
 */
package com.bratevio.buspamplona.ui.routes.directions;

public final class DirectionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.directions.DirectionsViewModel";

  static DirectionsViewModel keepFieldType = null;
}
