/*
 * Creates LinesFavoriteStopsAdapter objects for Dagger from a Context provider, a provider of
 * Connections lists and a provider of a no-argument click callback. get() resolves all three on
 * each call and passes them to newInstance, so every call builds a new adapter. create() wraps the
 * providers because the constructor is private.
 */
package com.bratevio.buspamplona.ui.home.stops_favorites.adapter;

import android.content.Context;

import com.bratevio.buspamplona.model.domain.Connections;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinesFavoriteStopsAdapter_Factory implements Factory<LinesFavoriteStopsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<List<Connections>> linesProvider;

  private final Provider<Function0<Unit>> listenerClickProvider;

  private LinesFavoriteStopsAdapter_Factory(Provider<Context> contextProvider,
      Provider<List<Connections>> linesProvider,
      Provider<Function0<Unit>> listenerClickProvider) {
    this.contextProvider = contextProvider;
    this.linesProvider = linesProvider;
    this.listenerClickProvider = listenerClickProvider;
  }

  @Override
  public LinesFavoriteStopsAdapter get() {
    // The callback is a Function0, so unlike FavoriteStopsAdapter's listener it is invoked without
    // any item argument.
    return newInstance(contextProvider.get(), linesProvider.get(), listenerClickProvider.get());
  }

  public static LinesFavoriteStopsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<List<Connections>> linesProvider,
      Provider<Function0<Unit>> listenerClickProvider) {
    return new LinesFavoriteStopsAdapter_Factory(contextProvider, linesProvider, listenerClickProvider);
  }

  public static LinesFavoriteStopsAdapter newInstance(Context context, List<Connections> lines,
      Function0<Unit> listenerClick) {
    return new LinesFavoriteStopsAdapter(context, lines, listenerClick);
  }
}
