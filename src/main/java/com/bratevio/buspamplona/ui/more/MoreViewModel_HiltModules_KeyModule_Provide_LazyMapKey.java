/*
 * Holds the class-name string that serves as MoreViewModel's lazy map key in KeyModule.
 */
package com.bratevio.buspamplona.ui.more;

public final class MoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MoreViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.more.MoreViewModel";
}
