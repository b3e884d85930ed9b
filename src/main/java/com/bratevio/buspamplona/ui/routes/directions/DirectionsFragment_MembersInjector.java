/*
 * Fills the two adapter fields of a DirectionsFragment from Dagger providers. create stores the
 * one-way and return adapter providers, and injectMembers asks each provider for an instance and
 * hands it to the matching static setter, one-way first, then return. The static setters write the
 * fields directly, so they can also be used without an injector instance.
 */
package com.bratevio.buspamplona.ui.routes.directions;

import com.bratevio.buspamplona.ui.routes.directions.adapter.DirectionsOneWayAdapter;
import com.bratevio.buspamplona.ui.routes.directions.adapter.DirectionsReturnAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DirectionsFragment_MembersInjector implements MembersInjector<DirectionsFragment> {
  private final Provider<DirectionsOneWayAdapter> directionsOneWayAdapterProvider;

  private final Provider<DirectionsReturnAdapter> directionsReturnAdapterProvider;

  private DirectionsFragment_MembersInjector(Provider<DirectionsOneWayAdapter> directionsOneWayAdapterProvider,
      Provider<DirectionsReturnAdapter> directionsReturnAdapterProvider) {
    this.directionsOneWayAdapterProvider = directionsOneWayAdapterProvider;
    this.directionsReturnAdapterProvider = directionsReturnAdapterProvider;
  }

  @Override
  public void injectMembers(DirectionsFragment instance) {
    injectDirectionsOneWayAdapter(instance, directionsOneWayAdapterProvider.get());
    injectDirectionsReturnAdapter(instance, directionsReturnAdapterProvider.get());
  }

  public static MembersInjector<DirectionsFragment> create(
      Provider<DirectionsOneWayAdapter> directionsOneWayAdapterProvider,
      Provider<DirectionsReturnAdapter> directionsReturnAdapterProvider) {
    return new DirectionsFragment_MembersInjector(directionsOneWayAdapterProvider, directionsReturnAdapterProvider);
  }

  /**
   * Assigns the field with no null check, so a null adapter is stored as given.
   */
  public static void injectDirectionsOneWayAdapter(DirectionsFragment instance,
      DirectionsOneWayAdapter directionsOneWayAdapter) {
    instance.directionsOneWayAdapter = directionsOneWayAdapter;
  }

  /**
   * Same direct field write as the one-way setter, for the return adapter.
   */
  public static void injectDirectionsReturnAdapter(DirectionsFragment instance,
      DirectionsReturnAdapter directionsReturnAdapter) {
    instance.directionsReturnAdapter = directionsReturnAdapter;
  }
}
