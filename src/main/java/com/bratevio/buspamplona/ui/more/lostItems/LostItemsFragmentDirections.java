/*
 * Offers, from the lost-items screen, the shared action to the stop-detail screen by delegating to
 * MobileNavigationDirections.
 */
package com.bratevio.buspamplona.ui.more.lostItems;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.model.domain.Stop;

public class LostItemsFragmentDirections {
  private LostItemsFragmentDirections() {
  }

  /**
   * The arguments are forwarded unchanged, and no checks are made on them here.
   */
  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
          Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }
}
