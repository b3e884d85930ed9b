/*
 * Place search errors, typed as DataError so Resource.Failure can carry them.
 */
package com.bratevio.buspamplona.data.sources.remote

import com.bratevio.buspamplona.data.DataError

sealed class GetGooglePlacesError : DataError {
    object GenericError : GetGooglePlacesError()
}
