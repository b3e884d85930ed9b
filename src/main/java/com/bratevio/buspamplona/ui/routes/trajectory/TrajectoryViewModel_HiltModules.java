/*
 * Registers the trajectory view model with Hilt's view model support. BindsModule puts it into the
 * map of view models keyed by class. KeyModule adds the same class key to the key set that marks
 * it as a Hilt view model.
 */
package com.bratevio.buspamplona.ui.routes.trajectory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrajectoryViewModel_HiltModules {
  private TrajectoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrajectoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TrajectoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrajectoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value itself is not used; only the key's presence in the set matters.
      return true;
    }
  }
}
