/*
 * Registers PointsOfSaleViewModel in Hilt's view model map in two parts. BindsModule maps the
 * class key to the view model itself, and KeyModule adds the same key to the key set with a true
 * marker.
 */
package com.bratevio.buspamplona.ui.pointsOfSale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PointsOfSaleViewModel_HiltModules {
  private PointsOfSaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PointsOfSaleViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PointsOfSaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PointsOfSaleViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value serves only as a presence marker for the key.
      return true;
    }
  }
}
