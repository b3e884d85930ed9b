/*
 * Callback that reports a stop's new favorite state.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail

interface UpdateStopMarkerListener {
        fun onFavoriteStopClicked(isFavorite: Boolean)
}
