/*
 * Error type for the connections lookup; GenericError is its only case.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.DataError

sealed class ConnectionsError : DataError {
    object GenericError : ConnectionsError()
}
