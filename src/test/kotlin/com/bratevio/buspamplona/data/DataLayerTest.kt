/*
 * Builds each repository afresh from AppModule's providers and one Room database on the
 * Robolectric application, then checks the first value each flow emits, or the direct result, for
 * Success or Failure. Dates are today's, given as eight digits to some services and in dashed ISO
 * form to others, and CIT alerts are asked for today's whole day at a +01:00 offset. The down test
 * stops the shared TestServer and starts it again in finally. The token test restarts it so that
 * the stored tokens are unknown to the new server.
 */
package com.bratevio.buspamplona.data

import android.content.Context
import com.bratevio.buspamplona.TestServer
import com.bratevio.buspamplona.data.repositories.AlertsCITRepository
import com.bratevio.buspamplona.data.repositories.BannersRepository
import com.bratevio.buspamplona.data.repositories.BusPositionsRepository
import com.bratevio.buspamplona.data.repositories.LinesRepository
import com.bratevio.buspamplona.data.repositories.PlannedConfigRepository
import com.bratevio.buspamplona.data.repositories.PointsOfSaleRepository
import com.bratevio.buspamplona.data.repositories.PopupMessagesRepository
import com.bratevio.buspamplona.data.repositories.StopRepository
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.di.AppModule
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase
import com.bratevio.buspamplona.utils.Incident.IncidentHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The repositories built the way di/AppModule.kt builds them, against the replacement server of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val module = AppModule()
    /**
     * One database backs the lines, favourites and incident sources built below, so what one of
     * them writes the others can read.
     */
    private val database = module.provideAppDatabase(context)
    private val today = LocalDate.now()
    /**
     * BASIC_ISO_DATE gives the day as eight digits with no separators, while toString gives the
     * dashed form. Each call below is passed the form it takes.
     */
    private val yyyyMMdd = today.format(DateTimeFormatter.BASIC_ISO_DATE)
    private val isoDay = today.toString()

    private fun lines() = LinesRepository(context,
        module.routesRemoteDataSourceDataSourceProvider(context, module.provideRetrofit(), module.provideRetrofitXML()),
        module.routesLocalDataSourceDataSourceProvider(context, database))
    private fun stops() = StopRepository(context, module.stopsRemoteDataSourceDataSourceProvider(context, module.provideRetrofit()),
        module.favoritesLocalDataSourceDataSourceProvider(context, database))
    private fun banners() = BannersRepository(module.bannersRemoteDataSourceDataSourceProvider(module.provideRetrofit()))
    private fun positions() = BusPositionsRepository(module.busPositionsRemoteDataSourceProvider(module.provideRetrofit()))
    private fun config() = PlannedConfigRepository(module.plannedConfigRemoteDataSourceProvider(module.provideRetrofitConfig()))
    private fun pointsOfSale() = PointsOfSaleRepository(module.pointsOfSaleRemoteDataSourceDataSourceProvider(module.provideRetrofitPointsOfSale()))
    private fun popups() = PopupMessagesRepository(module.popupMessagesRemoteDataSourceDataSourceProvider(module.provideRetrofitCCW()))
    private fun cit() = AlertsCITRepository(module.alertsCITRemoteDataSourceDataSourceProvider(
        module.provideCitTokenService(), module.provideCitService(), module.providePreferenceRepository(context)))
    /**
     * Asks CIT for today from midnight to the last millisecond at a fixed +01:00 offset and takes
     * the first Resource emitted.
     */
    private fun citDay() = runBlocking { cit().getAlerts("${isoDay}T00:00:00.000+01:00", "${isoDay}T23:59:59.999+01:00").first() }

    private fun <T> success(result: UIResult<T>): T {
        // Puts the whole result into the failure message, so a Failure's content shows in the
        // report.
        assertTrue("expected success: $result", result is UIResult.Success)
        return (result as UIResult.Success).data
    }

    @Test
    fun linesRepositoryReadsLinesRoutesTrajectoryTimesAndOccupancyAndCachesTheLines() = runBlocking {
        val repository = lines()
        val served = success(repository.getLines(yyyyMMdd).first())
        assertTrue(served.isNotEmpty())
        // The cached copy, sorted by its order field, must list the same line ids in the same
        // order as served, which shows getLines stores what it fetched.
        assertEquals(served.map { it.ID_LINEA }, success(repository.getLocalLines()).sortedBy { it.order }.map { it.ID_LINEA })

        val line = served.first { it.COD_LINEA == "4" }
        val routes = success(repository.getDirections(line.ID_LINEA.toString(), yyyyMMdd).first())
        val route = routes.trayectos.first()
        assertTrue(route.trayectosDet.isNotEmpty())
        // The trajectory comes back as KML text, recognised by its coordinates element.
        assertTrue(success(repository.getTrajectory(line.ID_LINEA.toString(), route.ID_TRAYECTO.toString()).first()).contains("<coordinates>"))

        val stop = route.trayectosDet.first().parada!!
        // Theoretical arrivals take a stop code and a from-to day range, here both today, and
        // return a UIResult directly instead of a flow.
        val timetable = success(repository.getTheoreticalArrival(stop.COD_PARADA.toString(), isoDay, isoDay))
        assertTrue(timetable.isNotEmpty())
        val trip = timetable.first()
        val calls = success(repository.getOccupations(trip.codLinea!!, trip.codExpedicion!!, isoDay, isoDay).first())
        // The first trip's occupancy must include the stop it was found from, matched by name.
        assertTrue(calls.any { it.nombreParada == stop.DESC_PARADA })
        assertTrue(repository.getEstimatedArrival(stop.ID_PARADA.toString(), yyyyMMdd) is UIResult.Success)
    }

    @Test
    fun stopRepositoryCachesTheStopsAndKeepsTheFavourites() = runBlocking {
        val repository = stops()
        // Stop 104 must be served, and its concessions must match, in order, the list read
        // separately for that code.
        val stop = success(repository.getStops().first())!!.first { it.COD_PARADA == 104 }
        assertEquals(stop.CONCESIONES!!.map { it.ID_LINEA }, success(repository.getConcessionsList("104")).map { it.ID_LINEA })

        val favourite = FavoriteStop(ID_PARADA = stop.ID_PARADA, DESC_PARADA = stop.DESC_PARADA, COD_PARADA = stop.COD_PARADA, customizedStopName = "Home")
        assertTrue(success(repository.saveFavoritesStops(favourite).first()))
        // The saved favourite comes back with its custom name. Deleting it must leave the list
        // empty, so no other favourite may be stored beforehand.
        assertEquals(listOf("Home"), success(repository.getFavoritesStops().first()).map { it.customizedStopName })
        assertTrue(success(repository.deletedFavoritesStops(favourite).first()))
        assertEquals(emptyList<FavoriteStop>(), success(repository.getFavoritesStops().first()))
    }

    @Test
    fun bannersBusPositionsConfigurationPopupsAndPointsOfSaleComeFromTheServer() = runBlocking {
        TestServer.start()
        success(banners().getBanners().first())
        success(positions().getBusPositions("104").first())
        // The configuration must carry a planning PDF address.
        assertTrue(success(config().getPlannedConfig().first()).planificationUrlPdf.isNullOrEmpty().not())
        assertTrue(success(popups().getPopupMessages().first()).success)
        assertTrue(success(pointsOfSale().getPointsOfSale().first()).isNotEmpty())
        // Fetching points of sale stores their access token in the preferences.
        assertTrue(!PreferenceRepository.getInstance().accessTokenPointSale.isNullOrEmpty())
    }

    @Test
    fun citTokenIsSavedAndReusedAndTheSituationsAreSavedInRoom() = runBlocking {
        TestServer.start()
        val preferences = PreferenceRepository.getInstance()
        // Clearing the token makes the first call fetch a fresh one.
        preferences.tokenCIT = null
        val situations = (citDay() as Resource.Success).data.siri.serviceDelivery.situationExchangeDelivery.situations.elements
        val token = preferences.tokenCIT
        assertTrue(!token.isNullOrEmpty())
        assertTrue(citDay() is Resource.Success)
        // A second call succeeds with the token unchanged, so the stored token is reused.
        assertEquals(token, preferences.tokenCIT)

        val incidents = AlertMapIncidentUseCase(module.provideRoutesLocalDataInterface(context, database),
            module.provideStopsLocalDataInterface(database, context), module.provideIncidentsLocalDataInterface(database, context), IncidentHelper())
        // convert drops situations it cannot map, yet the saved ids must equal every served
        // situation number, so all of them have to convert.
        incidents.saveIncidents(situations.mapNotNull { incidents.convert(it) })
        assertEquals(situations.map { it.situationNumber.text }.toSet(), incidents.getIncidents().map { it.incidentId }.toSet())
    }

    @Test
    fun withTheServerDownEveryRepositoryFails() = runBlocking {
        // Every repository must turn a missing server into a Failure instead of throwing.
        TestServer.stop()
        try {
            assertTrue(lines().getLines(yyyyMMdd).first() is UIResult.Failure)
            assertTrue(lines().getTheoreticalArrival("104", isoDay, isoDay) is UIResult.Failure)
            assertTrue(stops().getStops().first() is UIResult.Failure)
            assertTrue(banners().getBanners().first() is UIResult.Failure)
            assertTrue(positions().getBusPositions("104").first() is UIResult.Failure)
            assertTrue(config().getPlannedConfig().first() is UIResult.Failure)
            assertTrue(popups().getPopupMessages().first() is UIResult.Failure)
            assertTrue(pointsOfSale().getPointsOfSale().first() is UIResult.Failure)
            assertTrue(citDay() is Resource.Failure)
        } finally {
            // Runs even when an assert fails, so later tests find the server up.
            TestServer.start()
        }
    }

    @Test
    fun aRefusedTokenIsDroppedAndAFreshOneTaken() = runBlocking {
        TestServer.start()
        val preferences = PreferenceRepository.getInstance()
        assertTrue(citDay() is Resource.Success)
        success(pointsOfSale().getPointsOfSale().first())
        val citToken = preferences.tokenCIT
        val pointOfSaleToken = preferences.accessTokenPointSale
        TestServer.stop()
        TestServer.start() // a new server knows none of the tokens it gave before

        // The stale token is refused: the call fails and the stored token is cleared, so the next
        // call fetches a new one and succeeds.
        assertTrue(citDay() is Resource.Failure)
        assertTrue(preferences.tokenCIT.isNullOrEmpty())
        assertTrue(citDay() is Resource.Success)
        assertNotEquals(citToken, preferences.tokenCIT)

        success(pointsOfSale().getPointsOfSale().first())
        // Points of sale get a new token within the same call, since this call must succeed at
        // once.
        assertNotEquals(pointOfSaleToken, preferences.accessTokenPointSale)
    }
}
