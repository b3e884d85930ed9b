/*
 * Fetches CIT alerts for a time window after making sure a bearer token is available. getAlerts
 * first calls ensureValidToken. That method returns the token cached in
 * PreferenceRepository.tokenCIT or, if there is none, requests one through getToken and caches it
 * on success. The cached token is shared state: a 401 from the alerts endpoint clears it, so the
 * next getAlerts fetches a fresh one, while the current call still fails. Every failure (token,
 * HTTP, empty body or exception) becomes Resource.Failure(GenericError), so only the logs tell the
 * causes apart.
 */
package com.bratevio.buspamplona.provider.remote.sources

import android.util.Log
import com.bratevio.buspamplona.data.getErrorTypeByCode
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.AlertsCITRemoteDataSourceInterface
import com.bratevio.buspamplona.data.sources.remote.GetRoutesModelError.GenericError
import com.bratevio.buspamplona.model.domain.CitAlerts
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.provider.remote.VillavesaCITAlertsService
import com.bratevio.buspamplona.provider.remote.VillavesaCITTokenService
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import javax.inject.Inject

class AlertsCITRemoteDataSource @Inject constructor(
    private val tokenService: VillavesaCITTokenService,
    private val alertsService: VillavesaCITAlertsService,
    private val preferenceRepository: PreferenceRepository
) : AlertsCITRemoteDataSourceInterface {

    /**
     * 🔑 Método para obtener un nuevo token desde la API
     */
    override suspend fun getToken(): Resource<String> {
        // An exception from the token call, such as a network failure, is caught and gives the
        // same GenericError as an HTTP error.
        return try {
            val response = tokenService.getToken(
                "YOUR_CIT_CLIENT_ID",
                "YOUR_CIT_CLIENT_SECRET",
                "client_credentials"
            )
            if (response.isSuccessful) {
                val newToken = response.body()?.accessToken
                // A successful status with a null or empty token still counts as failure, so an
                // empty token is never cached.
                if (!newToken.isNullOrEmpty()) {
                    Log.d("CitToken", "Nuevo Token obtenido")
                    Resource.Success(newToken)
                } else {
                    Log.e("CitToken", "Error: Token vacío en respuesta exitosa")
                    Resource.Failure(GenericError)
                }
            } else {
                Log.e("CitToken", "Error HTTP: ${response.code()}")
                Resource.Failure(GenericError)
            }
        } catch (e: Exception) {
            Log.e("CitToken", "Error en la autenticación: ${e.message}", e)
            Resource.Failure(GenericError)
        }
    }

    /**
     * ✅ Garantizamos que siempre haya un Token válido antes de llamar a otros servicios
     */
    private suspend fun ensureValidToken(): Resource<String> {
        val currentToken = preferenceRepository.tokenCIT
        // Only presence is checked, not expiry; a stale token shows up later as a 401 in
        // getAlerts.
        return if (!currentToken.isNullOrEmpty()) {
            Resource.Success(currentToken) // ✅ Devuelve el Token si ya está en local
        } else {
            Log.d("CitToken", "Solicitando un nuevo token")
            // The fetched token is stored, so later calls reuse it.
            getToken().also { if (it is Resource.Success) preferenceRepository.tokenCIT = it.data }
        }
    }

    /**
     * 🔄 Llama al servicio con el Token.
     */
    override suspend fun getAlerts(startTime: String, endTime: String): Resource<CitAlerts> =
        when (val result = ensureValidToken()) { // ✅ Aseguramos que el Token sea válido antes de la llamada
            is Resource.Failure -> Resource.Failure(result.serverError)
            is Resource.Success -> {
                val accessToken = result.data
                try {
                    val response =
                        alertsService.getAlerts("Bearer $accessToken", "1", startTime, endTime)
                    if (response.isSuccessful) {
                        // A 2xx response with a null body becomes a failure rather than a success
                        // without data.
                        response.body()?.let {
                            Log.d("CitAlerts", "Datos recibidos $it")
                            Resource.Success(it)
                        } ?: Resource.Failure(GenericError) // ✅ Manejo de respuesta vacía
                    } else {
                        // A refused token is dropped, so the next call fetches a new one.
                        if (response.code() == 401) preferenceRepository.tokenCIT = null
                        // The error body can be read only once, and it is consumed here to look
                        // for an error code.
                        val errorMessage = response.errorBody()?.string()
                        // Whether or not an error code is found, the result is the same
                        // GenericError; the code only changes what gets logged.
                        GeneralUtils.extractErrorCode(errorMessage)?.let { errorCode ->
                            Log.e(
                                "CitAlerts",
                                "Error: $errorCode - ${getErrorTypeByCode(errorCode)}"
                            )
                            // Because let is inline, this return leaves getAlerts directly with
                            // the failure.
                            return Resource.Failure(GenericError)
                        } ?: run {
                            Log.e("CitAlerts", "Error HTTP: ${response.code()}")
                            Resource.Failure(GenericError)
                        }
                    }
                } catch (e: Exception) {
                    // An exception here leaves the cached token in place; only a 401 clears it.
                    Log.e("CitAlerts", "Error: ${e.message}", e)
                    Resource.Failure(GenericError)
                }
            }
        }
}
