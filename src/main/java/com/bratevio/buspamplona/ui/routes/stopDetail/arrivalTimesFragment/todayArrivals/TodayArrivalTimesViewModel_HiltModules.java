/*
 * Registers TodayArrivalTimesViewModel with Hilt's view model map. BindsModule exposes the
 * concrete class as a ViewModel entry keyed by its class, and KeyModule adds the same class key to
 * the key set with the value true.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * This class should only be referenced by generated code! This class aggregates Hilt approved
 * modules together.
 */
public final class TodayArrivalTimesViewModel_HiltModules {
  private TodayArrivalTimesViewModel_HiltModules() { }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() { }

    /**
     * The method has no body; being abstract, it tells Dagger to use the existing
     * TodayArrivalTimesViewModel binding as the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TodayArrivalTimesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TodayArrivalTimesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoMap
    @LazyClassKey(TodayArrivalTimesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
