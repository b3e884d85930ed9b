/*
 * Fills the two adapter fields of a TodayArrivalTimesFragment. create stores one provider per
 * adapter, and injectMembers asks each provider for an adapter and writes it into the fragment
 * through the static setters. The setters assign the fragment's fields directly, so those fields
 * must be visible from this package rather than private.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals;

import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.ArrivalTimesAdapter;
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.StopConnectionsAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TodayArrivalTimesFragment_MembersInjector implements MembersInjector<TodayArrivalTimesFragment> {
  private final Provider<StopConnectionsAdapter> stopConnectionsAdapterProvider;

  private final Provider<ArrivalTimesAdapter> arrivalTimesAdapterProvider;

  private TodayArrivalTimesFragment_MembersInjector(
      Provider<StopConnectionsAdapter> stopConnectionsAdapterProvider,
      Provider<ArrivalTimesAdapter> arrivalTimesAdapterProvider) {
    this.stopConnectionsAdapterProvider = stopConnectionsAdapterProvider;
    this.arrivalTimesAdapterProvider = arrivalTimesAdapterProvider;
  }

  public static MembersInjector<TodayArrivalTimesFragment> create(
      Provider<StopConnectionsAdapter> stopConnectionsAdapterProvider,
      Provider<ArrivalTimesAdapter> arrivalTimesAdapterProvider) {
    return new TodayArrivalTimesFragment_MembersInjector(stopConnectionsAdapterProvider, arrivalTimesAdapterProvider);
  }

  @Override
  public void injectMembers(TodayArrivalTimesFragment instance) {
    // The connections adapter is set first, then the arrival-times one; calling injectMembers
    // again asks both providers anew and overwrites the fields.
    injectStopConnectionsAdapter(instance, stopConnectionsAdapterProvider.get());
    injectArrivalTimesAdapter(instance, arrivalTimesAdapterProvider.get());
  }

  /**
   * Public and static, so code that already holds an adapter can set the field without a provider.
   */
  public static void injectStopConnectionsAdapter(TodayArrivalTimesFragment instance,
      StopConnectionsAdapter stopConnectionsAdapter) {
    instance.stopConnectionsAdapter = stopConnectionsAdapter;
  }

  public static void injectArrivalTimesAdapter(TodayArrivalTimesFragment instance,
      ArrivalTimesAdapter arrivalTimesAdapter) {
    instance.arrivalTimesAdapter = arrivalTimesAdapter;
  }
}
