/*
 * Declares the single method through which a component injects dependencies into a
 * DirectionsFragment.
 */
package com.bratevio.buspamplona.ui.routes.directions;

public interface DirectionsFragment_GeneratedInjector {
  void injectDirectionsFragment(DirectionsFragment directionsFragment);
}
