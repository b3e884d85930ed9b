/*
 * Supplies LinesFavoritesStopsAdapter objects through Dagger's Factory interface. On each get() it
 * reads a context, a list of Connections and a click callback from three providers and hands them
 * to newInstance, which calls the adapter constructor.
 */
package com.bratevio.buspamplona.ui.favorites.adapter;

import android.content.Context;

import com.bratevio.buspamplona.model.domain.Connections;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinesFavoritesStopsAdapter_Factory implements Factory<LinesFavoritesStopsAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<List<Connections>> linesProvider;

  /**
   * Function0<Unit> is Kotlin's () -> Unit, so the click callback is invoked with no arguments.
   */
  private final Provider<Function0<Unit>> listenerClickProvider;

  private LinesFavoritesStopsAdapter_Factory(Provider<Context> contextProvider,
      Provider<List<Connections>> linesProvider,
      Provider<Function0<Unit>> listenerClickProvider) {
    this.contextProvider = contextProvider;
    this.linesProvider = linesProvider;
    this.listenerClickProvider = listenerClickProvider;
  }

  @Override
  public LinesFavoritesStopsAdapter get() {
    // Providers are read in constructor-parameter order, and each call yields a fresh adapter.
    return newInstance(contextProvider.get(), linesProvider.get(), listenerClickProvider.get());
  }

  public static LinesFavoritesStopsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<List<Connections>> linesProvider,
      Provider<Function0<Unit>> listenerClickProvider) {
    return new LinesFavoritesStopsAdapter_Factory(contextProvider, linesProvider, listenerClickProvider);
  }

  public static LinesFavoritesStopsAdapter newInstance(Context context, List<Connections> lines,
      Function0<Unit> listenerClick) {
    return new LinesFavoritesStopsAdapter(context, lines, listenerClick);
  }
}
