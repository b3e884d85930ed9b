/*
 * Holds HomeViewModel's fully qualified name as the string key for KeyModule's lazy class-key map
 * entry.
 */
package com.bratevio.buspamplona.ui.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.home.HomeViewModel";
}
