/*
 * Tests the lines tab end to end through RoutesApp: the lines listed for today and for chosen
 * dates, the date picker's range, the planned-service notice, the incident dialog shown before a
 * line's directions, and a trajectory's map, stop list and buses. Each test opens the tab with
 * openLinesTab and waits for today's lines before acting, because the list fills from network
 * answers. pick drives the DatePickerDialog that the date selector opens, and linesOf wraps it,
 * waiting until the adapter holds a new list for that day. The expected line codes, stop names and
 * counts are those the server data answers with.
 */
package com.bratevio.buspamplona.routes

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.ui.incident.IncidentDialogFragment
import com.bratevio.buspamplona.ui.routes.directions.DirectionsFragment
import com.bratevio.buspamplona.ui.routes.routesList.RoutesFragment
import com.bratevio.buspamplona.ui.routes.stopDetail.StopDetailFragment
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesFragment
import com.bratevio.buspamplona.ui.routes.trajectory.TrajectoryFragment
import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The lines tab, a line's directions and a trajectory, from MainActivity's bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class RoutesTabTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test boots its own activity
     * through a new RoutesApp.
     */
    private val app = RoutesApp()
    /**
     * Read once when the instance is built, in the system default zone, the same zone the picker
     * limits are converted with below.
     */
    private val today = LocalDate.now()

    private fun pick(routes: RoutesFragment, day: LocalDate) {
        routes.binding.clDateSelector.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so March, monthValue 3, is passed as 2.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    private fun linesOf(routes: RoutesFragment, day: LocalDate): List<String> {
        // The first row before picking; the wait below ends only when the first row is a different
        // object, so even a reload with equal content counts as the new day's list.
        val before = routes.routesAdapter.dataSet.firstOrNull()
        pick(routes, day)
        app.waitFor("lines of $day") { routes.routesAdapter.dataSet.firstOrNull().let { it != null && it !== before } }
        // The label shows the picked day as two-digit day, two-digit month and four-digit year,
        // slash separated.
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), routes.binding.tvSelectedDate.text)
        return routes.routesAdapter.dataSet.map { it.COD_LINEA_WEB }
    }

    /**
     * Lays out each position through rowOf and reads its direction label, in adapter order.
     */
    private fun directionsOf(app: RoutesApp, list: androidx.recyclerview.widget.RecyclerView) =
        (0 until list.adapter!!.itemCount).map { app.rowOf(list, it).findViewById<TextView>(R.id.directionNameLabel).text.toString() }

    @Test
    fun linesOfTheChosenDateInOrderWithIncidentMarksAndThePickerRange() {
        val routes = app.openLinesTab() as RoutesFragment
        app.waitFor("today's lines") { routes.routesAdapter.dataSet.isNotEmpty() }
        assertEquals(app.main.getString(R.string.today_title), routes.binding.tvSelectedDate.text)
        val lines = routes.routesAdapter.dataSet
        // Today's first two lines are 4 then 2, and the next assertion requires the order field to
        // be ascending, so the list follows order rather than line code.
        assertEquals(listOf("4", "2"), lines.take(2).map { it.COD_LINEA_WEB })
        // !! on the sorted side throws if any line has no order.
        assertEquals(lines.map { it.order!! }.sorted(), lines.map { it.order })

        routes.binding.clDateSelector.performClick()
        val picker = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker
        // Converts the picker limits, epoch milliseconds, to local dates in the system zone for
        // comparison with today.
        val day = { millis: Long -> Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate() }
        assertEquals(today, day(picker.minDate))
        // The picker allows today through today plus 59 days, sixty days in all.
        assertEquals(today.plusDays(59), day(picker.maxDate))
        // Dismissed without picking, so linesOf then opens a fresh dialog.
        ShadowDialog.getLatestDialog().dismiss()

        linesOf(routes, today.plusDays(1))
        val marked = routes.routesAdapter.dataSet.associate { it.COD_LINEA_WEB to it.hasIncident }
        assertEquals(true, marked["4"])
        assertEquals(false, marked["2"])
        // java.time numbers Sunday as 7, and seven consecutive days always hold one; on that
        // Sunday the list still starts 4 then 2.
        val sunday = (1L..7L).map { today.plusDays(it) }.first { it.dayOfWeek.value == 7 }
        assertEquals(listOf("4", "2"), linesOf(routes, sunday))
    }

    @Test
    fun insideThePlannedWindowThePdfNoticeReplacesTheLines() {
        val routes = app.openLinesTab() as RoutesFragment
        app.waitFor("today's lines") { routes.routesAdapter.dataSet.isNotEmpty() }
        // Offsets 18 and 29 fall outside the planned window and 20 and 27 inside; the notice and
        // the list must swap visibility exactly, notice without list inside and list without
        // notice outside.
        for ((offset, planned) in listOf(18L to false, 20L to true, 27L to true, 29L to false)) {
            pick(routes, today.plusDays(offset))
            app.waitFor("notice shown=$planned for +$offset") {
                (routes.binding.layoutPdfAdvice.visibility == View.VISIBLE) == planned &&
                    (routes.binding.linesListView.visibility == View.VISIBLE) != planned
            }
        }
        // Day 21 lies inside the window; the notice body names today plus 20, the first planned
        // day tested above.
        pick(routes, today.plusDays(21))
        app.waitFor("notice") { routes.binding.layoutPdfAdvice.visibility == View.VISIBLE }
        val format = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        assertTrue(routes.binding.lblBodyAdvicePdf.text.contains(today.plusDays(20).format(format)))
        routes.binding.btnShowPdf.performClick()
        // nextStartedActivity removes the intent the button started, an ACTION_VIEW of the
        // notice's PDF.
        val pdf = shadowOf(app.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        assertEquals("https://app.example/uploads/planificacion/servicio-especial.pdf", pdf.dataString)
    }

    @Test
    fun aLineWithAnIncidentShowsItFirstThenItsDirectionsSplitByWay() {
        val routes = app.openLinesTab() as RoutesFragment
        app.waitFor("today's lines") { routes.routesAdapter.dataSet.isNotEmpty() }
        linesOf(routes, today.plusDays(1))
        app.tap(routes.binding.linesListView, routes.routesAdapter.dataSet.indexOfFirst { it.COD_LINEA_WEB == "4" })
        app.waitFor("incident dialog") { routes.childFragmentManager.findFragmentByTag("line_incident_dialog") != null }
        // The incident dialog opens on RoutesFragment's child manager before any navigation, so
        // the lines list is still the shown destination.
        assertTrue(app.current() is RoutesFragment)

        (routes.childFragmentManager.findFragmentByTag("line_incident_dialog") as IncidentDialogFragment).dismiss()
        app.idle()
        // Only after the dialog is dismissed does the app move on to the line's directions.
        val directions = app.current() as DirectionsFragment
        app.waitFor("directions") { directions.binding.oneWayDirectionsListView.adapter?.itemCount == 1 }
        assertEquals("4", directions.binding.routeIdLabel.text)
        // The directions screen carries on the date chosen on the lines tab.
        assertEquals(today.plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), directions.binding.dateLabel.text)
        assertEquals(listOf("Barañáin - Villava"), directionsOf(app, directions.binding.oneWayDirectionsListView))
        assertEquals(listOf("Villava - Barañáin"), directionsOf(app, directions.binding.returnDirectionsListView))
    }

    @Test
    fun aRouteTapOpensItsTrajectoryWithStopsIncidentsAndBusesAndAStopTapItsDetail() {
        val routes = app.openLinesTab() as RoutesFragment
        app.waitFor("today's lines") { routes.routesAdapter.dataSet.isNotEmpty() }
        app.tap(routes.binding.linesListView, 0)
        app.idle(1000)
        (routes.childFragmentManager.findFragmentByTag("line_incident_dialog") as? IncidentDialogFragment)?.dismiss()
        app.idle()
        val directions = app.current() as DirectionsFragment
        app.waitFor("directions") { directions.binding.oneWayDirectionsListView.adapter?.itemCount == 1 }

        app.tap(directions.binding.oneWayDirectionsListView, 0)
        val trajectory = app.current() as TrajectoryFragment
        val stops = listOf("Barañáin Plaza", "Hospitales", "Conde Oliveto", "Plaza de las Merindades",
            "Avenida de la Baja Navarra", "Burlada", "Villava Plaza")
        app.waitFor("polyline") { app.polylines.isNotEmpty() }
        // The route's single polyline has one point per stop, seven here.
        assertEquals(stops.size, app.polylines.single().points.size)
        // Only stop markers carry titles; untitled markers are skipped by mapNotNull.
        assertEquals(stops.toSet(), app.markers.mapNotNull { it.title }.toSet())
        val list = trajectory.binding.trajectoryStopList
        assertEquals(stops, (0 until list.adapter!!.itemCount).map { app.rowOf(list, it).findViewById<TextView>(R.id.stop_name).text })
        // The third stop, index 2, shows an incident icon, and the next line checks it is the only
        // one visible.
        app.waitFor("stop incident") { app.rowOf(list, 2).findViewById<View>(R.id.incidentIcon).visibility == View.VISIBLE }
        assertEquals(listOf(View.VISIBLE), (0 until stops.size).map { app.rowOf(list, it).findViewById<View>(R.id.incidentIcon).visibility }.filter { it == View.VISIBLE })

        // Fetches the bus positions the server returns for this line and counts those with sentido
        // "I", the one-way buses.
        val buses = { OkHttpClient().newCall(Request.Builder().url("https://transit-data.example/Moventis/Infotrafico/api/posiciones/1/104").build())
            .execute().body!!.string().let { JsonParser.parseString(it).asJsonArray.count { bus -> bus.asJsonObject["sentido"].asString == "I" } } }
        // Asked twice because the server's answer may change between calls; the number of bus
        // markers, zIndex 1, must match either count.
        val onServer = setOf(buses(), buses())
        app.waitFor("buses of the one way") { app.markers.count { it.zIndex == 1f } in onServer }

        // Tapping the stop with an incident first opens a dialog tagged with stop code 104;
        // dismissing it leads to the stop's detail.
        app.tap(list, 2)
        val dialog = trajectory.childFragmentManager.findFragmentByTag("incident_dialog_104") as IncidentDialogFragment
        dialog.dismiss()
        app.idle()
        val detail = app.current() as StopDetailFragment
        // Today's arrivals are the detail's only child fragment.
        val arrivals = detail.childFragmentManager.fragments.single() as TodayArrivalTimesFragment
        // For this stop the real-time times cannot be had: the no-times container is visible with
        // the unavailable message.
        app.waitFor("real time blocked") {
            arrivals.binding.labelNoTimes.text == app.main.getString(R.string.arrival_times_unavailable) &&
                arrivals.binding.clNoTimes.visibility == View.VISIBLE
        }
    }
}
