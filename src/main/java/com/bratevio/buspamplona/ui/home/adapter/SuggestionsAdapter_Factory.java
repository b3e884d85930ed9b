/*
 * Builds SuggestionsAdapter instances for Dagger: the factory holds two providers, and each get()
 * call pulls a data list and a click listener from them and hands both to newInstance. The
 * constructor is private, so factories come only from create().
 */
package com.bratevio.buspamplona.ui.home.adapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SuggestionsAdapter_Factory implements Factory<SuggestionsAdapter> {
  private final Provider<List<?>> dataProvider;

  private final Provider<Function1<? super Object, Unit>> listenerProvider;

  private SuggestionsAdapter_Factory(Provider<List<?>> dataProvider,
      Provider<Function1<? super Object, Unit>> listenerProvider) {
    this.dataProvider = dataProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public SuggestionsAdapter get() {
    return newInstance(dataProvider.get(), listenerProvider.get());
  }

  public static SuggestionsAdapter_Factory create(Provider<List<?>> dataProvider,
      Provider<Function1<? super Object, Unit>> listenerProvider) {
    return new SuggestionsAdapter_Factory(dataProvider, listenerProvider);
  }

  public static SuggestionsAdapter newInstance(List<?> data, Function1<? super Object, Unit> listener) {
    // The raw Function1 cast drops the wildcard so the listener fits the adapter constructor's
    // parameter; because generics are erased, nothing is checked at runtime.
    return new SuggestionsAdapter(data, (Function1) listener);
  }
}
