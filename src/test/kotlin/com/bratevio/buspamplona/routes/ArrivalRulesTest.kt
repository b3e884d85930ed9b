/*
 * Robolectric tests of three arrival rules, each given fixed inputs. Incidents decide whether real
 * time is blocked, checked on both today's and tomorrow's view models. ArrivalTimesUseCase merges
 * estimated and timetable arrivals. ArrivalTimesAdapter filters and orders what it lists. The data
 * layer is built with answering, which maps a method name to a fixed return value and gives
 * Mockito's defaults for every other call.
 */
package com.bratevio.buspamplona.routes

import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.LinesRepository
import com.bratevio.buspamplona.data.repositories.StopRepository
import com.bratevio.buspamplona.model.domain.ArrivalTime
import com.bratevio.buspamplona.model.domain.Concesiones
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.ProgressType
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.model.domain.SituationType
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.model.domain.TheoreticalTimesResponse
import com.bratevio.buspamplona.model.domain.TripType
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.ArrivalTimesAdapter
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesViewModel
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals.TomorrowArrivalTimesViewModel
import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase
import com.bratevio.buspamplona.usercases.ArrivalTimesUseCase
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.RETURNS_DEFAULTS
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules that today's arrivals rest on, with the data layer answering from fixed values. */
@RunWith(RobolectricTestRunner::class)
class ArrivalRulesTest {
    /** A stand-in whose methods answer by name (suspend functions included). */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any?>): T =
        mock(T::class.java) { call -> answers.toMap()[call.method.name] ?: RETURNS_DEFAULTS.answer(call) }

    /**
     * The id concatenates every varying field, so a failing assertion names its case. Each
     * incident runs from the epoch until now.
     */
    private fun incident(scope: ScopeType, progress: ProgressType, blocks: Boolean, stops: String = "") = IncidentEntity(
        incidentId = "$scope$progress$blocks$stops", version = 1, published = progress, type = SituationType.SITUATION,
        scope = scope, validityPeriodBegin = Date(0), validityPeriodEnd = null, begin = Date(0), end = Date(),
        affectedLineIds = "", affectedStopCodes = stops, showIncidents = true, showHome = false, blockRealTime = blocks,
    )

    @Test
    fun realTimeIsBlockedOnlyByAPublishedNetworkOrThisStopsBlockingIncident() {
        // The stop under test has code 104. The cases show that a closed incident, a stop-point
        // incident for another stop, a non-blocking one and a line-scoped one all leave real time
        // on.
        val cases = listOf(
            incident(ScopeType.NETWORK, ProgressType.PUBLISHED, true) to true,
            incident(ScopeType.NETWORK, ProgressType.CLOSED, true) to false,
            incident(ScopeType.STOP_POINT, ProgressType.PUBLISHED, true, "103,104") to true,
            incident(ScopeType.STOP_POINT, ProgressType.PUBLISHED, true, "105") to false,
            incident(ScopeType.STOP_POINT, ProgressType.PUBLISHED, false, "104") to false,
            incident(ScopeType.LINE, ProgressType.PUBLISHED, true, "104") to false,
        )
        for ((incident, blocked) in cases) {
            // Both lookup methods answer the same list, so the result doesn't depend on which one
            // the view model calls.
            val incidents = answering<AlertMapIncidentUseCase>("getIncidents" to listOf(incident), "getActiveIncidentsByStopCode" to listOf(incident))
            val today = TodayArrivalTimesViewModel(mock(), mock(), mock(), mock(), incidents).apply { stop = Stop(COD_PARADA = 104) }
            val tomorrow = TomorrowArrivalTimesViewModel(mock(), mock(), mock(), mock(), incidents).apply { stop = Stop(COD_PARADA = 104) }
            // The values are read right after these calls, so the check relies on them being set
            // before the calls return.
            today.loadStopIncidents()
            tomorrow.loadStopIncidents()
            assertEquals(incident.incidentId, blocked, today.shouldBlockRealTime.value)
            assertEquals(incident.incidentId, blocked, tomorrow.shouldBlockRealTime.value)
        }
    }

    @Test
    fun estimatedTimesUnder45MinutesComeFirstThenLaterTimetableTimesOfTheStopsLines() = runBlocking {
        // Robolectric's SystemClock otherwise keeps its own time. Syncing it makes today's date
        // agree with LocalDate.now().
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // Robolectric's clock, which DateUtils.isToday reads
        val tomorrow = LocalDate.now().plusDays(1)
        val estimated = { trip: String, line: Int, seconds: Long ->
            EstimatedArrivalResponse(idLinea = line, segundosLlegada = seconds, esTiempoReal = "S", idLineaSae = 2, tripId = trip)
        }
        val timetable = { trip: String, line: String, at: String, last: Boolean ->
            TheoreticalTimesResponse(line, trip, 2, 3, "$at+01", "Plaza del Castillo", "San Jorge", null, last, "")
        }
        val lines = answering<LinesRepository>(
            "getConnectionsList" to UIResult.Success(listOf(Connections("102", "2", "2", "#009EE0"))),
            "getLocalLines" to UIResult.Success(emptyList<Any>()),
            "getEstimatedArrival" to UIResult.Success(listOf(
                estimated("soon", 102, 2699), estimated("in45", 102, 2700), estimated("otherLine", 109, 60))),
            "getTheoreticalArrival" to UIResult.Success(listOf(
                timetable("midnight", "2", "${LocalDate.now()} 00:00:00", false),
                timetable("tomorrow", "2", "$tomorrow 10:00:00", false),
                timetable("terminus", "2", "$tomorrow 10:20:00", true),
                timetable("otherLine", "9", "$tomorrow 10:00:00", false))),
        )
        val stops = answering<StopRepository>("getConcessionsList" to UIResult.Success(listOf(Concesiones(102))))
        // The same repository serves two constructor parameters. first takes only the first
        // emission of the flow.
        val result = ArrivalTimesUseCase(lines, stops, lines).getArrivalTimes("3", "103", "$tomorrow", "$tomorrow").first()
        val arrivals = (result as UIResult.Success).data
        assertEquals(listOf("soon" to TripType.ESTIMATED_TIME, "tomorrow" to TripType.THEORETICAL_TIME), arrivals.map { it.tripId to it.tripType })
    }

    @Test
    fun theListShowsActiveLinesByTimeWithoutNightBusesDueAfterAnHour() {
        val arrival = { name: String, line: String, type: TripType, time: String, at: String, active: Boolean ->
            ArrivalTime(lineIdWeb = line, tripName = name, tripType = type, time = time, fechaHoraLlegada = at, isActivated = active)
        }
        // The row layout needs the app theme to inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DefaultTheme)
        val adapter = ArrivalTimesAdapter(context).apply { listener = {} }
        adapter.updateItems(listOf(
            arrival("night timetable", "N1", TripType.THEORETICAL_TIME, "23:50", "2030-01-01 23:50:00", true),
            arrival("night in 65 min", "N1", TripType.ESTIMATED_TIME, "2030-01-01 01:05:00", "2030-01-01 01:05:00", true),
            arrival("night in 30 min", "N1", TripType.ESTIMATED_TIME, "00:30", "2030-01-01 00:30:00", true),
            arrival("day in 65 min", "4", TripType.ESTIMATED_TIME, "2030-01-01 01:05:00", "2030-01-01 01:05:00", true),
            arrival("switched off", "2", TripType.ESTIMATED_TIME, "00:10", "2030-01-01 00:10:00", false),
        ))
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Creates and binds a holder for each position by hand, since the detached RecyclerView
        // never lays out its children.
        val shown = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.destination).text
        }
        assertEquals(listOf("night in 30 min", "day in 65 min", "night timetable"), shown)
    }
}
