/*
 * Wraps the lines DAO from the app database in suspend calls that run on the IO dispatcher and
 * turn each outcome into a Resource. Every method runs one DAO call inside try and returns Success
 * with its result. If that call throws, the method prints the stack trace and returns
 * Failure(GenericError) instead. The only state is the DAO fetched at construction, so the methods
 * can be called in any order.
 */
package com.bratevio.buspamplona.provider.local.sources

import android.content.Context
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.local.FavoritesModelError
import com.bratevio.buspamplona.data.sources.local.RoutesLocalDataInterface
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.provider.local.AppDatabase
import com.bratevio.buspamplona.provider.local.dao.LinesDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoutesLocalDataSource(
    val appContext: Context,
    appDatabase: AppDatabase
) : RoutesLocalDataInterface {

    /**
     * Fetched once from the database at construction and reused by every method.
     */
    private val linesDao: LinesDao = appDatabase.linesDao()

    /**
     * Success(true) means only that insertLines returned without throwing; it carries no count of
     * rows written.
     */
    override suspend fun saveLines(routes: List<Line>): Resource<Boolean> = withContext(Dispatchers.IO){
        try {
            linesDao.insertLines(routes)
            Resource.Success(true)
        }catch (e: Exception){
            e.printStackTrace()
            Resource.Failure(FavoritesModelError.GenericError)
        }
    }

    override suspend fun getLines(): Resource<List<Line>> {
        return withContext(Dispatchers.IO) {
            try {
                val lines = linesDao.getLines()
                Resource.Success(lines)
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Failure(FavoritesModelError.GenericError)
            }
        }
    }

    /**
     * The codes list goes to the DAO unchanged, so how empty or unknown codes match is decided by
     * its query.
     */
    override suspend fun getLinesByCode(codes: List<String>): Resource<List<Line>> = withContext(Dispatchers.IO) {
        try {
            val lines = linesDao.getLinesByCode(codes)
            Resource.Success(lines)
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Failure(FavoritesModelError.GenericError)
        }
    }

    /**
     * The ids list is handed over unchanged; matching and result order come from the DAO query.
     */
    override suspend fun getLinesByInternalId(ids: List<Int>): Resource<List<Line>> = withContext(Dispatchers.IO) {
        try {
            val lines = linesDao.getLinesByInternalId(ids)
            Resource.Success(lines)
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Failure(FavoritesModelError.GenericError)
        }
    }
}
