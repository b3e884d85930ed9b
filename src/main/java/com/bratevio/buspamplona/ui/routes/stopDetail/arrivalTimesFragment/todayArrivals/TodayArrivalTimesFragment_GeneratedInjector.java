/*
 * Declares the single method through which a TodayArrivalTimesFragment receives its injected
 * fields.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals;

public interface TodayArrivalTimesFragment_GeneratedInjector {
  void injectTodayArrivalTimesFragment(TodayArrivalTimesFragment todayArrivalTimesFragment);
}
