/*
 * Exposes KeyModule.provide as a Factory of Boolean. get and the static provide both return
 * KeyModule's constant true, and create hands out one shared instance.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals;

import dagger.internal.Factory;

public final class TodayArrivalTimesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TodayArrivalTimesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TodayArrivalTimesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the single instance until create first touches it.
   */
  private static final class InstanceHolder {
    static final TodayArrivalTimesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodayArrivalTimesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
