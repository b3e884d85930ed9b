/*
 * Builds the list of upcoming scheduled arrivals for a stop. invoke gets the stop's line ids from
 * its concessions and fetches connection details for those lines. getTimetableTheoreticalList then
 * filters the stop's theoretical arrivals against those connections, and assignLineNameValues
 * fills in line names from the locally stored lines. The single result, either Success or a
 * GenericError Failure, is sent into a callbackFlow that stays open until the collector cancels.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.LinesRepository
import com.bratevio.buspamplona.data.repositories.StopRepository
import com.bratevio.buspamplona.model.domain.ArrivalTime
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.TripType
import com.bratevio.buspamplona.model.domain.Vehicle
import com.bratevio.buspamplona.utils.functions.GeneralUtils

import javax.inject.Inject

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import unnamed.deleteAfterLetter

class TheoreticalTimesUseCase @Inject constructor(
    private val stopRepository: StopRepository,
    private val linesRepository: LinesRepository
) {
    /**
     * Emits at most one value. Every failure path, including an exception thrown by any repository
     * call or mapping step, becomes the same GenericError.
     */
    suspend operator fun invoke(
        stopCode: String, dateFrom: String, dateUntil: String
    ): Flow<UIResult<List<ArrivalTime>>> = callbackFlow {
        val arrivalTimes = mutableListOf<ArrivalTime>()
        try {
            val lineIds = when (val result = stopRepository.getConcessionsList(stopCode = stopCode)) {
                is UIResult.Success -> result.data.map { it.ID_LINEA }
                else -> listOf()
            }

            // If the concessions lookup fails, an empty line list is still sent here. If this call
            // fails, a Failure is sent instead of a list.
            when (val result = linesRepository.getConnectionsList(lineIdsList = lineIds)) {
                is UIResult.Success -> {
                    arrivalTimes.addAll(
                        getTimetableTheoreticalList(
                            stopCode = stopCode,
                            dateFrom = dateFrom,
                            dateUntil = dateUntil,
                            connectionsList = result.data
                        )
                    )
                    // Must run after addAll because it sets lineName on the ArrivalTime objects
                    // already in the list. If the local lines lookup fails, the Success is still
                    // sent with the names left unset.
                    assignLineNameValues(arrivalTimes)
                    trySend(UIResult.Success(arrivalTimes))
                }

                else -> trySend(UIResult.Failure(ConnectionsError.GenericError))
            }
        } catch (e: Exception) {
            trySend(UIResult.Failure(ConnectionsError.GenericError))
        }
        // callbackFlow requires awaitClose; without it the builder would end with an
        // IllegalStateException after the value is sent.
        awaitClose { cancel() }
    }

    /**
     * Matches each arrival by comparing its lineId as text with COD_LINEA, so lineId 7 matches "7"
     * but not "07". Null data or a failed lookup changes nothing.
     */
    private suspend fun assignLineNameValues(
        arrivalTimes: List<ArrivalTime>
    ) {
        when (val result = linesRepository.getLocalLines()) {
            is UIResult.Success -> {
                result.data?.forEach { line ->
                    arrivalTimes.filter { arrivalTime -> arrivalTime.lineId.toString() == line.COD_LINEA }
                        .forEach {
                            it.lineName = line.DESC_LINEA
                        }
                }
            }

            else -> {}
        }
    }

    /**
     * Keeps only arrivals whose line matches a connection, that are not at the trip's last stop,
     * and whose arrival time, with the part from '+' removed, is after now. Results are grouped in
     * connectionsList order, so two connections with the same codLinea would add each matching
     * arrival twice. A non-numeric codLinea makes toInt throw, which invoke turns into a Failure.
     */
    private suspend fun getTimetableTheoreticalList(
        stopCode: String, dateFrom: String, dateUntil: String, connectionsList: List<Connections>
    ): List<ArrivalTime> {
        val result = linesRepository.getTheoreticalArrival(
            stopCode = stopCode, dateFrom = dateFrom, dateUntil = dateUntil
        )
        // Stays empty when the theoretical arrivals lookup does not succeed.
        var response: List<ArrivalTime> = listOf()
        when (result) {
            is UIResult.Success -> {
                response = buildList {
                    connectionsList.forEach { connection ->
                        result.data.filter { tc ->
                            tc.codLinea == connection.codLinea && !tc.esUltimaParada && GeneralUtils.isDateAfter(
                                date1 = tc.fechaHoraLlegada.deleteAfterLetter('+'),
                                date2 = GeneralUtils.getCurrentDateAndHour()
                            )
                        }.forEach { data ->
                            add(
                                ArrivalTime(
                                    lineId = data.codLinea.toInt(),
                                    lineIdWeb = connection.codLineaWeb,
                                    tripId = data.codExpedicion,
                                    tripName = data.destinoExpedicion,
                                    vehicle = Vehicle(data.codVehiculo.orEmpty()),
                                    time = GeneralUtils.calculateHour(data.fechaHoraLlegada),
                                    occupation = data.ocupacionParada,
                                    lineColor = connection.lineColor,
                                    tripType = TripType.THEORETICAL_TIME,
                                    isActivated = true,
                                    fechaHoraLlegada = data.fechaHoraLlegada,
                                    lineShape = connection.lineShape,
                                )
                            )
                        }

                    }
                }
            }

            else -> listOf<ArrivalTime>()
        }
        return response
    }
}
