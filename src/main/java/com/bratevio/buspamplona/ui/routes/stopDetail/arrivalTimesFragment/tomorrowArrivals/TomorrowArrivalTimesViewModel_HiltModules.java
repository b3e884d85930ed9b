/*
 * Registers TomorrowArrivalTimesViewModel with Hilt's view-model lookup through two modules.
 * BindsModule places the view model into the ViewModel map qualified by @HiltViewModelMap, keyed
 * lazily by class. KeyModule adds the same class key to the matching key set. The two entries
 * share one key.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TomorrowArrivalTimesViewModel_HiltModules {
  /**
   * Only holds the two nested modules and is never instantiated.
   */
  private TomorrowArrivalTimesViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // An abstract @Binds method adds no construction logic of its own. Dagger reuses the view
    // model's constructor binding and exposes it under the ViewModel type.
    @Binds
    @IntoMap
    @LazyClassKey(
        TomorrowArrivalTimesViewModel.class
    )
    @HiltViewModelMap
    @SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
    })
    public abstract ViewModel binds(TomorrowArrivalTimesViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        TomorrowArrivalTimesViewModel.class
    )
    @HiltViewModelMap.KeySet
    @SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
    })
    public static boolean provide() {
      // The key carries the meaning of this entry; the value is a constant true.
      return true;
    }
  }
}
