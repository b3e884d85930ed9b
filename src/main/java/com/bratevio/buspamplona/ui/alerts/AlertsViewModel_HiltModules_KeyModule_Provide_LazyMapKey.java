/*
 * Stores the same AlertsViewModel key name for KeyModule's entry, plus a static field of that
 * type.
 */
package com.bratevio.buspamplona.ui.alerts;

public final class AlertsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.alerts.AlertsViewModel";

  static AlertsViewModel keepFieldType;
}
