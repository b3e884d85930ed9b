package com.bratevio.buspamplona.ui.routes.trajectory;

final public class TrajectoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

  // Never assigned; only keeps a reference to the view model type.
  static TrajectoryViewModel keepFieldType;

  /**
   * The class name serves as the map key without loading the class.
   */
  public static String lazyClassKeyName = "com.bratevio.buspamplona.ui.routes.trajectory.TrajectoryViewModel";
}
