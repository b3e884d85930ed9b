/*
 * Declares one method that injects dependencies into a given HomeFragment.
 */
package com.bratevio.buspamplona.ui.home;

// Injector for com.bratevio.buspamplona.ui.home.HomeFragment
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
