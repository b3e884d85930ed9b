/*
 * Holds the StopSearchViewModel class name as the string key for the binds map entry.
 */
package com.bratevio.buspamplona.ui.stop_seach;

public final class StopSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.stop_seach.StopSearchViewModel";

  static StopSearchViewModel keepFieldType;
}
