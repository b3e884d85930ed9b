/*
 * Gets the bus lines for a given date string by returning the lines repository's flow directly,
 * with no change to the date.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.LinesRepository
import com.bratevio.buspamplona.model.domain.Line
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LinesUseCase @Inject constructor(
    private val linesRepository: LinesRepository
) {

    suspend operator fun invoke(date: String): Flow<UIResult<List<Line>>> {
        return linesRepository.getLines(date)
    }
}
