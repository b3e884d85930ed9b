/*
 * Dagger factory for DirectionsReturnAdapter, which needs no dependencies: get calls newInstance,
 * which builds a new adapter each time, while create always returns the same factory.
 */
package com.bratevio.buspamplona.ui.routes.directions.adapter;

import dagger.internal.Factory;

public final class DirectionsReturnAdapter_Factory implements Factory<DirectionsReturnAdapter> {
  @Override
  public DirectionsReturnAdapter get() {
    return newInstance();
  }

  public static DirectionsReturnAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsReturnAdapter newInstance() {
    return new DirectionsReturnAdapter();
  }

  /**
   * Initialized when create is first called.
   */
  private static final class InstanceHolder {
    static final DirectionsReturnAdapter_Factory INSTANCE = new DirectionsReturnAdapter_Factory();
  }
}
