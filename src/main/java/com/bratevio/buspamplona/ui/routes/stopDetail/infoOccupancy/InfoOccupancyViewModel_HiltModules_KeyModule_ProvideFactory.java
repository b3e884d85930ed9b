/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance,
 * built lazily by the nested holder class, and get delegates to the static provide, which returns
 * KeyModule's value.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy;

import dagger.internal.Factory;

public final class InfoOccupancyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InfoOccupancyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InfoOccupancyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InfoOccupancyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InfoOccupancyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
