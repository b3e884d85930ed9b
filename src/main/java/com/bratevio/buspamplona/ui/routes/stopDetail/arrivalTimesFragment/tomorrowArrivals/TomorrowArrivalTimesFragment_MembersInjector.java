/*
 * Fills the two adapter fields of a TomorrowArrivalTimesFragment through Dagger's MembersInjector
 * contract. create stores one Provider per adapter, and injectMembers pulls an instance from each
 * and hands it to a static setter. Each setter writes the fragment field directly, so those fields
 * must be visible from this package rather than private.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals;

import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.ArrivalTimesAdapter;
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.StopConnectionsAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TomorrowArrivalTimesFragment_MembersInjector implements MembersInjector<TomorrowArrivalTimesFragment> {
  // get() is called on each provider once per injectMembers call, so whether fragments share an
  // adapter depends on how that binding is scoped.
  private final Provider<StopConnectionsAdapter> stopConnectionsAdapterProvider;

  private final Provider<ArrivalTimesAdapter> arrivalTimesAdapterProvider;

  private TomorrowArrivalTimesFragment_MembersInjector(
      Provider<StopConnectionsAdapter> stopConnectionsAdapterProvider,
      Provider<ArrivalTimesAdapter> arrivalTimesAdapterProvider) {
    this.stopConnectionsAdapterProvider = stopConnectionsAdapterProvider;
    this.arrivalTimesAdapterProvider = arrivalTimesAdapterProvider;
  }

  public static MembersInjector<TomorrowArrivalTimesFragment> create(
      Provider<StopConnectionsAdapter> stopConnectionsAdapterProvider,
      Provider<ArrivalTimesAdapter> arrivalTimesAdapterProvider) {
    return new TomorrowArrivalTimesFragment_MembersInjector(stopConnectionsAdapterProvider, arrivalTimesAdapterProvider);
  }

  // Sets the stop-connections adapter before the arrival-times adapter, and overwrites both fields
  // if run again on the same fragment.
  @Override
  public void injectMembers(TomorrowArrivalTimesFragment instance) {
    injectStopConnectionsAdapter(instance, stopConnectionsAdapterProvider.get());
    injectArrivalTimesAdapter(instance, arrivalTimesAdapterProvider.get());
  }

  // Public and static so a caller can set this one field on an existing fragment without an
  // injector; a null argument is written as is.
  public static void injectStopConnectionsAdapter(TomorrowArrivalTimesFragment instance,
      StopConnectionsAdapter stopConnectionsAdapter) {
    instance.stopConnectionsAdapter = stopConnectionsAdapter;
  }

  public static void injectArrivalTimesAdapter(TomorrowArrivalTimesFragment instance,
      ArrivalTimesAdapter arrivalTimesAdapter) {
    instance.arrivalTimesAdapter = arrivalTimesAdapter;
  }
}
