/*
 * Declares the entry point that fills a RoutesFragment's injected fields.
 */
package com.bratevio.buspamplona.ui.routes.routesList;

public interface RoutesFragment_GeneratedInjector {
  void injectRoutesFragment(RoutesFragment routesFragment);
}
