/*
 * Builds RoutesAdapter instances for Dagger: create wraps a Context provider, and each get call
 * asks that provider for a Context and passes it to newInstance.
 */
package com.bratevio.buspamplona.ui.routes.routesList.adapter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoutesAdapter_Factory implements Factory<RoutesAdapter> {
  private final Provider<Context> contextProvider;

  private RoutesAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoutesAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static RoutesAdapter_Factory create(Provider<Context> contextProvider) {
    return new RoutesAdapter_Factory(contextProvider);
  }

  // Constructs the adapter directly from a Context, so callers that already hold one can skip the
  // provider.
  public static RoutesAdapter newInstance(Context context) {
    return new RoutesAdapter(context);
  }
}
