/*
 * Registers InfoOccupancyViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule maps the view model's class key to the instance, typed as ViewModel. KeyModule adds
 * the same class key, with the value true, to the boolean map marked HiltViewModelMap.KeySet.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InfoOccupancyViewModel_HiltModules {
  private InfoOccupancyViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(InfoOccupancyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InfoOccupancyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(InfoOccupancyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
