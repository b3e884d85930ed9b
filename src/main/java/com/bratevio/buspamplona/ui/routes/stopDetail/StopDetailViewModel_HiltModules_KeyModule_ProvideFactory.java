/*
 * Exposes KeyModule.provide as a Boolean factory; create returns one shared instance and get
 * simply forwards to provide.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StopDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StopDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StopDetailViewModel_HiltModules.KeyModule.provide();
  }

  // Holder class: INSTANCE is built when create first touches this class, with its one-time
  // initialization guaranteed by JVM class loading rules.
  private static final class InstanceHolder {
    static final StopDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StopDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
