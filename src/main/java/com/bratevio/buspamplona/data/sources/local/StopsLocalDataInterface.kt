/*
 * Local store for stops and favorite stops: stops are saved and read as lists or by id, while
 * favorites are added, listed and removed one at a time, all wrapped in Resource.
 */
package com.bratevio.buspamplona.data.sources.local

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.Stop

interface StopsLocalDataInterface {
    suspend fun getStops(): Resource<List<Stop>>
    suspend fun saveStops(stops: List<Stop>): Resource<Boolean>
    suspend fun saveFavoriteStop(favoriteStop: FavoriteStop): Resource<Boolean>
    suspend fun getFavoriteStops(): Resource<List<FavoriteStop>>
    suspend fun deleteFavoriteStop(favoriteStop: FavoriteStop): Resource<Boolean>
    suspend fun getStopsById(stopIds: List<Int>): Resource<List<Stop>>
}
