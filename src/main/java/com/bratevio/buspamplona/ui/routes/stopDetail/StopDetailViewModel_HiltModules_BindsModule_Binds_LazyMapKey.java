/*
 * Holds the class name string used as the lazy map key for StopDetailViewModel.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail;

public final class StopDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.stopDetail.StopDetailViewModel"; 

  static StopDetailViewModel keepFieldType;
}
