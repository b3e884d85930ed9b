/*
 * Dagger factory for DirectionsOneWayAdapter, which needs no dependencies: get calls newInstance,
 * which builds a new adapter each time, while create always returns the same factory.
 */
package com.bratevio.buspamplona.ui.routes.directions.adapter;

import dagger.internal.Factory;

public final class DirectionsOneWayAdapter_Factory implements Factory<DirectionsOneWayAdapter> {
  @Override
  public DirectionsOneWayAdapter get() {
    return newInstance();
  }

  public static DirectionsOneWayAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DirectionsOneWayAdapter newInstance() {
    return new DirectionsOneWayAdapter();
  }

  /**
   * Initialized when create is first called.
   */
  private static final class InstanceHolder {
    static final DirectionsOneWayAdapter_Factory INSTANCE = new DirectionsOneWayAdapter_Factory();
  }
}
