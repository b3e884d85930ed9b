/*
 * Dialog callback bound to one point of sale: confirming opens that location through the
 * fragment's openGoogleMaps extension, and screen-view events are ignored.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.model.domain.PointOfSale
import com.bratevio.buspamplona.ui.custom_views.PointsOfSaleDialog

import unnamed.openGoogleMaps

class PointOfSaleListener(
    private val fragment: HomeFragment,
    private val pointOfSale: PointOfSale
) : PointsOfSaleDialog.PointOfSaleDialogListener {
    override fun doAction() {
        fragment.openGoogleMaps(pointOfSale)
    }

    override fun onScreenViewed() {
    }
}
