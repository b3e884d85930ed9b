package com.bratevio.buspamplona.routes

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.di.AppModule
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.ProgressType
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.model.domain.SituationType
import com.bratevio.buspamplona.model.domain.TripType
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.custom_views.EditTextDialog
import com.bratevio.buspamplona.ui.routes.directions.DirectionsFragment
import com.bratevio.buspamplona.ui.routes.routesList.RoutesFragment
import com.bratevio.buspamplona.ui.routes.stopDetail.StopDetailFragment
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesFragment
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesViewModel
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals.TomorrowArrivalTimesFragment
import com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.InfoOccupancyFragment
import com.bratevio.buspamplona.ui.routes.trajectory.TrajectoryFragment
import com.bratevio.buspamplona.ui.custom_views.InfoOccupationsDialog
import java.time.LocalDate
import java.util.Date
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The stop detail of Plaza del Castillo, opened from the trajectory list of line 2. */
@RunWith(RobolectricTestRunner::class)
class StopDetailTest {
    private val app = RoutesApp()

    /** Lines tab (on [day] if given), line 2, its one-way route, then its second stop. */
    private fun openPlazaDelCastillo(day: LocalDate? = null): StopDetailFragment {
        val routes = app.openLinesTab() as RoutesFragment
        app.waitFor("lines") { routes.routesAdapter.dataSet.isNotEmpty() }
        if (day != null) {
            val before = routes.routesAdapter.dataSet.first()
            routes.binding.clDateSelector.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePicker months are zero-based, hence monthValue - 1.
            picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            app.waitFor("lines of $day") { routes.routesAdapter.dataSet.first() !== before }
        }
        app.tap(routes.binding.linesListView, routes.routesAdapter.dataSet.indexOfFirst { it.COD_LINEA_WEB == "2" })
        val directions = app.current() as DirectionsFragment
        app.waitFor("directions") { directions.binding.oneWayDirectionsListView.adapter?.itemCount == 1 }
        app.tap(directions.binding.oneWayDirectionsListView, 0)
        val trajectory = app.current() as TrajectoryFragment
        app.waitFor("stops") { trajectory.binding.trajectoryStopList.adapter?.itemCount == 5 }
        app.tap(trajectory.binding.trajectoryStopList, 1)
        return app.current() as StopDetailFragment
    }

    private fun today(detail: StopDetailFragment): Pair<TodayArrivalTimesFragment, TodayArrivalTimesViewModel> {
        val arrivals = detail.childFragmentManager.fragments.single() as TodayArrivalTimesFragment
        app.waitFor("arrivals") { (arrivals.binding.arrivalTimesListView.adapter?.itemCount ?: 0) > 0 }
        // Asked with detail as owner, the provider returns the TodayArrivalTimesViewModel held in
        // the StopDetailFragment's store, or makes one there if none exists.
        return arrivals to ViewModelProvider(detail)[TodayArrivalTimesViewModel::class.java]
    }

    /**
     * Line code of every arrival row, laid out through rowOf in adapter order.
     */
    private fun rowLines(arrivals: TodayArrivalTimesFragment) = arrivals.binding.arrivalTimesListView.let { list ->
        (0 until list.adapter!!.itemCount).map { app.rowOf(list, it).findViewById<TextView>(R.id.lineId).text.toString() }
    }

