/*
 * Forwards the line ID and date to LinesRepository.getDirections and returns its flow of route
 * results unchanged, with no checks of its own.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.LinesRepository
import com.bratevio.buspamplona.model.domain.Routes

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class DirectionsUseCase @Inject constructor(
    private val linesRepository: LinesRepository
){
    suspend operator fun invoke(idLine: String, date: String): Flow<UIResult<Routes>> =
        linesRepository.getDirections(idLine, date)
}
