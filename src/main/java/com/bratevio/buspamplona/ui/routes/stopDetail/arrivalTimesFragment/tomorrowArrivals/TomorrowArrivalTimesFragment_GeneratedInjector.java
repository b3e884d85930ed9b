/*
 * Declares the single method a dependency component implements to inject members into a
 * TomorrowArrivalTimesFragment.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals;

public interface TomorrowArrivalTimesFragment_GeneratedInjector {
  void injectTomorrowArrivalTimesFragment(
      TomorrowArrivalTimesFragment tomorrowArrivalTimesFragment);
}
