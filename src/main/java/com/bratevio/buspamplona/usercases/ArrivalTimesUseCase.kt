/*
 * Builds the list of upcoming bus arrivals for one stop by merging live estimates with scheduled
 * times, and emits it once through a flow. getArrivalTimes first resolves the stop's line ids and
 * asks for the connections of those lines. It then loads estimated arrivals by stop id and
 * theoretical arrivals by stop code and date range, keeping only entries whose line appears in the
 * connections. Both lists are changed in place: line names come from locally stored lines, and
 * estimated entries take the occupation of theoretical entries that share a trip id.
 */
package com.bratevio.buspamplona.usercases

import android.text.format.DateUtils
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.LinesRepository
import com.bratevio.buspamplona.data.repositories.StopRepository
import com.bratevio.buspamplona.model.domain.ArrivalTime
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.TripType
import com.bratevio.buspamplona.model.domain.Vehicle
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Holds two LinesRepository references: routesRepository supplies connections and both arrival
 * feeds, while linesRepository supplies the local line list used for display names.
 */
class ArrivalTimesUseCase @Inject constructor(
    private val routesRepository: LinesRepository,
    private val stopRepository: StopRepository,
    private val linesRepository: LinesRepository
) {
    /**
     * Emits at most one value: Success with the estimated entries followed by the filtered
     * theoretical ones, or Failure with GenericError when any step throws, for example toInt on a
     * non-numeric line code.
     */
    suspend fun getArrivalTimes(
        stopId: String,
        stopCode: String,
        dateFrom: String,
        dateUntil: String
    ): Flow<UIResult<List<ArrivalTime>>> = callbackFlow {
        val resultado = mutableListOf<ArrivalTime>()

        try {
            // A failed concessions lookup yields an empty id list rather than an error, so the
            // outcome then depends on how getConnectionsList treats an empty list.
            val lineIdsList = getLineIdsList(stopCode)

            when (val connectionsResult = routesRepository.getConnectionsList(lineIdsList)) {
                is UIResult.Success -> {
                    val timetableEstimatedList = getTimetableEstimatedList(stopId, connectionsResult.data)
                    val timetableTheoreticalList = getTimetableTheoreticalList(
                        stopCode, dateFrom, dateUntil, connectionsResult.data
                    )

                    val userDate = GeneralUtils.getCurrentDateAndHour()
                    // Names are resolved before occupation so that the lineName which
                    // assignOccupationValues copies from estimated to theoretical entries is the
                    // one already taken from local lines.
                    assignLineNameValues(timetableTheoreticalList)
                    assignLineNameValues(timetableEstimatedList)
                    assignOccupationValues(timetableTheoreticalList, timetableEstimatedList)

                    val finalDate = calculateFinalDate(userDate, timetableEstimatedList)
                    val filteredTheoreticalTimes = filterTheoreticalTimes(
                        timetableTheoreticalList, finalDate, timetableEstimatedList
                    )

                    // Estimated entries come first and keep their feed order, followed by the
                    // surviving theoretical entries.
                    resultado.addAll(timetableEstimatedList)
                    resultado.addAll(filteredTheoreticalTimes)
                    trySend(UIResult.Success(resultado))
                }
                else -> trySend(UIResult.Failure(ConnectionsError.GenericError))
            }

            // When the connections lookup does not succeed, a failure is sent instead of a list.
        } catch (e: Exception) {
            trySend(UIResult.Failure(ConnectionsError.GenericError))
        }

        // Keeps the callbackFlow open until the collector cancels; without awaitClose the builder
        // would throw once the block finished.
        awaitClose { cancel() }
    }

    private suspend fun getLineIdsList(stopCode: String): List<Int> {
        // ID_LINEA goes through toInt, so a non-numeric value throws and surfaces as GenericError
        // through the caller's catch.
        return when (val concessionsResult = stopRepository.getConcessionsList(stopCode)) {
            is UIResult.Success ->
                concessionsResult.data.map { it.ID_LINEA.toInt() }

            else -> emptyList()
        }
    }

    private fun calculateFinalDate(userDate: String, estimatedTimes: List<ArrivalTime>): Date {
        val finalDate = GeneralUtils.convertStringToDate(userDate)
        val calendar = Calendar.getInstance()
        // If the user date string cannot be parsed, counting starts from the current moment
        // instead.
        calendar.time = finalDate ?: Date()

        for (estimatedTime in estimatedTimes) {
            // Each estimated time goes through hoursToMinutes and is added as seconds, so the
            // result is the start date shifted by the sum over all estimates. An empty list
            // returns the start date unchanged.
            calendar.add(Calendar.SECOND, GeneralUtils.hoursToMinutes(estimatedTime.time).toInt())
        }

        return calendar.time
    }

    // Keeps only theoretical times, dropping today's ones that fall before the current hour plus 45
    private fun filterTheoreticalTimes(
        theoreticalTimes: List<ArrivalTime>,
        finalDate: Date,
        estimatedTimes: List<ArrivalTime>
    ): List<ArrivalTime> {
        // The threshold is the current hour passed through hoursToMinutes plus 45, and each
        // theoretical time is converted the same way before it is compared.
        val currentTimeInSeconds = GeneralUtils.hoursToMinutes(GeneralUtils.getCurrentHour()).toInt() + 45

        return theoreticalTimes.filter { theoreticalTime ->
            if (theoreticalTime.tripType == TripType.THEORETICAL_TIME) {
                // An entry whose arrival date string cannot be parsed is dropped.
                val theoreticalTimeDate = GeneralUtils.convertStringToDate(theoreticalTime.fechaHoraLlegada) ?: return@filter false
                val theoreticalTimeInSeconds = GeneralUtils.hoursToMinutes(theoreticalTime.time).toInt()
                // Entries dated on other days pass whatever their hour. Today's entries pass only
                // when strictly above the threshold.
                !(DateUtils.isToday(theoreticalTimeDate.time) && theoreticalTimeInSeconds <= currentTimeInSeconds)
            } else {
                // Estimated entries are dropped here because the caller adds them to the result
                // separately.
                false
            }
        }
    }

    private fun assignOccupationValues(
        theoreticalTimes: List<ArrivalTime>,
        estimatedTimes: List<ArrivalTime>
    ) {
        // Pairs entries by tripId with a nested scan. Every matching estimated entry receives the
        // occupation, and with several matches the theoretical entry keeps the last match's
        // lineName. Unmatched entries stay unchanged.
        theoreticalTimes.forEach { theoreticalTime ->
            val matchingEstimatedTimes = mutableListOf<ArrivalTime>()
            estimatedTimes.forEach {
                if (theoreticalTime.tripId == it.tripId) matchingEstimatedTimes.add(it)
            }

            matchingEstimatedTimes.forEach {
                it.occupation = theoreticalTime.occupation
                theoreticalTime.lineName = it.lineName
            }
        }
    }

    private suspend fun assignLineNameValues (arrivalTimes: List<ArrivalTime>) {
        // When the local lines are not a Success, or their data is null, names stay as set at
        // construction, which is the connection's codLineaWeb.
        when (val lines = linesRepository.getLocalLines()) {
            is UIResult.Success -> {
                lines.data?.forEach { line ->
                    val matchingArrivalTimes = mutableListOf<ArrivalTime>()

                    arrivalTimes.forEach {
                        // The Int lineId is compared as its decimal string, so a COD_LINEA written
                        // with leading zeros such as "07" does not equal 7.
                        if (it.lineId.toString() == line.COD_LINEA) matchingArrivalTimes.add(it)
                    }

                    matchingArrivalTimes.forEach {
                        it.lineName = line.DESC_LINEA
                    }
                }
            }
            else -> {}
        }
    }

    private suspend fun getTimetableEstimatedList(
        stopId: String,
        connectionsList: List<Connections>
    ): List<ArrivalTime> {
        // Today's date is built as yyyy-MM-dd and then rewritten by formatDate to yyyyMMdd for the
        // estimated-arrival request.
        val currentDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val formattedDate = formatDate(currentDate)

        return when (val estimatedArrivalData = routesRepository.getEstimatedArrival(stopId, formattedDate)) {
            is UIResult.Success -> {
                estimatedArrivalData.data
                    ?.filter { item ->
                        val inList = connectionsList.any { item.idLinea == it.idLinea.toInt() }
                        // 45 * 60 = 2700 seconds, so an item with 2699 seconds left is kept and
                        // one with 2700 is dropped.
                        val secondsLeft45min = 45 * 60

                        inList && item.segundosLlegada < secondsLeft45min
                    }
                    ?.mapNotNull { item ->
                        connectionsList.find { item.idLinea == it.idLinea.toInt() }?.let { connection ->
                            val arrivalTime = GeneralUtils.getCurrentDateAndHourPlusMin(
                                GeneralUtils.secondsToMinutes(item.segundosLlegada)
                            )
                            // lineId takes idLineaSae, while the filter matched on idLinea, so the
                            // later local-name lookup keys on idLineaSae.
                            ArrivalTime(
                                lineId = item.idLineaSae,
                                lineIdWeb = connection.codLineaWeb,
                                lineName = connection.codLineaWeb,
                                directionId = item.idTrayecto,
                                tripId = item.tripId,
                                idExpedition = item.idExpedicion.toString(),
                                tripName = item.destinoCorto,
                                realTime = item.esTiempoReal,
                                hour = item.hora,
                                vehicle = item.coche,
                                time = if (item.esTiempoReal == "S") {
                                    // When esTiempoReal is "S", time holds the countdown from
                                    // secondsToMinutes. Otherwise it holds the clock value from
                                    // getCurrentDateAndHourPlusMin, the same value stored in
                                    // fechaHoraLlegada.
                                    GeneralUtils.secondsToMinutes(item.segundosLlegada)
                                } else {
                                    arrivalTime
                                },
                                lineColor = connection.lineColor,
                                tripType = TripType.ESTIMATED_TIME,
                                isActivated = true,
                                fechaHoraLlegada = arrivalTime,
                                segundos = item.segundosLlegada.toInt(),
                                lineShape = item.lineShape
                            )
                        }
                    } ?: emptyList()
            }

            else -> emptyList()
        }
    }

    /**
     * Keeps items whose codLinea equals a connection's codLinea and whose esUltimaParada is false.
     * fechaHoraLlegada is cut to its first 19 characters, and a shorter string throws, which ends
     * as GenericError in getArrivalTimes.
     */
    private suspend fun getTimetableTheoreticalList(
        stopCode: String,
        dateFrom: String,
        dateUntil: String,
        connectionsList: List<Connections>
    ): List<ArrivalTime> {
        return when (val theoreticalArrivalData = routesRepository.getTheoreticalArrival(stopCode, dateFrom, dateUntil)) {
            is UIResult.Success -> {
                theoreticalArrivalData.data
                    .filter { item ->
                        connectionsList.find { it.codLinea == item.codLinea } != null &&
                                item.esUltimaParada == false
                    }
                    .mapNotNull { item ->
                        connectionsList.find { it.codLinea == item.codLinea }?.let { connection ->
                            ArrivalTime(
                                lineId = item.codLinea.toInt(),
                                lineIdWeb = connection.codLineaWeb,
                                lineName = connection.codLineaWeb,
                                tripId = item.codExpedicion,
                                tripName = item.destinoExpedicion,
                                realTime = "N",
                                vehicle = Vehicle(item.codVehiculo.orEmpty()),
                                time = GeneralUtils.calculateHour(item.fechaHoraLlegada),
                                occupation = item.ocupacionParada,
                                lineColor = connection.lineColor,
                                tripType = TripType.THEORETICAL_TIME,
                                isActivated = true,
                                fechaHoraLlegada = item.fechaHoraLlegada.substring(0, 19),
                                lineShape = item.lineShape
                            )
                        }
                    }
            }

            else -> emptyList()
        }
    }

    /**
     * Parses a yyyy-MM-dd string and re-emits it as yyyyMMdd. Input in any other shape throws
     * DateTimeParseException.
     */
    private fun formatDate(originalDate: String): String {
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val outputFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")

        return LocalDate.parse(originalDate, inputFormatter).format(outputFormatter)
    }
}
