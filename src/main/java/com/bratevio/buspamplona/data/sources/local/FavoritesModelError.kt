/*
 * Favorites data errors, typed as DataError so Resource.Failure can carry them.
 */
package com.bratevio.buspamplona.data.sources.local

import com.bratevio.buspamplona.data.DataError

sealed class FavoritesModelError : DataError {
    object GenericError : FavoritesModelError()
}
