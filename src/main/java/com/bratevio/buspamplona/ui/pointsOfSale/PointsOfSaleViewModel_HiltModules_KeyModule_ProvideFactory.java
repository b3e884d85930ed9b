/*
 * Exposes KeyModule's true marker as a Factory of Boolean; get and provide both delegate to
 * KeyModule.provide.
 */
package com.bratevio.buspamplona.ui.pointsOfSale;

import dagger.internal.Factory;

public final class PointsOfSaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointsOfSaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointsOfSaleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single instance lazily, so create returns the same factory every
   * time.
   */
  private static final class InstanceHolder {
    static final PointsOfSaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointsOfSaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
