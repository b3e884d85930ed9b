/*
 * Serves stops and favorite stops from two DAOs taken from the app database, running every call on
 * the IO dispatcher and wrapping its result in a Resource. Each method makes a single DAO call
 * inside try and returns Success. If that call throws, the method returns Failure with
 * GenericError and does not pass the exception on. Favorites are written as copies whose
 * isFavoriteStop flag is set by the operation, so the flag the DAO receives never comes from the
 * caller. The two DAOs share no state here, and the methods have no required call order.
 */
package com.bratevio.buspamplona.provider.local.sources

import android.content.Context
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.local.FavoritesModelError
import com.bratevio.buspamplona.data.sources.local.StopsLocalDataInterface
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.local.AppDatabase
import com.bratevio.buspamplona.provider.local.dao.FavoritesStopsDao
import com.bratevio.buspamplona.provider.local.dao.StopsDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopsLocalDataSource(
    val appContext: Context,
    appDatabase: AppDatabase
) : StopsLocalDataInterface {

    /**
     * Both DAOs come from the same AppDatabase instance at construction and are kept for the
     * object's lifetime.
     */
    private val favoriteStopsDAO: FavoritesStopsDao = appDatabase.favoriteStopsDao()
    private val stopsDAO: StopsDao = appDatabase.stopsDao()

    /**
     * withContext moves the DAO read onto the IO dispatcher, so a caller on the main thread
     * suspends here rather than blocking.
     */
    override suspend fun getStops(): Resource<List<Stop>> = withContext(Dispatchers.IO) {
        try {
            val stops = stopsDAO.getStops()
            Resource.Success(stops)
        }catch (e: Exception){
            Resource.Failure(FavoritesModelError.GenericError)
        }
    }

    /**
     * Success(true) only says insertStops returned without throwing; nothing about how many rows
     * were written is checked.
     */
    override suspend fun saveStops(stops: List<Stop>): Resource<Boolean> = withContext(Dispatchers.IO) {
        try {
            stopsDAO.insertStops(stops)
            Resource.Success(true)
        }catch (e: Exception){
            Resource.Failure(FavoritesModelError.GenericError)
        }

    }

    /**
     * Returns exactly what the DAO query yields; no filtering on isFavoriteStop is done here.
     */
    override suspend fun getFavoriteStops(): Resource<List<FavoriteStop>> = withContext(Dispatchers.IO) {
        try {
            val favoriteStops = favoriteStopsDAO.getFavoriteStops()
            Resource.Success(favoriteStops)
        }catch (e: Exception){
            Resource.Failure(FavoritesModelError.GenericError)
        }
    }

    override suspend fun saveFavoriteStop(favoriteStop: FavoriteStop): Resource<Boolean> = withContext(Dispatchers.IO) {
        try {
            // The stored copy always has isFavoriteStop = true, whatever the caller passed. The
            // caller's own instance keeps its flag.
            favoriteStopsDAO.insert(favoriteStop.copy(isFavoriteStop = true))
            Resource.Success(true)
        }catch (e: Exception){
            Resource.Failure(FavoritesModelError.GenericError)
        }
    }

    /**
     * Success(true) is returned whenever delete does not throw; no row count or existing match is
     * checked here.
     */
    override suspend fun deleteFavoriteStop(favoriteStop: FavoriteStop): Resource<Boolean> = withContext(Dispatchers.IO) {
        try {
            // The copy handed to delete has isFavoriteStop = false. The caller's instance is left as
            // it was.
            favoriteStopsDAO.delete(favoriteStop.copy(isFavoriteStop = false))
            Resource.Success(true)
        }catch (e: Exception){
            Resource.Failure(FavoritesModelError.GenericError)
        }
    }

    /**
     * The id list is passed through unchanged, so matching and result order are left to the DAO
     * query.
     */
    override suspend fun getStopsById(stopIds: List<Int>): Resource<List<Stop>> = withContext(Dispatchers.IO) {
        try {
            val stops = stopsDAO.getStopsById(stopIds)
            Resource.Success(stops)
        } catch (e: Exception) {
            Resource.Failure(FavoritesModelError.GenericError)
        }
    }

}
