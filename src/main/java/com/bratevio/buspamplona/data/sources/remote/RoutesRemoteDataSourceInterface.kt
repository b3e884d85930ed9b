/*
 * Remote source for timetable data: theoretical and estimated arrivals at a stop, the lines valid
 * on a date, a line's routes, a trajectory, and occupancy for an expedition. Dates, codes and ids
 * are all passed as strings.
 */
package com.bratevio.buspamplona.data.sources.remote

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse
import com.bratevio.buspamplona.model.domain.InfoOccupancyModel
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.Routes
import com.bratevio.buspamplona.model.domain.TheoreticalTimesResponse

interface RoutesRemoteDataSourceInterface{
    suspend fun getTheoreticalArrival(stopCode: String, dateFrom: String, dateUntil: String): Resource<List<TheoreticalTimesResponse>>
    suspend fun getEstimatedArrival(stopId: String, date: String): Resource<List<EstimatedArrivalResponse>>
    suspend fun getLines(date: String): Resource<List<Line>>
    suspend fun getRoutes(idLine: String, date: String): Resource<Routes>
    /**
     * Returns the trajectory as a raw String, while the other calls here return domain types.
     */
    suspend fun getTrajectory(idLine: String, idTrajectory: String): Resource<String>
    suspend fun getOccupations(lineCode: String, expeditionCode: String, dateFrom: String, dateUntil: String): Resource<List<InfoOccupancyModel>>
}
