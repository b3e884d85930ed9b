/*
 * Exposes the navigation action to StopDetailFragment from this screen by delegating to the shared
 * MobileNavigationDirections action, passing the stop, selected line, date and isFromHome flag
 * through unchanged.
 */
package com.bratevio.buspamplona.ui.howToGetThere;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.model.domain.Stop;

public class HowToGetThereFragmentDirections {
  private HowToGetThereFragmentDirections() {
  }

  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }
}
