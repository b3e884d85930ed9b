/*
 * Hilt entry point through which the trajectory fragment receives its injected fields.
 */
package com.bratevio.buspamplona.ui.routes.trajectory;

public interface TrajectoryFragment_GeneratedInjector {
  void injectTrajectoryFragment(TrajectoryFragment trajectoryFragment);
}
