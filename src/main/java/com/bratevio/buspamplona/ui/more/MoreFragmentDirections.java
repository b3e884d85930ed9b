/*
 * Builds the navigation actions reachable from the More screen. Three of them take no arguments
 * and each wraps one resource id in an ActionOnlyNavDirections; the fourth, to stop detail,
 * forwards to MobileNavigationDirections. The private constructor leaves only static factories.
 */
package com.bratevio.buspamplona.ui.more;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.model.domain.Stop;

public class MoreFragmentDirections {
  private MoreFragmentDirections() {
  }

  public static NavDirections actionMoreFragmentToPointsOfSaleFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_pointsOfSaleFragment);
  }

  public static NavDirections actionMoreFragmentToLostItemFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_lostItemFragment);
  }

  public static NavDirections actionMoreFragmentNavigationToSuggestionsWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragmentNavigation_to_suggestionsWebViewFragment);
  }

  /**
   * Passes all four arguments unchanged to the shared MobileNavigationDirections builder, so that
   * builder's argument rules apply here too.
   */
  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
          Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }
}
