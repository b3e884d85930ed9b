/*
 * Holds the StopSearchViewModel class name as the string key for the key-set map entry.
 */
package com.bratevio.buspamplona.ui.stop_seach;

public final class StopSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.stop_seach.StopSearchViewModel";

  static StopSearchViewModel keepFieldType;
}
