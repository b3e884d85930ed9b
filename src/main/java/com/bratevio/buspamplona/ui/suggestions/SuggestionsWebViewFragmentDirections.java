/*
 * Builds the navigation action from this screen by handing a stop, a selected line, a date string
 * and a from-home flag unchanged to MobileNavigationDirections, adding nothing of its own.
 */
package com.bratevio.buspamplona.ui.suggestions;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.model.domain.Stop;

public class SuggestionsWebViewFragmentDirections {
  /**
   * Private so the class is used only through its static method.
   */
  private SuggestionsWebViewFragmentDirections() {
  }

  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      Stop stop, String lineSelected, String date,
      boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(stop, lineSelected, date, isFromHome);
  }
}
