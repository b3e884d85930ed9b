/*
 * Exercises the alerts screen with the replacement server up or stopped. startApp walks from the
 * splash to MainActivity with its language, onboarding and dialog state reset, and openAlerts taps
 * the bell and takes the AlertsFragment out of the navigation host. The tests read rows straight
 * from the RecyclerView and cover the converted, saved incidents and the bell badge, one-at-a-time
 * expansion, the error dialog followed by a swipe refresh, the offline order from the database,
 * and IncidentDialogFragment in its single, line and stop forms. TestServer is one object shared
 * across tests, so both tests that stop it start it again.
 */
package com.bratevio.buspamplona.alerts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.TestServer
import com.bratevio.buspamplona.idleUntil
import com.bratevio.buspamplona.di.AppModule
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.ProgressType
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.model.domain.SituationType
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.alerts.AlertsFragment
import com.bratevio.buspamplona.ui.custom_views.GenericDialog
import com.bratevio.buspamplona.ui.incident.IncidentDialogFragment
import com.bratevio.buspamplona.ui.splashscreen.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AlertsTest {

    private fun startApp(serverUp: Boolean = true): MainActivity {
        // With serverUp false the shared server is stopped, so this run's requests get no answer.
        // The default starts it again if an earlier test left it down.
        if (serverUp) TestServer.start() else TestServer.stop()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        PreferenceRepository.getInstance().isOnboardingDone = true
        PreferenceRepository.getInstance().language = "en"
        PreferenceRepository.getInstance().isNoPermissionAllowed = true // home's one-time location message stays away
        // Reset together with the preferences, because this static flag survives from one test to
        // the next.
        GenericDialog.shown = false
        PreferenceRepository.getInstance().tokenCIT = null // a token of an earlier server would be refused once
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    private fun openAlerts(main: MainActivity): AlertsFragment {
        // The bell is a menu item of the activity, so clicking it through the shadow goes through
        // the activity's own menu handling.
        shadowOf(main).clickMenuItem(R.id.item_bell)
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_navigation)!!
        // The navigation host keeps its current screen as the primary navigation fragment of its
        // child manager. The cast fails if the bell led anywhere else.
        return host.childFragmentManager.primaryNavigationFragment as AlertsFragment
    }

    /** Starts the app, lets home cache the lines and stops, opens the alerts and waits for the three served incidents. */
    private fun loadServedIncidents(): Pair<MainActivity, AlertsFragment> {
        val main = startApp()
        val db = AppModule().provideAppDatabase(main)
        // Waits until home has cached both lines and stops in Room, because a stop incident takes
        // its lines from its stops' concessions, as the first test checks.
        idleUntil { runBlocking(Dispatchers.IO) { db.linesDao().getLines().isNotEmpty() && db.stopsDao().getStops().isNotEmpty() } }
        val alerts = openAlerts(main)
        // The list fills from other threads, so the row count is polled. Three is the number of
        // incidents the server serves.
        idleUntil { titles(alerts).size == 3 }
        return main to alerts
    }

    private fun savedIncidents(main: MainActivity) = runBlocking(Dispatchers.IO) {
        // The current time is passed to getIncidents, and the result is keyed by incidentId for
        // lookups in the asserts.
        AppModule().provideAppDatabase(main).incidentDao().getIncidents(System.currentTimeMillis())
    }.associateBy { it.incidentId }

    private fun rows(fragment: AlertsFragment): List<View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.alertsListView)
        // These are only the RecyclerView's attached children, the rows laid out on screen, not
        // every adapter item. The 891 dp height set in @Config leaves room for the few rows used
        // here.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** What a pull on the list does: the layout shows its spinner and calls the fragment's refresh listener. */
    private fun swipeToRefresh(alerts: AlertsFragment): SwipeRefreshLayout {
        val swipe = alerts.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        swipe.isRefreshing = true
        // SwipeRefreshLayout gives no public way to fire its listener, so the private mListener
        // field is read by reflection. Setting isRefreshing on its own shows the spinner without
        // calling the listener.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        return swipe
    }

    private fun titles(fragment: AlertsFragment): List<String> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.alertsListView)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvIncidentTitle).text.toString() }
    }

    @Test
    fun bellOpensTheCitIncidentsConvertedSavedAndOrderedWithTheBadge() {
        val (main, alerts) = loadServedIncidents()
        // The order is network, then line, then stop incident, the same scope order the offline
        // test checks. The English titles come from the language set in startApp.
        assertEquals(listOf("Works in the Old Town", "Line 4 diverted", "No real time at Conde Oliveto"), titles(alerts))
        val bell = main.binding.mainBar.menu.findItem(R.id.item_bell)
        // createdFromResId tells which drawable the bell icon was built from, here the badge one.
        assertEquals(R.drawable.ic_alert_badget, shadowOf(bell.icon).createdFromResId)

        val saved = savedIncidents(main)
        assertEquals(setOf("INC-001", "INC-002", "INC-003"), saved.keys)
        val network = saved.getValue("INC-001")
        assertEquals(listOf(ScopeType.NETWORK, ScopeType.NETWORK, SituationType.MESSAGE), listOf(network.scope, network.publishAtScopeType, network.type))
        // Titles are kept per language, so the Spanish text is stored even though the app runs in
        // English.
        assertEquals("Obras en el Casco Antiguo", network.title["es"])
        assertTrue(network.showHome && network.allLinesAffected)
        val line = saved.getValue("INC-002")
        assertEquals(ScopeType.LINE, line.scope)
        assertEquals(listOf("4"), line.lines.map { it.COD_LINEA_WEB })
        // a stop incident names no line: it takes the lines that serve its stops
        val stop = saved.getValue("INC-003")
        assertEquals(listOf(104), stop.stops.map { it.COD_PARADA })
        // Compared as sets, so the rule checked is which lines are covered, not their order or
        // repeats.
        assertEquals(stop.stops[0].CONCESIONES!!.map { it.ID_LINEA }.toSet(), stop.lines.map { it.ID_LINEA }.toSet())
        // The stop incident blocks real time and stays off the home screen.
        assertTrue(stop.blockRealTime && !stop.showHome)
    }

    @Test
    fun oneIncidentIsExpandedAtATime() {
        val (_, alerts) = loadServedIncidents()
        fun expanded() = rows(alerts).map { it.findViewById<View>(R.id.layoutExpandable).visibility == View.VISIBLE }
        rows(alerts)[0].findViewById<View>(R.id.layoutHeader).performClick()
        idleUntil { expanded() == listOf(true, false, false) }
        // Opening the second row must close the first.
        rows(alerts)[1].findViewById<View>(R.id.layoutHeader).performClick()
        idleUntil { expanded() == listOf(false, true, false) }
        // Tapping the open row again closes it and leaves no row open.
        rows(alerts)[1].findViewById<View>(R.id.layoutHeader).performClick()
        idleUntil { expanded() == listOf(false, false, false) }
    }

    @Test
    fun withTheServerDownAndNothingSavedTheErrorDialogShowsAndSwipeRefreshLoadsLater() {
        val main = startApp(serverUp = false)
        val alerts = openAlerts(main)
        val host = alerts.parentFragmentManager
        // With the server down and nothing saved, the error dialog appears on the fragment's
        // parent manager some time after opening, so it is polled by tag.
        idleUntil { host.findFragmentByTag("GenericMessageDialog") != null }
        val error = host.findFragmentByTag("GenericMessageDialog") as DialogFragment
        assertEquals(main.getString(R.string.error_alerts), error.dialog!!.findViewById<TextView>(R.id.tvMsg).text.toString())
        error.dialog!!.findViewById<View>(R.id.bAccept).performClick()
        // Accepting the error leaves the empty-state layout showing.
        assertEquals(View.VISIBLE, alerts.requireView().findViewById<View>(R.id.cl_no_alerts).visibility)

        // After a restart, a pull on the list must bring the three incidents and end with the
        // spinner hidden.
        TestServer.start()
        val swipe = swipeToRefresh(alerts)
        idleUntil { titles(alerts).size == 3 && !swipe.isRefreshing }
    }

    @Test
    fun onAServerErrorTheSavedIncidentsShowOrderedByScopeThenStart() {
        val main = startApp(serverUp = false)
        val now = System.currentTimeMillis()
        // Builds incidents valid from one day ago to one day ahead that differ only in scope and
        // in how many hours ago their validity period began.
        fun incident(id: String, scope: ScopeType, startHoursAgo: Int) = IncidentEntity(
            incidentId = id, version = 1, published = ProgressType.PUBLISHED, type = SituationType.SITUATION,
            scope = scope, title = mapOf("en" to id), description = mapOf("en" to id), validityPeriodBegin = Date(now - startHoursAgo * 3_600_000L),
            validityPeriodEnd = null, begin = Date(now - 86_400_000L), end = Date(now + 86_400_000L),
            affectedLineIds = "", affectedStopCodes = "", showIncidents = true, showHome = false)
        runBlocking(Dispatchers.IO) {
            // Inserted out of order, so the order on screen cannot come from insertion.
            AppModule().provideAppDatabase(main).incidentDao().insertIncidents(listOf(
                incident("stop", ScopeType.STOP_POINT, 9), incident("line later", ScopeType.LINE, 1),
                incident("network", ScopeType.NETWORK, 2), incident("line earlier", ScopeType.LINE, 5)))
        }
        val alerts = openAlerts(main)
        idleUntil { titles(alerts).size == 4 }
        // Sorted by scope (network, then line, then stop) and, within a scope, by validity start,
        // earliest first: the line incident that started five hours ago comes before the one that
        // started one hour ago.
        assertEquals(listOf("network", "line earlier", "line later", "stop"), titles(alerts))
        // Saved incidents are enough to show, so no error dialog appears when the server fails.
        assertEquals(null, alerts.parentFragmentManager.findFragmentByTag("GenericMessageDialog"))
        // Leaves the shared server running for the tests that follow.
        TestServer.start()
    }

    @Test
    fun incidentDialogShowsOneIncidentOrSeveralForALineOrAStop() {
        val (main, alerts) = loadServedIncidents()
        val saved = savedIncidents(main)
        val fm = main.supportFragmentManager
        // Shows the dialog on the activity's manager and drains the looper so its view exists
        // before it is returned.
        fun show(dialog: IncidentDialogFragment): View {
            dialog.show(fm, "incident")
            shadowOf(Looper.getMainLooper()).idle()
            return dialog.requireView()
        }
        fun texts(group: View, id: Int) = (group.findViewById<ViewGroup>(id)).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } }

        // as home opens it: one network incident; accepting and dismissing stops its alert
        var dismissed = false
        val single = IncidentDialogFragment.newInstance(saved.getValue("INC-001"), IncidentDialogFragment.TYPE_GENERAL)
        single.setOnDismissListener { dismissed = true }
        var view = show(single)
        assertEquals(main.getString(R.string.attention), view.findViewById<TextView>(R.id.tvDialogTitle).text.toString())
        assertEquals("Works in the Old Town", view.findViewById<TextView>(R.id.tvIncidentTitle).text.toString())
        // Both the dismissal and the database write finish after the click returns, so each is
        // polled.
        view.findViewById<View>(R.id.btnAcceptAndDismiss).performClick()
        idleUntil { dismissed }
        idleUntil { !savedIncidents(main).getValue("INC-001").showAlert }
        // the same version served again keeps it dismissed
        val swipe = swipeToRefresh(alerts)
        // The spinner stopping marks the end of the refresh, and only then is the saved flag read.
        idleUntil { !swipe.isRefreshing }
        assertTrue(!savedIncidents(main).getValue("INC-001").showAlert)

        // as the lines tab opens it: several incidents of a line, with the line's icon
        view = show(IncidentDialogFragment.newInstanceMultiple(arrayListOf(saved.getValue("INC-002"), saved.getValue("INC-001")), IncidentDialogFragment.TYPE_LINE))
        assertEquals(2, view.findViewById<ViewGroup>(R.id.llMultiIncidentContainer).childCount)
        assertEquals(listOf("4"), texts(view, R.id.llLineIcons))

        // as the trajectory opens it: a stop's incidents, the stop with the lines that serve it
        view = show(IncidentDialogFragment.newInstanceMultiple(arrayListOf(saved.getValue("INC-003")), IncidentDialogFragment.TYPE_STOP, "Conde Oliveto"))
        // The stop row is added after the view is shown, so its arrival is polled.
        idleUntil { view.findViewById<ViewGroup>(R.id.llAffectedStopsContainer).childCount == 1 }
        val stopRow = view.findViewById<ViewGroup>(R.id.llAffectedStopsContainer).getChildAt(0)
        // The name is matched with endsWith because the text holds more before it.
        assertTrue(stopRow.findViewById<TextView>(R.id.tvStopName).text.endsWith("Conde Oliveto"))
        assertTrue(stopRow.findViewById<ViewGroup>(R.id.llStopLineIcons).childCount > 0)
    }
}
