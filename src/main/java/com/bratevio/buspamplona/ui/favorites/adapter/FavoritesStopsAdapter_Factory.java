/*
 * Builds FavoritesStopsAdapter instances through Dagger's Factory interface. The factory holds
 * five providers. Each get() call asks every provider for a value in constructor order (context,
 * stop list, then the three stop callbacks) and passes them to newInstance, which calls the
 * adapter constructor. The constructor is private, so create() is the only way to obtain a
 * factory. newInstance lets a caller skip the providers and pass values directly.
 */
package com.bratevio.buspamplona.ui.favorites.adapter;

import android.content.Context;

import com.bratevio.buspamplona.model.domain.FavoriteStop;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoritesStopsAdapter_Factory implements Factory<FavoritesStopsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<List<FavoriteStop>> listStopsProvider;

  /**
   * Each callback is a Kotlin (FavoriteStop) -> Unit function. The ? super wildcard also admits
   * functions declared for a supertype of FavoriteStop.
   */
  private final Provider<Function1<? super FavoriteStop, Unit>> listenerStopProvider;

  private final Provider<Function1<? super FavoriteStop, Unit>> editStopListenerProvider;

  private final Provider<Function1<? super FavoriteStop, Unit>> deleteStopListenerProvider;

  private FavoritesStopsAdapter_Factory(Provider<Context> contextProvider,
      Provider<List<FavoriteStop>> listStopsProvider,
      Provider<Function1<? super FavoriteStop, Unit>> listenerStopProvider,
      Provider<Function1<? super FavoriteStop, Unit>> editStopListenerProvider,
      Provider<Function1<? super FavoriteStop, Unit>> deleteStopListenerProvider) {
    this.contextProvider = contextProvider;

    this.listStopsProvider = listStopsProvider;

    this.listenerStopProvider = listenerStopProvider;

    this.editStopListenerProvider = editStopListenerProvider;

    this.deleteStopListenerProvider = deleteStopListenerProvider;
  }

  @Override
  public FavoritesStopsAdapter get() {
    // A new adapter is built on every call and nothing is cached here. Whether the list or the
    // callbacks are shared between adapters depends only on what the providers return.
    return newInstance(contextProvider.get(), listStopsProvider.get(), listenerStopProvider.get(), editStopListenerProvider.get(), deleteStopListenerProvider.get());
  }

  public static FavoritesStopsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<List<FavoriteStop>> listStopsProvider,
      Provider<Function1<? super FavoriteStop, Unit>> listenerStopProvider,
      Provider<Function1<? super FavoriteStop, Unit>> editStopListenerProvider,
      Provider<Function1<? super FavoriteStop, Unit>> deleteStopListenerProvider) {
    return new FavoritesStopsAdapter_Factory(contextProvider, listStopsProvider, listenerStopProvider, editStopListenerProvider, deleteStopListenerProvider);
  }

  public static FavoritesStopsAdapter newInstance(Context context, List<FavoriteStop> listStops,
      Function1<? super FavoriteStop, Unit> listenerStop,
      Function1<? super FavoriteStop, Unit> editStopListener,
      Function1<? super FavoriteStop, Unit> deleteStopListener) {
    return new FavoritesStopsAdapter(context, listStops, listenerStop, editStopListener, deleteStopListener);
  }
}
