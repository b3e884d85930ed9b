/*
 * Holds the string form of the BindsModule map key, the view model's fully qualified name, so the
 * key is matched by name rather than by a loaded class.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TomorrowArrivalTimesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Never assigned; its declared type ties the view model class to this key holder.
  static TomorrowArrivalTimesViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals.TomorrowArrivalTimesViewModel";
}
