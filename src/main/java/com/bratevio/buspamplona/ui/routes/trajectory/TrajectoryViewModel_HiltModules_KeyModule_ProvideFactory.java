/*
 * Dagger factory for the KeyModule key-set entry, supplying true on every call.
 */
package com.bratevio.buspamplona.ui.routes.trajectory;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TrajectoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean from provide to fit the Factory interface.
    return provide();
  }

  public static TrajectoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which the holder class creates only when it is first used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrajectoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TrajectoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrajectoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
