/*
 * Exposes, for the occupancy-info screen, the app-wide action to the stop detail screen. Its one
 * method forwards its four arguments unchanged to MobileNavigationDirections and returns the
 * action object built there.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy;

import androidx.annotation.NonNull;

import com.bratevio.buspamplona.MobileNavigationDirections;
import com.bratevio.buspamplona.model.domain.Stop;

public class InfoOccupancyFragmentDirections {
  private InfoOccupancyFragmentDirections() {
  }

  @NonNull
  public static MobileNavigationDirections.ActionQRScannerFragmentToStopDetailFragment actionQRScannerFragmentToStopDetailFragment(
      @NonNull Stop Stop, @NonNull String lineSelected, @NonNull String date,
      boolean isFromHome) {
    return MobileNavigationDirections.actionQRScannerFragmentToStopDetailFragment(Stop, lineSelected, date, isFromHome);
  }
}
