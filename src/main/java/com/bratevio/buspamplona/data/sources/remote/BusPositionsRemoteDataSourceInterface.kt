/*
 * Remote source that fetches bus positions for one line identified by lineId.
 */
package com.bratevio.buspamplona.data.sources.remote

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.BusPosition

interface BusPositionsRemoteDataSourceInterface {
    suspend fun getBusPositions(lineId: String): Resource<List<BusPosition>>
}
