/*
 * Registers StopDetailViewModel with Hilt's view model support: BindsModule binds the view model
 * into the view model map, and KeyModule adds its class key to the key set.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StopDetailViewModel_HiltModules {
  private StopDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StopDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StopDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StopDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no data; the entry's presence under the class key is what marks the view
      // model as registered.
      return true;
    }
  }
}
