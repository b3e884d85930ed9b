/*
 * Same key name and field as the BindsModule key holder, used for KeyModule's entry.
 */
package com.bratevio.buspamplona.ui;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.MainViewModel";

  static MainViewModel keepFieldType;
}
