/*
 * Supplies StopConnectionsAdapter objects to Dagger from a Context provider: create stores the
 * provider, get reads one Context from it, and newInstance passes that Context to the constructor.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StopConnectionsAdapter_Factory implements Factory<StopConnectionsAdapter> {
  private final Provider<Context> contextProvider;

  private StopConnectionsAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StopConnectionsAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static StopConnectionsAdapter_Factory create(Provider<Context> contextProvider) {
    return new StopConnectionsAdapter_Factory(contextProvider);
  }

  /**
   * Static, so code that already holds a Context can build the adapter without a factory.
   */
  public static StopConnectionsAdapter newInstance(Context context) {
    return new StopConnectionsAdapter(context);
  }
}
