/*
 * Exposes KeyModule's constant true entry as a Dagger Factory. get() and the static provide() both
 * delegate to KeyModule.provide(), and create() hands out one shared instance.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TomorrowArrivalTimesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TomorrowArrivalTimesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TomorrowArrivalTimesViewModel_HiltModules.KeyModule.provide();
  }

  // Defers creating the shared factory until create() first runs; class initialization makes that
  // happen once.
  private static final class InstanceHolder {
    static final TomorrowArrivalTimesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TomorrowArrivalTimesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
