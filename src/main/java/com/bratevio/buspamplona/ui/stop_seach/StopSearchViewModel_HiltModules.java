/*
 * Registers StopSearchViewModel with Hilt's view model map. KeyModule puts true under the class
 * key into the key set, and BindsModule binds the concrete view model as a ViewModel under the
 * same class key, so both map entries share one key.
 */
package com.bratevio.buspamplona.ui.stop_seach;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StopSearchViewModel_HiltModules {
  private StopSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StopSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StopSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StopSearchViewModel viewModel);
  }
}
