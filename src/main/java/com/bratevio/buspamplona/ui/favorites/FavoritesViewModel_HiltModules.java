/*
 * Registers FavoritesViewModel with Hilt's ViewModel map through two nested modules keyed by the
 * same lazy class key. BindsModule maps the key to the FavoritesViewModel binding, while KeyModule
 * adds that key to the key set.
 */
package com.bratevio.buspamplona.ui.favorites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesViewModel_HiltModules {
  private FavoritesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FavoritesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; only the key's presence in the set is used.
      return true;
    }
  }
}
