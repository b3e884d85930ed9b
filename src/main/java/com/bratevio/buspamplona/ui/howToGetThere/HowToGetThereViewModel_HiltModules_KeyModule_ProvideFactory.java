/*
 * Exposes KeyModule's marker binding as a Dagger factory: get() boxes the boolean returned by
 * KeyModule.provide().
 */
package com.bratevio.buspamplona.ui.howToGetThere;

import dagger.internal.Factory;

public final class HowToGetThereViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, which the nested holder class creates on first access.
   */
  public static HowToGetThereViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HowToGetThereViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HowToGetThereViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HowToGetThereViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
