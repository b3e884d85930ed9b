/*
 * Wraps the stop repository for listing all stops and for reading, saving and deleting favourite
 * stops. Each method returns the repository's flow unchanged.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.StopRepository
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.Stop
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class StopsUseCase @Inject constructor(
    private val stopsRepository: StopRepository
) {
    suspend fun getFavoriteStops(): Flow<UIResult<List<FavoriteStop>>> {
        return stopsRepository.getFavoritesStops()
    }

    /**
     * The Boolean in the result comes from the repository, and this class does not check it.
     */
    suspend fun saveFavoriteStop(stop: FavoriteStop):Flow<UIResult<Boolean>>{
        return stopsRepository.saveFavoritesStops(stop)
    }

    /**
     * Forwards to the repository's deletedFavoritesStops with the same stop object that the save
     * path uses.
     */
    suspend fun deleteFavoriteStop(stop: FavoriteStop):Flow<UIResult<Boolean>>{
        return stopsRepository.deletedFavoritesStops(stop)
    }

    suspend fun getStops(): Flow<UIResult<List<Stop>>> {
        return stopsRepository.getStops()
    }
}
