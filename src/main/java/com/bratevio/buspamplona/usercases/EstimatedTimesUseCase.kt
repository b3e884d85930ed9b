/*
 * Builds the list of upcoming bus arrivals at one stop, each carrying its line's web code, colour
 * and shape. invoke first gets the line ids serving the stop code from the stop repository, then
 * gets those lines' connections from the lines repository. getTimetableEstimatedList then fetches
 * estimated arrivals for the stop id and the reformatted date, and joins them to the connections
 * by line id. The result is sent once on a callback flow, which then waits until it is closed or
 * its collector stops.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.LinesRepository
import com.bratevio.buspamplona.data.repositories.StopRepository
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Both lookups run each time invoke is collected, and nothing is cached between calls.
 */
class EstimatedTimesUseCase @Inject constructor(
    private val routesRepository: LinesRepository,
    private val stopRepository: StopRepository
) {

    /**
     * Sends at most one value. Any exception thrown inside the try is sent as GenericError. When
     * the connections lookup is not a Success, GenericError is sent.
     */
    suspend operator fun invoke(
        stopId: String,
        stopCode: String,
        date: String
    ) = callbackFlow {
        val lines: List<Int>
        try {
            // Connections are still requested with no lines when the concessions lookup fails
            lines = when (val conecctions = stopRepository.getConcessionsList(stopCode)) {
                is UIResult.Success -> conecctions.data.map { it.ID_LINEA }
                else -> emptyList()
            }
            // When the concessions lookup failed, this call gets an empty list, so the outcome
            // rests on how the repository answers that.
            val mutableConnections = routesRepository.getConnectionsList(lines)
            if (mutableConnections is UIResult.Success) {
                val connectionsListContent =
                    getTimetableEstimatedList(
                        stopId = stopId,
                        date = date,
                        connectionsList = mutableConnections.data
                    )
                // trySend does not suspend, and its result is ignored.
                trySend(UIResult.Success(connectionsListContent))
            } else {
                trySend(UIResult.Failure(ConnectionsError.GenericError))
            }

        } catch (exception: Exception) {
            trySend(UIResult.Failure(ConnectionsError.GenericError))
        }
        // callbackFlow throws IllegalStateException if its block ends without awaitClose, so this
        // keeps the producer open after the single send.
        awaitClose {
            cancel()
        }
    }

    /**
     * Returns an empty list when the arrival lookup is not a Success or its data is null. It does
     * not report these as errors, so invoke still sends Success. A date that does not parse throws
     * from formatDate, and invoke's catch turns that into GenericError.
     */
    private suspend fun getTimetableEstimatedList(
        stopId: String,
        date: String,
        connectionsList: List<Connections>
    ): List<EstimatedArrivalResponse> {
        when (val estimatedList =
            routesRepository.getEstimatedArrival(stopId = stopId, date = formatDate(date))) {
            is UIResult.Success -> {
                val estimatedTimesEvent = mutableListOf<EstimatedArrivalResponse>()
                connectionsList.forEach { connection ->
                    estimatedList.data?.let { responseData ->
                        val connectionContent =
                            responseData.filter { response -> response.idLinea == connection.idLinea.toInt() && response.segundosLlegada > 0L }
                        connectionContent.forEach { response ->
                            estimatedTimesEvent.add(
                                EstimatedArrivalResponse(
                                    idLinea = response.idLinea,
                                    segundosLlegada = response.segundosLlegada,
                                    idLineaWeb = connection.codLineaWeb,
                                    lineColor = connection.lineColor,
                                    lineShape = connection.lineShape
                                )
                            )
                        }
                    }
                }
                return estimatedTimesEvent
            }
            else -> {
                return emptyList()
            }
        }

    }


    /**
     * Turns a dash-separated year-month-day string into eight digits with no separators. Input in
     * any other shape throws DateTimeParseException.
     */
    private fun formatDate(originalDate: String): String {
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val outputFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val date = LocalDate.parse(originalDate, inputFormatter)
        return date.format(outputFormatter)
    }
}
