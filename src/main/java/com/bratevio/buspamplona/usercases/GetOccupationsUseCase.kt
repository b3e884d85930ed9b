/*
 * Gets occupancy data for one line and expedition over a date range by handing the request to the
 * lines repository and returning its flow unchanged.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.LinesRepository
import com.bratevio.buspamplona.model.domain.InfoOccupancyModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetOccupationsUseCase @Inject constructor(
    private val routesRepository: LinesRepository
) {
    suspend fun getOccupations(
        lineCode: String,
        expeditionCode: String,
        dateFrom: String,
        dateUntil: String
    ): Flow<UIResult<List<InfoOccupancyModel>>> {
        // The dates are passed through as given. Unlike EstimatedTimesUseCase, nothing here parses
        // or reformats them.
        return routesRepository.getOccupations(
            lineCode = lineCode,
            expeditionCode = expeditionCode,
            dateFrom = dateFrom,
            dateUntil = dateUntil
        )
    }
}
