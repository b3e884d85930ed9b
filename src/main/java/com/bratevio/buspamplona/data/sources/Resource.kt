/*
 * Holds either a successful value of type T or a DataError on failure.
 */
package com.bratevio.buspamplona.data.sources

import com.bratevio.buspamplona.data.DataError

sealed class Resource<T> {
    class Success<T>(val data: T) : Resource<T>()
    class Failure<T>(val serverError: DataError) : Resource<T>()
}
