package com.bratevio.buspamplona.provider.remote.sources

import android.content.Context
import com.bratevio.buspamplona.data.DataError
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.GetRoutesModelError
import com.bratevio.buspamplona.data.sources.remote.RoutesRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse
import com.bratevio.buspamplona.model.domain.InfoOccupancyModel
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.Routes
import com.bratevio.buspamplona.model.domain.TheoreticalTimesResponse
import com.bratevio.buspamplona.provider.remote.VillavesaService
import com.bratevio.buspamplona.provider.remote.XMLService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Theoretical times and trip occupancy come from the occupancy service, which answers both with
 * the same records: by stop (codParada) or by trip (codExpedicion and codLinea), over a date range.
 */
const val OCCUPATIONS_URL = "https://occupancy.example/api/ocupaciones"

class RoutesRemoteDataSource(
    val appContext: Context,
    private val villavesaService: VillavesaService,
    private val xmlService: XMLService
) : RoutesRemoteDataSourceInterface {

    override suspend fun getTheoreticalArrival(
        stopCode: String,
        dateFrom: String,
        dateUntil: String
    ): Resource<List<TheoreticalTimesResponse>> =
        villavesaService.getTheoreticalArrival(
            "$OCCUPATIONS_URL?codParada=$stopCode&fechaDesde=$dateFrom&fechaHasta=$dateUntil"
        ).awaitResource { it }

    override suspend fun getEstimatedArrival(
        stopId: String,
        date: String
    ): Resource<List<EstimatedArrivalResponse>> =
        villavesaService.getEstimatedArrival(stopId, date).awaitResource { it }

    override suspend fun getLines(date: String): Resource<List<Line>> =
        villavesaService.getLines(date).awaitResource { it }

    override suspend fun getRoutes(idLine: String, date: String): Resource<Routes> =
        villavesaService.getRoutes(idLine, date).awaitResource { it }

    /**
     * The KML file comes back as its raw text.
     */
    override suspend fun getTrajectory(idLine: String, idTrajectory: String): Resource<String> =
        when (val result = xmlService.getTrajectory(idLine, idTrajectory).awaitResource { it }) {
            is Resource.Success -> Resource.Success(result.data.string())
            is Resource.Failure -> Resource.Failure(result.serverError)
        }

    override suspend fun getOccupations(
        lineCode: String,
        expeditionCode: String,
        dateFrom: String,
        dateUntil: String
    ): Resource<List<InfoOccupancyModel>> =
        when (val result = villavesaService.getTheoreticalArrival(
            "$OCCUPATIONS_URL?codExpedicion=$expeditionCode&codLinea=$lineCode&fechaDesde=$dateFrom&fechaHasta=$dateUntil"
        ).awaitResource { it }) {
            is Resource.Success -> Resource.Success(result.data.map {
                InfoOccupancyModel(
                    codLinea = it.codLinea,
                    codExpedicion = it.codExpedicion,
                    stopSequence = it.stopSequence,
                    ocupacionParada = it.ocupacionParada,
                    fechaHoraLlegada = it.fechaHoraLlegada,
                    nombreParada = it.nombreParada,
                    destinoExpedicion = it.destinoExpedicion,
                    codVehiculo = it.codVehiculo,
                    esUltimaParada = it.esUltimaParada
                )
            })
            is Resource.Failure -> Resource.Failure(result.serverError)
        }
}

/**
 * Suspends until the enqueued request answers and hands on what [read] takes from its body; a
 * non-2xx status, a null body or reading, or a network error becomes [error], never an exception.
 */
internal suspend fun <T : Any, R : Any> Call<T>.awaitResource(
    error: DataError = GetRoutesModelError.GenericError,
    read: (T) -> R?
): Resource<R> =
    suspendCancellableCoroutine { continuation ->
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    response.body()?.let(read)?.let {
                        continuation.resume(Resource.Success(it))
                        // Leaves onResponse so the continuation is resumed only once.
                        return
                    }
                }

                continuation.resume(Resource.Failure(error))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // The cancelled coroutine has already completed, so it is not resumed.
                if (continuation.isCancelled)
                    return

                continuation.resume(Resource.Failure(error))
            }
        })

        // Cancelling the coroutine aborts the request.
        continuation.invokeOnCancellation { cancel() }
    }
