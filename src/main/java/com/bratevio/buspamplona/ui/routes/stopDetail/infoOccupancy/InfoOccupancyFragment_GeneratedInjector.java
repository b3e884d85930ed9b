/*
 * Declares the single method a dependency component implements to inject members into an
 * InfoOccupancyFragment.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy;

public interface InfoOccupancyFragment_GeneratedInjector {
  void injectInfoOccupancyFragment(InfoOccupancyFragment infoOccupancyFragment);
}
