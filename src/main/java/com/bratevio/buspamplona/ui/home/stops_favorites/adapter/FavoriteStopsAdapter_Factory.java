/*
 * Creates FavoriteStopsAdapter objects for Dagger from three providers: a Context, the list of
 * FavoriteStop items and a callback that receives a FavoriteStop. Each get() pulls one value from
 * every provider in that order and forwards them to newInstance, which calls the adapter
 * constructor. The constructor is private, so factories come only from create().
 */
package com.bratevio.buspamplona.ui.home.stops_favorites.adapter;

import android.content.Context;

import com.bratevio.buspamplona.model.domain.FavoriteStop;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoriteStopsAdapter_Factory implements Factory<FavoriteStopsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<List<FavoriteStop>> listFavoriteStopsProvider;

  private final Provider<Function1<? super FavoriteStop, Unit>> listenerStopProvider;

  private FavoriteStopsAdapter_Factory(Provider<Context> contextProvider,
      Provider<List<FavoriteStop>> listFavoriteStopsProvider,
      Provider<Function1<? super FavoriteStop, Unit>> listenerStopProvider) {
    this.contextProvider = contextProvider;
    this.listFavoriteStopsProvider = listFavoriteStopsProvider;
    this.listenerStopProvider = listenerStopProvider;
  }

  @Override
  public FavoriteStopsAdapter get() {
    // Nothing is cached, so each call receives whatever list and listener the providers return at
    // that moment and builds a new adapter.
    return newInstance(contextProvider.get(), listFavoriteStopsProvider.get(), listenerStopProvider.get());
  }

  public static FavoriteStopsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<List<FavoriteStop>> listFavoriteStopsProvider,
      Provider<Function1<? super FavoriteStop, Unit>> listenerStopProvider) {
    return new FavoriteStopsAdapter_Factory(contextProvider, listFavoriteStopsProvider, listenerStopProvider);
  }

  public static FavoriteStopsAdapter newInstance(Context context,
      List<FavoriteStop> listFavoriteStops, Function1<? super FavoriteStop, Unit> listenerStop) {
    return new FavoriteStopsAdapter(context, listFavoriteStops, listenerStop);
  }
}