    @Test
    fun todaysArrivalsMergeEstimatedAndTimetableTimesAndKeepTheChipFilter() {
        val detail = openPlazaDelCastillo()
        assertEquals(app.main.getString(R.string.today_title), detail.binding.dateLabel.text)
        val (arrivals, viewModel) = today(detail)
        assertEquals("103 - Plaza del Castillo", arrivals.binding.stopName.text)
        // The no-arrivals text is set even while rows exist; only the label's text is checked
        // here, not whether it is shown.
        assertEquals(app.main.getString(R.string.no_arrival_times), arrivals.binding.labelNoTimes.text)
        val times = viewModel.departureTimes
        // The merged list holds at least one timetable time, and every estimated time is under 45
        // minutes, 2700 seconds; !! throws on an estimate without seconds.
        assertTrue(times.any { it.tripType == TripType.THEORETICAL_TIME })
        assertTrue(times.filter { it.tripType == TripType.ESTIMATED_TIME }.all { it.segundos!! < 45 * 60 })
        assertEquals(times.count { it.lineIdWeb == "2" }, rowLines(arrivals).size)
        assertEquals(setOf("2"), rowLines(arrivals).toSet())

        val chips = arrivals.binding.correspondencesList
        // The chip whose label reads 2; first throws if there is none.
        val chip = (0 until chips.adapter!!.itemCount).first { app.rowOf(chips, it).findViewById<TextView>(R.id.lineId).text == "2" }
        app.rowOf(chips, chip).performClick()
        app.idle()
        assertEquals(0, arrivals.binding.arrivalTimesListView.adapter!!.itemCount)
        assertFalse(PreferenceRepository.getInstance().getConnectionsList().single { it.codLineaWeb == "2" }.isActivated)

        arrivals.binding.btnRefresh.performClick()
        app.waitFor("refreshed") { viewModel.departureTimes !== times }
        assertEquals(0, arrivals.binding.arrivalTimesListView.adapter!!.itemCount)
    }

    @Test
    fun theFavouriteToggleAsksForANameSavesTheStopAndRepaintsItsMarker() {
        val detail = openPlazaDelCastillo()
        val (arrivals, viewModel) = today(detail)
        // Stop markers drawn so far; saving and deleting each add one more, since app.markers is
        // never cleared.
        val painted = app.markers.count { it.title == "Plaza del Castillo" }
        arrivals.binding.btnFavorite.performClick()
        app.idle()
        val cancelled = detail.childFragmentManager.findFragmentByTag("EditTextDialog") as EditTextDialog
        // bDelete on the name dialog closes it without saving anything.
        cancelled.dialog!!.findViewById<View>(R.id.bDelete).performClick()
        app.idle()
        // Nothing was saved, so the next tap asks for a name again instead of deleting.
        arrivals.binding.btnFavorite.performClick()
        app.idle()
        val dialog = detail.childFragmentManager.findFragmentByTag("EditTextDialog") as EditTextDialog
        // The second tap builds a new dialog rather than showing the first again.
        assertNotSame(cancelled, dialog)
        dialog.dialog!!.findViewById<EditText>(R.id.stop_name_text).setText("Casa")
        dialog.dialog!!.findViewById<View>(R.id.bAccept).performClick()
        app.waitFor("saved") { viewModel.stopSavedLiveData.value == true }
        // A saved stop shows the selected favourite drawable behind its circle.
        assertEquals(R.drawable.ic_favorite_selected, shadowOf(arrivals.binding.imgCircleFavorite.background).createdFromResId)
        assertEquals(painted + 1, app.markers.count { it.title == "Plaza del Castillo" })
        // Reloads the stored favourites; stops then holds GetFavoritesStops with exactly one stop
        // named Casa.
        viewModel.getFavoriteStops()
        app.waitFor("stored") {
            (viewModel.stops.value as? TodayArrivalTimesViewModel.FavoritesStopsHandler.GetFavoritesStops)?.stopsList?.singleOrNull()?.customizedStopName == "Casa"
        }

        // On a saved stop the toggle deletes at once, without a dialog, and the icon returns to
        // the star.
        arrivals.binding.btnFavorite.performClick()
        app.waitFor("removed") { viewModel.stopDeletedLiveData.value == true }
        assertEquals(R.drawable.ic_star, shadowOf(arrivals.binding.imgCircleFavorite.background).createdFromResId)
        // One more marker than after saving, two more than at the start.
        assertEquals(painted + 2, app.markers.count { it.title == "Plaza del Castillo" })
    }

