/*
 * Fetches a stop's concessions, reduces them to line IDs, and sends the lines repository's
 * connections result for those IDs as the flow's one value.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.LinesRepository
import com.bratevio.buspamplona.data.repositories.StopRepository
import com.bratevio.buspamplona.model.domain.Connections

import javax.inject.Inject

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ConnectionsUseCase @Inject constructor(
    private val routesRepository: LinesRepository,
    private val stopRepository: StopRepository
) {
    suspend fun getConnections(stopCode: String): Flow<UIResult<List<Connections>>> = callbackFlow {
        try {
            trySend(routesRepository.getConnectionsList(stopRepository.getConcessionsList(stopCode).let { result ->
                when(result) {
                    is UIResult.Success -> {
                        result.data.map { it.ID_LINEA }
                    }

                    else -> {
                        // A non-success concessions result still queries connections, with no line
                        // IDs.
                        emptyList()
                    }
                }
            }))
        } catch (e: Exception) {
            // An exception from either repository call is sent as a Failure rather than failing
            // the flow.
            trySend(UIResult.Failure(serverError = ConnectionsError.GenericError))
        }
        // callbackFlow needs this to keep the channel open, so the flow ends only when the
        // collector cancels it.
        awaitClose { this.cancel() }
    }
}
