package com.bratevio.buspamplona.ui.alerts;

/**
 # Dagger2 (HILT) specific files
 */
public interface AlertsFragment_GeneratedInjector {
  /**
   * Hilt calls this to set the injected fields of alertsFragment.
   */
  void injectAlertsFragment(AlertsFragment alertsFragment);
}
