/*
 * Supplies an InfoOccupancyFragment with its InfoOccupancyAdapter through Dagger member injection.
 * create wraps an adapter provider. injectMembers pulls one adapter from that provider on each
 * call and passes it to the static setter, which writes the fragment's infoOccupancyAdapter field
 * directly.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy;

import com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.adapter.InfoOccupancyAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InfoOccupancyFragment_MembersInjector implements MembersInjector<InfoOccupancyFragment> {
  private final Provider<InfoOccupancyAdapter> infoOccupancyAdapterProvider;

  private InfoOccupancyFragment_MembersInjector(
      Provider<InfoOccupancyAdapter> infoOccupancyAdapterProvider) {
    this.infoOccupancyAdapterProvider = infoOccupancyAdapterProvider;
  }

  public static MembersInjector<InfoOccupancyFragment> create(
      Provider<InfoOccupancyAdapter> infoOccupancyAdapterProvider) {
    return new InfoOccupancyFragment_MembersInjector(infoOccupancyAdapterProvider);
  }

  @Override
  public void injectMembers(InfoOccupancyFragment instance) {
    // get() runs once per injection, so whether several fragments share one adapter depends on how
    // the provider is scoped.
    injectInfoOccupancyAdapter(instance, infoOccupancyAdapterProvider.get());
  }

  public static void injectInfoOccupancyAdapter(InfoOccupancyFragment instance,
      InfoOccupancyAdapter infoOccupancyAdapter) {
    instance.infoOccupancyAdapter = infoOccupancyAdapter;
  }
}
