/*
 * Builds ArrivalTimesAdapter instances from a Context provider: create wraps the provider, and get
 * pulls a Context and hands it to newInstance, which calls the constructor.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArrivalTimesAdapter_Factory implements Factory<ArrivalTimesAdapter> {
  private final Provider<Context> contextProvider;

  private ArrivalTimesAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ArrivalTimesAdapter get() {
    // Nothing is cached here, so every get call constructs a separate adapter.
    return newInstance(contextProvider.get());
  }

  public static ArrivalTimesAdapter_Factory create(Provider<Context> contextProvider) {
    return new ArrivalTimesAdapter_Factory(contextProvider);
  }

  public static ArrivalTimesAdapter newInstance(Context context) {
    return new ArrivalTimesAdapter(context);
  }
}
