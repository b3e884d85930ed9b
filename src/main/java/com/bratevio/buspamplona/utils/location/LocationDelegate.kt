/*
 * Callbacks for reporting a found last location and a successful location request.
 */
package com.bratevio.buspamplona.utils.location

import android.location.Location

interface LocationDelegate {

    fun lastLocationFound(location: Location)

    fun successLocationRequest()

}
