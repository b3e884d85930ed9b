/*
 * Supplies PointsOfSaleAdapter instances to Dagger: create() hands back one shared factory, while
 * get() and newInstance() build a fresh adapter on every call, so no adapter is ever reused.
 */
package com.bratevio.buspamplona.ui.pointsOfSale.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PointsOfSaleAdapter_Factory implements Factory<PointsOfSaleAdapter> {
  @Override
  public PointsOfSaleAdapter get() {
    return newInstance();
  }

  public static PointsOfSaleAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PointsOfSaleAdapter newInstance() {
    return new PointsOfSaleAdapter();
  }

  // Holder class delays building the shared factory until create() first reads INSTANCE.
  private static final class InstanceHolder {
    static final PointsOfSaleAdapter_Factory INSTANCE = new PointsOfSaleAdapter_Factory();
  }
}
