/*
 * Builds the navigation actions reachable from the points-of-sale screen. One takes no arguments
 * and wraps a single resource id, leading to the home fragment; the other is the shared
 * stop-detail action forwarded to MobileNavigationDirections. The private constructor leaves only
 * static factories.
 */
package com.bratevio.buspamplona.ui.pointsOfSale;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.model.domain.Stop;

public class PointsOfSaleFragmentDirections {
  private PointsOfSaleFragmentDirections() {
  }

  public static NavDirections actionPointsOfSaleFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_pointsOfSaleFragment_to_HomeFragment);
  }

  /**
   * Passes the arguments unchanged to MobileNavigationDirections.
   */
  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
          Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }
}
