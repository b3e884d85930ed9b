/*
 * Registers DirectionsViewModel in Hilt's view-model map under a lazy class key. KeyModule adds
 * the class to the key set, and BindsModule maps the same key to the DirectionsViewModel binding
 * as a ViewModel.
 */
package com.bratevio.buspamplona.ui.routes.directions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DirectionsViewModel_HiltModules {
  private DirectionsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(DirectionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks the key as present in the key set; true carries no other meaning.
      return true;
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(DirectionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DirectionsViewModel vm);

    private BindsModule() {
    }
  }
}
