/*
 * Creates InfoOccupancyAdapter objects for Dagger from an Android Context. create stores a Context
 * provider, and each get() resolves a Context and passes it to newInstance, which calls the
 * adapter's constructor.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.adapter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InfoOccupancyAdapter_Factory implements Factory<InfoOccupancyAdapter> {
  private final Provider<Context> contextProvider;

  private InfoOccupancyAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InfoOccupancyAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static InfoOccupancyAdapter_Factory create(Provider<Context> contextProvider) {
    return new InfoOccupancyAdapter_Factory(contextProvider);
  }

  public static InfoOccupancyAdapter newInstance(Context context) {
    return new InfoOccupancyAdapter(context);
  }
}
