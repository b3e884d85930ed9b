/*
 * Wraps the lines repository's trajectory lookup as an injectable use case; invoking it returns
 * the repository's flow for the given line and trajectory ids unchanged.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.LinesRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class TrajectoryUseCase @Inject constructor(
    private val linesRepository: LinesRepository
) {

    suspend operator fun invoke(idLine: String, idTrajectory: String): Flow<UIResult<String>> =
        linesRepository.getTrajectory(idLine = idLine, idTrajectory = idTrajectory)
}
