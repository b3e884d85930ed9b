/*
 * Turns the results of a remote and a local route data source into UIResult values for callers.
 * Some methods return one result directly, while others wrap a single remote call in a
 * callbackFlow that emits once and then stays open until the collector cancels. Only getLines
 * writes to the local source, storing each fetched line with its server position. getLocalLines
 * and getConnectionsList then read those stored lines back.
 */
package com.bratevio.buspamplona.data.repositories

import android.content.Context
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.local.RoutesLocalDataInterface
import com.bratevio.buspamplona.data.sources.remote.RoutesRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse
import com.bratevio.buspamplona.model.domain.InfoOccupancyModel
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.Routes
import com.bratevio.buspamplona.model.domain.TheoreticalTimesResponse
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LinesRepository(
    val appContext: Context,
    private val remoteDataSource: RoutesRemoteDataSourceInterface,
    private val localDataSource: RoutesLocalDataInterface,
) {

    /**
     * The remote request runs when the flow is collected. On success the lines are saved locally
     * before they are emitted, and on failure nothing is stored.
     */
    suspend fun getLines(date: String): Flow<UIResult<List<Line>>> = callbackFlow {
        when (val result = remoteDataSource.getLines(date)) {
            is Resource.Success -> {
                // keep the server order on each line before storing them locally
                val lines = result.data.mapIndexed { index, line ->
                    line.order = index
                    line
                }
                localDataSource.saveLines(lines)
                trySend(UIResult.Success(lines))
            }
            is Resource.Failure -> {
                trySend(UIResult.Failure(result.serverError))
            }
        }

        // callbackFlow throws if its block ends without awaitClose, so this keeps the flow open
        // after its single emission until the collector stops.
        awaitClose {
            cancel()
        }
    }

    /**
     * Unlike getLines, this flow only passes the remote result through and stores nothing locally.
     */
    suspend fun getDirections(idLine: String, date: String): Flow<UIResult<Routes>> = callbackFlow {
        when (val result = remoteDataSource.getRoutes(idLine, date)) {
            is Resource.Success -> {
                trySend(UIResult.Success(result.data))
            }
            is Resource.Failure -> {
                trySend(UIResult.Failure(result.serverError))
            }
        }
        awaitClose {
            cancel()
        }
    }

    /**
     * Reads only what an earlier getLines success saved, and does not call the remote source.
     */
    suspend fun getLocalLines(): UIResult<List<Line>> {
        return when (val result = localDataSource.getLines()) {
            is Resource.Success -> {
                UIResult.Success(result.data)
            }
            is Resource.Failure -> {
                UIResult.Failure(result.serverError)
            }
        }
    }

    suspend fun getConnectionsList(lineIdsList: List<Int>): UIResult<List<Connections>> {
        val lines = when (val result = localDataSource.getLines()) {
            is Resource.Success -> {
                (result.data?.filter { it.ID_LINEA in lineIdsList } ?: emptyList())
            }
            is Resource.Failure -> {
                // to simplify treatment of failure case, return success with an empty list
                emptyList()
            }
        }

        val connections = lines.map {
            // order carries the server position stored by getLines, so connections can be sorted
            // the same way as the line list.
            Connections(it.ID_LINEA.toString(), it.COD_LINEA_WEB, it.COD_LINEA, it.COLOR, it.FORMA, true, it.order)
        }

        return UIResult.Success(connections)
    }

    /**
     * Emits the remote trajectory as a single String on success, or the server error on failure.
     */
    suspend fun getTrajectory(idLine: String, idTrajectory: String): Flow<UIResult<String>> = callbackFlow {
        when (val result = remoteDataSource.getTrajectory(idLine, idTrajectory)) {
            is Resource.Success -> {
                trySend(UIResult.Success(result.data))
            }
            is Resource.Failure -> {
                trySend(UIResult.Failure(result.serverError))
            }
        }
        awaitClose {
            cancel()
        }
    }

    /**
     * Suspends until the remote answer arrives and returns it directly, with no flow.
     */
    suspend fun getTheoreticalArrival(stopCode: String, dateFrom: String, dateUntil: String): UIResult<List<TheoreticalTimesResponse>> {
        return when (val result = remoteDataSource.getTheoreticalArrival(stopCode, dateFrom, dateUntil)) {
            is Resource.Success -> {
                UIResult.Success(result.data)
            }
            is Resource.Failure -> {
                UIResult.Failure(result.serverError)
            }
        }
    }

    /**
     * Uses the same one-emission callbackFlow pattern as getDirections.
     */
    suspend fun getOccupations(lineCode: String, expeditionCode: String, dateFrom: String, dateUntil: String): Flow<UIResult<List<InfoOccupancyModel>>> = callbackFlow {
        when (val result = remoteDataSource.getOccupations(lineCode, expeditionCode, dateFrom, dateUntil)) {
            is Resource.Success -> {
                trySend(UIResult.Success(result.data))
            }
            is Resource.Failure -> {
                trySend(UIResult.Failure(result.serverError))
            }
        }
        awaitClose {
            cancel()
        }
    }

    /**
     * Uses the same direct-return pattern as getTheoreticalArrival.
     */
    suspend fun getEstimatedArrival(stopId: String, date: String): UIResult<List<EstimatedArrivalResponse>> {
        return when (val result = remoteDataSource.getEstimatedArrival(stopId, date)) {
            is Resource.Success -> {
                UIResult.Success(result.data)
            }
            is Resource.Failure -> {
                UIResult.Failure(result.serverError)
            }
        }
    }
}
