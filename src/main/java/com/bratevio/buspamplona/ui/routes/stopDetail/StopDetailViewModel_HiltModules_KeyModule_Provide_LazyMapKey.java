package com.bratevio.buspamplona.ui.routes.stopDetail;

/**
 * This class should only be referenced by generated code! This class contains information
 * about how to map keys to values.
 */
public final class StopDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Only the declared type of this field matters: it ties StopDetailViewModel to this holder so
   * the class is kept alongside the name string below.
   */
  static StopDetailViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of StopDetailViewModel exactly. The map is keyed by this
   * string rather than the Class, so moving or renaming the class without changing it breaks the
   * lookup.
   */
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.stopDetail.StopDetailViewModel";
}
