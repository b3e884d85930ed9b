/*
 * Registers HowToGetThereViewModel with Hilt's view-model lookup through two Dagger modules
 * sharing one lazy class key. KeyModule adds a true marker to the key set so the class is listed,
 * and BindsModule maps the same key to the HowToGetThereViewModel instance typed as ViewModel.
 */
package com.bratevio.buspamplona.ui.howToGetThere;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HowToGetThereViewModel_HiltModules {
  private HowToGetThereViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HowToGetThereViewModel.class)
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
    @LazyClassKey(HowToGetThereViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HowToGetThereViewModel vm);
  }
}
