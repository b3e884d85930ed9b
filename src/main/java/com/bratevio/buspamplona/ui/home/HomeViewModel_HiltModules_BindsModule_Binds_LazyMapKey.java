/*
 * Holds HomeViewModel's fully qualified name as the string key for BindsModule's lazy class-key
 * map entry.
 */
package com.bratevio.buspamplona.ui.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.home.HomeViewModel";
}
