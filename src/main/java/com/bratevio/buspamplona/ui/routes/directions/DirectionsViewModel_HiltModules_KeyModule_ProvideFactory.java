/*
 * Dagger factory for the KeyModule entry: get and the static provide both delegate to
 * KeyModule.provide, so the value is always true. create returns one shared factory kept in a
 * nested holder class.
 */
package com.bratevio.buspamplona.ui.routes.directions;

import dagger.internal.Factory;

public final class DirectionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DirectionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DirectionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so the single factory is created
   * on the first create call.
   */
  private static final class InstanceHolder {
    static final DirectionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DirectionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
