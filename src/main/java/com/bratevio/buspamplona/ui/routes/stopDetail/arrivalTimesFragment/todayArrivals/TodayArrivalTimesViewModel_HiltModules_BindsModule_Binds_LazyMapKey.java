package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals;

/**
 * This class should only be referenced by generated code! This class contains information
 * about how to map keys to values.
 */
public final class TodayArrivalTimesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Only the declared type matters; it keeps TodayArrivalTimesViewModel tied to this key holder.
   */
  static TodayArrivalTimesViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name and the string in the KeyModule key holder.
   */
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesViewModel";
}
