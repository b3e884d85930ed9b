package com.bratevio.buspamplona.provider.remote.sources

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.BusPositionsRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.BusPosition
import com.bratevio.buspamplona.provider.remote.VillavesaService

class BusPositionsRemoteDataSource(private val remoteClient: VillavesaService) :
    BusPositionsRemoteDataSourceInterface {
    override suspend fun getBusPositions(lineId: String): Resource<List<BusPosition>> =
        // An empty list (no bus on the line) is a success.
        remoteClient.getBusPositions(lineId).awaitResource { it }
}
