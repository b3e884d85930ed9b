package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals;

/**
 * This class should only be referenced by generated code! This class contains information
 * about how to map keys to values.
 */
public final class TodayArrivalTimesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Only the declared type matters; it keeps TodayArrivalTimesViewModel tied to this key holder.
   */
  static TodayArrivalTimesViewModel keepFieldType;

  /**
   * Must stay identical to the BindsModule key string, or the two map entries stop matching.
   */
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesViewModel";
}
