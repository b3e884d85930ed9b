/*
 * Supplies the key-set entry for StopSearchViewModel: get returns the true value from
 * KeyModule.provide.
 */
package com.bratevio.buspamplona.ui.stop_seach;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StopSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the single instance lazily on first use, so every create call
    // returns the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StopSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StopSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StopSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