    @Test
    fun theStopShowsTheIncidentsPublishedAtItsOwnCodeOnly() {
        val (_, viewModel) = today(openPlazaDelCastillo())
        val now = System.currentTimeMillis()
        // Each incident is published, stop scoped and valid from an hour before to an hour after
        // now; stopCodes is a comma-separated list used both as affected and as publish-at codes.
        fun incident(id: String, stopCodes: String) = IncidentEntity(incidentId = id, version = 1, published = ProgressType.PUBLISHED,
            type = SituationType.SITUATION, scope = ScopeType.STOP_POINT, title = mapOf("en" to id), description = mapOf("en" to id), validityPeriodBegin = Date(now), validityPeriodEnd = null,
            begin = Date(now - 3_600_000L), end = Date(now + 3_600_000L), affectedLineIds = "", affectedStopCodes = stopCodes,
            showIncidents = true, showHome = false, publishAtStopCodes = stopCodes)
        // runBlocking on Dispatchers.IO keeps the insert off the main thread and returns only when
        // it has finished.
        runBlocking(Dispatchers.IO) {
            AppModule().provideAppDatabase(app.main).incidentDao().insertIncidents(listOf(incident("stop 1103", "1103,9"), incident("stop 103", "9,103")))
        }
        viewModel.loadStopIncidents()
        app.waitFor("incidents") { viewModel.stopIncidents.value.orEmpty().any { it.incidentId == "stop 103" } }
        // Only "stop 103" shows: code 103 is a whole item of "9,103", while "1103,9" holds 1103,
        // which contains 103 as text but is another code.
        assertEquals(listOf("stop 103"), viewModel.stopIncidents.value!!.map { it.incidentId })
    }

    @Test
    fun anArrivalTapOpensItsTripFromThatTimeOnAndTheInfoItemTheLegend() {
        val (arrivals, _) = today(openPlazaDelCastillo())
        // Tapping the first arrival opens that trip's occupancy screen.
        app.tap(arrivals.binding.arrivalTimesListView, 0)
        val occupancy = app.current() as InfoOccupancyFragment
        app.waitFor("trip stops") { (occupancy.binding.infoOccupancyList.adapter?.itemCount ?: 0) > 0 }
        assertEquals("2", occupancy.binding.idLineLabel.text)
        val list = occupancy.binding.infoOccupancyList
        val stops = (0 until list.adapter!!.itemCount).map { app.rowOf(list, it).findViewById<TextView>(R.id.destination).text.toString() }
        val oneWay = listOf("Txantrea", "Plaza del Castillo", "Paseo de Sarasate", "Estación de Autobuses", "San Jorge")
        // The stops run from Plaza del Castillo on: either the one-way list without Txantrea, four
        // stops, or the reversed list without its first three, Plaza del Castillo then Txantrea.
        assertTrue(stops.toString(), stops == oneWay.drop(1) || stops == oneWay.reversed().drop(3))

        // The info item is visible in the main bar on this screen; selecting it opens
        // InfoOccupationsDialog on the activity's manager.
        val info = app.main.binding.mainBar.menu.findItem(R.id.item_info_occupations)
        assertTrue(info.isVisible)
        app.main.onOptionsItemSelected(info)
        app.idle()
        assertTrue(app.main.supportFragmentManager.findFragmentByTag("InfoOccupationsDialog") is InfoOccupationsDialog)
    }

    @Test
    fun anotherDayShowsThatDaysTimetable() {
        // A Monday to Thursday, so that no night line runs at this stop that day: line 2's night service starts it at 00:06.
        val day = (2L..8L).map { LocalDate.now().plusDays(it) }.first { it.dayOfWeek.value in 1..4 }
        val detail = openPlazaDelCastillo(day)
        // On a day other than today the only child is TomorrowArrivalTimesFragment.
        val timetable = detail.childFragmentManager.fragments.single() as TomorrowArrivalTimesFragment
        app.waitFor("timetable") { (timetable.binding.arrivalTimesListView.adapter?.itemCount ?: 0) > 0 }
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), detail.binding.dateLabel.text)
        val list = timetable.binding.arrivalTimesListView
        val first = app.rowOf(list, 0).findViewById<TextView>(R.id.time).text.toString()
        assertEquals("00:06", first)
        // Markers with zIndex 1 are the buses, as in the trajectory test.
        assertEquals("no live buses on another day", 0, app.markers.count { it.zIndex == 1f })
    }
}
