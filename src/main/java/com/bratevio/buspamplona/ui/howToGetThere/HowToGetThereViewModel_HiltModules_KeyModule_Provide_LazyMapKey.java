/*
 * Holds KeyModule's lazy map key as a class-name string, plus a field typed
 * HowToGetThereViewModel.
 */
package com.bratevio.buspamplona.ui.howToGetThere;

public final class HowToGetThereViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.howToGetThere.HowToGetThereViewModel";

  static HowToGetThereViewModel keepFieldType;
}
