/*
 * Fills the two adapter fields of a StopDetailFragment: create captures one provider per adapter,
 * and injectMembers pulls a value from each and assigns it through the static helpers,
 * stopConnectionsAdapter first, then arrivalTimesAdapter.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail;

import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.ArrivalTimesAdapter;
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.StopConnectionsAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopDetailFragment_MembersInjector implements MembersInjector<StopDetailFragment> {
  private final Provider<StopConnectionsAdapter> stopConnectionsAdapterProvider;

  private final Provider<ArrivalTimesAdapter> arrivalTimesAdapterProvider;

  private StopDetailFragment_MembersInjector(
      Provider<StopConnectionsAdapter> stopConnectionsAdapterProvider,
      Provider<ArrivalTimesAdapter> arrivalTimesAdapterProvider) {
    this.stopConnectionsAdapterProvider = stopConnectionsAdapterProvider;
    this.arrivalTimesAdapterProvider = arrivalTimesAdapterProvider;
  }

  public static MembersInjector<StopDetailFragment> create(
      Provider<StopConnectionsAdapter> stopConnectionsAdapterProvider,
      Provider<ArrivalTimesAdapter> arrivalTimesAdapterProvider) {
    return new StopDetailFragment_MembersInjector(stopConnectionsAdapterProvider, arrivalTimesAdapterProvider);
  }

  @Override
  public void injectMembers(StopDetailFragment instance) {
    injectStopConnectionsAdapter(instance, stopConnectionsAdapterProvider.get());
    injectArrivalTimesAdapter(instance, arrivalTimesAdapterProvider.get());
  }

  // Writes the field directly, which requires StopDetailFragment to declare it with at least
  // package access; the static form lets a value be set without going through a provider.
  public static void injectStopConnectionsAdapter(StopDetailFragment instance,
      StopConnectionsAdapter stopConnectionsAdapter) {
    instance.stopConnectionsAdapter = stopConnectionsAdapter;
  }

  public static void injectArrivalTimesAdapter(StopDetailFragment instance,
      ArrivalTimesAdapter arrivalTimesAdapter) {
    instance.arrivalTimesAdapter = arrivalTimesAdapter;
  }
}
