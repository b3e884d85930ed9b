/*
 * Navigation helper for the alerts screen offering only the shared QR-scanner-to-stop-detail
 * action. The method passes its four arguments unchanged to MobileNavigationDirections and returns
 * that action. The private constructor means the class is only used through its static method.
 */
package com.bratevio.buspamplona.ui.alerts;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.model.domain.Stop;

public class AlertsFragmentDirections {

  private AlertsFragmentDirections() {
  }

  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      Stop Stop, String lineSelected, String date, boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }
}
