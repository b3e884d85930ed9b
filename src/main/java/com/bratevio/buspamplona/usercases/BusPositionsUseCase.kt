/*
 * Passes the line ID to BusPositionsRepository and returns its flow of position lists unchanged,
 * adding no filtering, mapping or error handling.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.BusPositionsRepository
import com.bratevio.buspamplona.model.domain.BusPosition

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class BusPositionsUseCase @Inject constructor(
    private val busPositionsRepository: BusPositionsRepository
) {
    suspend operator fun invoke(lineId: String): Flow<UIResult<List<BusPosition>>> =
        busPositionsRepository.getBusPositions(lineId)
}
