package com.bratevio.buspamplona.ui;

/**
 # Dagger2 (HILT) specific files
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Hilt calls this to set the injected fields of mainActivity.
   */
  void injectMainActivity(MainActivity mainActivity);
}
