/*
 * Provides bus stop data to callers, combining a remote source with a local store that also keeps
 * the favourite stops. Most methods wrap a single data-source call in a callbackFlow that sends
 * one UIResult and then stays open until the collector cancels it, so collectors should not wait
 * for completion. getStops is the only path that writes the full stop list locally, and
 * getConcessionsList reads that local copy.
 */
package com.bratevio.buspamplona.data.repositories

import android.content.Context
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.StopsRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.Concesiones
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.local.sources.StopsLocalDataSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class StopRepository(
    val appContext: Context,
    private val remoteDataSource: StopsRemoteDataSourceInterface,
    private val localDataSource: StopsLocalDataSource
) {

    suspend fun getStops(): Flow<UIResult<List<Stop>>> {
        return callbackFlow {
            // A successful remote result is stored locally before it is sent, so later local reads
            // see the fresh list. Null data skips the save but is still sent as a success.
            when (val response = remoteDataSource.getStops()) {
                is Resource.Success -> {
                    response.data?.let { localDataSource.saveStops(response.data) }
                    trySend(UIResult.Success(response.data))
                }

                is Resource.Failure -> {
                    trySend(UIResult.Failure(response.serverError))
                }
            }
            // Keeps the channel open after the single send, so the flow ends only when the
            // collector cancels it.
            awaitClose { cancel() }
        }
    }

    suspend fun getConcessionsList(stopCode: String): UIResult<List<Concesiones>> {
        // This reads only the local store, so it returns nothing useful until stops have been
        // saved.
        return when (val dbResponse = localDataSource.getStops()) {
            is Resource.Success -> {
                // stopCode is converted with toInt for each stop, so a non-numeric code throws
                // NumberFormatException. For example, "123" matches every stop whose COD_PARADA is
                // 123.
                val stop = dbResponse.data?.filter { it.COD_PARADA == stopCode.toInt() }
                if (stop.isNullOrEmpty()) {
                    UIResult.Success(emptyList())
                } else {
                    // Concessions from all matching stops are merged into one list, and a stop
                    // with null CONCESIONES adds none.
                    val concessions = stop.flatMap { it.CONCESIONES ?: emptyList() }
                    UIResult.Success(concessions)
                }
            }

            is Resource.Failure -> UIResult.Failure(dbResponse.serverError)
        }
    }

    suspend fun getFavoritesStops(): Flow<UIResult<List<FavoriteStop>>> = callbackFlow {
        when (val response = localDataSource.getFavoriteStops()) {
            is Resource.Success -> {
                trySend(UIResult.Success(response.data))
            }

            is Resource.Failure -> {
                trySend(UIResult.Failure(response.serverError))
            }
        }

        awaitClose { cancel() }
    }

    suspend fun saveFavoritesStops(favoriteStop: FavoriteStop): Flow<UIResult<Boolean>> =
        callbackFlow {
            when (localDataSource.saveFavoriteStop(favoriteStop)) {
                is Resource.Success -> {
                    trySend(UIResult.Success(true))
                }

                else -> {
                    trySend(UIResult.Success(false))
                }
            }

            awaitClose { cancel() }
        }

    suspend fun deletedFavoritesStops(favoriteStop: FavoriteStop): Flow<UIResult<Boolean>> =
        callbackFlow {
            when (localDataSource.deleteFavoriteStop(favoriteStop)) {
                is Resource.Success -> {
                    trySend(UIResult.Success(true))
                }

                else -> {
                    trySend(UIResult.Success(false))
                }
            }

            awaitClose { cancel() }
        }

    suspend fun getStopsById(stopIds: List<Int>): Flow<UIResult<List<Stop>>> = callbackFlow {
        when (val response = localDataSource.getStopsById(stopIds)) {
            is Resource.Success -> {
                trySend(UIResult.Success(response.data))
            }

            is Resource.Failure -> {
                trySend(UIResult.Failure(response.serverError))
            }
        }

        awaitClose { cancel() }
    }
}
