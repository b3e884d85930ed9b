/*
 * Fills a RoutesFragment's routesAdapter field from a Dagger provider. create stores the provider,
 * and injectMembers fetches one adapter from it and passes it to the static injectRoutesAdapter,
 * which assigns the field directly.
 */
package com.bratevio.buspamplona.ui.routes.routesList;

import com.bratevio.buspamplona.ui.routes.routesList.adapter.RoutesAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RoutesFragment_MembersInjector implements MembersInjector<RoutesFragment> {
  private final Provider<RoutesAdapter> routesAdapterProvider;

  private RoutesFragment_MembersInjector(Provider<RoutesAdapter> routesAdapterProvider) {
    this.routesAdapterProvider = routesAdapterProvider;
  }

  @Override
  public void injectMembers(RoutesFragment instance) {
    // Resolves the provider on each injection, so the adapter's lifetime follows the provider's
    // binding.
    injectRoutesAdapter(instance, routesAdapterProvider.get());
  }

  public static MembersInjector<RoutesFragment> create(
      Provider<RoutesAdapter> routesAdapterProvider) {
    return new RoutesFragment_MembersInjector(routesAdapterProvider);
  }

  /**
   * Writes the field directly with no null check, and can be called without an injector instance.
   */
  public static void injectRoutesAdapter(RoutesFragment instance, RoutesAdapter routesAdapter) {
    instance.routesAdapter = routesAdapter;
  }
}
