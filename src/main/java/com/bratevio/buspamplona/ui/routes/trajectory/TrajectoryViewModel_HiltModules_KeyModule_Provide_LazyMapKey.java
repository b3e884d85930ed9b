package com.bratevio.buspamplona.ui.routes.trajectory;

final public class TrajectoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

  // Never assigned; only keeps a reference to the view model type.
  static TrajectoryViewModel keepFieldType;

  /**
   * Must equal the BindsModule key name so both maps use the same key.
   */
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.trajectory.TrajectoryViewModel";
}
