/*
 * Remote source that fetches the stop list, wrapped in a Resource.
 */
package com.bratevio.buspamplona.data.sources.remote

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.Stop

interface StopsRemoteDataSourceInterface {
    suspend fun getStops(): Resource<List<Stop>>
}
