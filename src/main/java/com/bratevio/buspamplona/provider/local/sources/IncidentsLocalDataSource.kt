/*
 * Gives the app's incident storage through the incidents local data interface by running the
 * incident DAO from the app database on a database dispatcher, each call inside
 * transactionWithLock. Every read and write turns a thrown exception into
 * Resource.Failure(GenericError) and wraps the DAO result in Resource.Success otherwise. Queries
 * that depend on time use the current wall-clock millis unless the caller passes a date, so their
 * results depend on when they run. The cleanup method differs: it returns a bare pair of counts
 * and falls back to (0, 0) when anything fails.
 */
package com.bratevio.buspamplona.provider.local.sources

import android.content.Context
import android.util.Log

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.local.IncidentsLocalDataInterface
import com.bratevio.buspamplona.data.sources.local.IncidentsModelError
import com.bratevio.buspamplona.di.AppModule
import com.bratevio.buspamplona.model.domain.IncidentCleanupResult
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.provider.local.AppDatabase
import com.bratevio.buspamplona.utils.database.transactionWithLock

import kotlinx.coroutines.withContext

/**
 * Each public method switches to databaseDispatcher by itself through withContext, so callers can
 * invoke it from any coroutine context, including the main thread.
 */
class IncidentsLocalDataSource(
    val appContext: Context,
    appDatabase: AppDatabase
) : IncidentsLocalDataInterface {
    private val database = appDatabase
    /**
     * All DAO work in this class is confined to this dispatcher, so changing it moves every query
     * and write at once.
     */
    private val databaseDispatcher = AppModule.DatabaseDispatcher.io
    private val incidentDao = database.incidentDao()

    override suspend fun saveIncidents(incidents: List<IncidentEntity>): Resource<Boolean> =
        withContext(databaseDispatcher) {
            try {
                // Success(true) is reached only when the transaction block returns without
                // throwing, so the Boolean in this result is never false.
                database.transactionWithLock {
                    incidentDao.insertIncidents(incidents)
                }
                Resource.Success(true)
            } catch (e: Exception) {
                android.util.Log.e("saveIncidents", "Transaction error: ${e.message}", e)
                e.printStackTrace()
                Resource.Failure(IncidentsModelError.GenericError)
            }
        }

    override suspend fun getIncidents(): Resource<List<IncidentEntity>> =
        withContext(databaseDispatcher) {
            try {
                // The timestamp is taken once before the transaction, so the whole query sees a
                // single instant rather than a time that moves while it runs.
                val currentDate = System.currentTimeMillis()
                val incidents = database.transactionWithLock {
                    incidentDao.getIncidents(currentDate)
                }
                Resource.Success(incidents)
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Failure(IncidentsModelError.GenericError)
            }
        }

    override suspend fun getIncidentById(incidentId: String): Resource<IncidentEntity?> =
        withContext(databaseDispatcher) {
            try {
                val incident = database.transactionWithLock {
                    incidentDao.getIncidentById(incidentId)
                }
                // Success may carry null when no row matches, so callers must tell a missing
                // incident apart from Failure.
                Resource.Success(incident)
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Failure(IncidentsModelError.GenericError)
            }
        }

    override suspend fun getIncidentsByScope(
        scopeType: ScopeType,
        date: Long?
    ): Resource<List<IncidentEntity>> =
        withContext(databaseDispatcher) {
            try {
                // Only null falls back to now; any other value, for example 0L, is handed to the
                // DAO unchanged.
                val currentDate = date ?: System.currentTimeMillis()
                val incidents = database.transactionWithLock {
                    incidentDao.getIncidentsByScope(scopeType, currentDate)
                }
                Resource.Success(incidents)
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Failure(IncidentsModelError.GenericError)
            }
        }

    override suspend fun getIncidentsByStopCode(stopCode: String): Resource<List<IncidentEntity>> =
        withContext(databaseDispatcher) {
            try {
                val currentDate = System.currentTimeMillis()
                val incidents = database.transactionWithLock {
                    incidentDao.getIncidentsByStopCode(stopCode, currentDate)
                }
                Resource.Success(incidents)
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Failure(IncidentsModelError.GenericError)
            }
        }

    override suspend fun getActiveIncidentsByStopCode(stopCode: String): Resource<List<IncidentEntity>> =
        withContext(databaseDispatcher) {
            try {
                // Unlike most methods here, this one logs the error with a tag instead of printing
                // the stack trace.
                val nowMillis = System.currentTimeMillis()
                val incidents = database.transactionWithLock {
                    incidentDao.getActiveIncidentsByStopCode(stopCode, nowMillis)
                }
                Resource.Success(incidents)
            } catch (e: Exception) {
                Log.e("IncidentsLocalDataSource", "Error getting active incidents for stop: ${e.message}", e)
                Resource.Failure(IncidentsModelError.GenericError)
            }
        }

    override suspend fun getIncidentsForLineIcons(date: Long?): Resource<List<IncidentEntity>> =
        withContext(databaseDispatcher) {
            try {
                // Uses the same null-to-now fallback as getIncidentsByScope, so passing a date
                // lets the line icons be computed for another moment.
                val currentDate = date ?: System.currentTimeMillis()
                val incidents = database.transactionWithLock {
                    incidentDao.getIncidentsForLineIcons(currentDate)
                }
                Resource.Success(incidents)
            } catch (e: Exception) {
                Log.e("IncidentsLocalDataSource", "Error getting incidents for line icons: ${e.message}", e)
                Resource.Failure(IncidentsModelError.GenericError)
            }
        }

    override suspend fun updateIncidentAlert(
        incidentId: String,
        showAlert: Boolean
    ): Resource<Boolean> =
        withContext(databaseDispatcher) {
            try {
                // The lookup and the rewrite run in one transactionWithLock block, so the row that
                // is read is the one written back with only showAlert changed.
                val updated = database.transactionWithLock {
                    val incident = incidentDao.getIncidentById(incidentId)
                    // An unknown id is logged and the method returns Success(false), so callers
                    // can tell it apart from a real update.
                    if (incident == null) {
                        Log.w("IncidentsLocalDataSource", "Incidencia no encontrada: $incidentId")
                        return@transactionWithLock false
                    }

                    Log.d("IncidentsLocalDataSource", "Incidencia encontrada: ${incident.incidentId}, showAlert actual = ${incident.showAlert}")

                    // copy keeps every other field of the stored incident, and the change is saved
                    // through insertIncidents with the same incidentId, so the result depends on
                    // how that insert treats an existing id.
                    val updatedIncident = incident.copy(showAlert = showAlert)
                    incidentDao.insertIncidents(listOf(updatedIncident))

                    Log.d("IncidentsLocalDataSource", "Incidencia actualizada con showAlert = $showAlert")
                    true
                }
                Resource.Success(updated)
            } catch (e: Exception) {
                Log.e("IncidentsLocalDataSource", "Error al actualizar showAlert: ${e.message}", e)
                e.printStackTrace()
                Resource.Failure(IncidentsModelError.GenericError)
            }
        }

    override suspend fun deleteInactiveIncidents(activeIncidentIds: List<String>): Resource<Boolean> =
        withContext(databaseDispatcher) {
            try {
                database.transactionWithLock {
                    // The id list goes to the DAO as it is; which rows an empty list removes is
                    // decided by the DAO query, not here.
                    incidentDao.deleteInactiveIncidents(activeIncidentIds)
                }
                Resource.Success(true)
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Failure(IncidentsModelError.GenericError)
            }
        }

    override suspend fun deleteAllIncidents(): Resource<Boolean> =
        withContext(databaseDispatcher) {
            try {
                // Removes every stored incident in one locked transaction; Success(true) does not
                // report how many rows were deleted.
                database.transactionWithLock {
                    incidentDao.deleteAllIncidents()
                }
                Resource.Success(true)
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Failure(IncidentsModelError.GenericError)
            }
        }

    override suspend fun cleanupInactiveIncidents(): Pair<Int, Int> =
        withContext(databaseDispatcher) {
            try {
                val currentDate = System.currentTimeMillis()
                database.transactionWithLock {
                    // Both steps use the same currentDate and run in order inside one transaction:
                    // expired incidents are deactivated first, then those past publication are
                    // deleted, and the returned pair is (deactivated, deleted) as counted by the
                    // DAO.
                    val deactivated = incidentDao.deactivateExpiredIncidents(currentDate)
                    val deleted = incidentDao.deletePublicationExpiredIncidents(currentDate)
                    IncidentCleanupResult(deactivated, deleted)
                    Pair(deactivated, deleted)
                }
            } catch (e: Exception) {
                Log.e("IncidentsLocalDataSource", "Error en limpieza de incidencias: ${e.message}", e)
                e.printStackTrace()
                // A failure returns the same (0, 0) as a run that found nothing to clean, so
                // callers cannot tell the two apart from the result.
                Pair(0, 0)
            }
        }
}
