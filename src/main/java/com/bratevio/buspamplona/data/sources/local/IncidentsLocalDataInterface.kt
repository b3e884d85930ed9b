package com.bratevio.buspamplona.data.sources.local

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.ScopeType

/**
 * Interfaz para las operaciones locales de incidencias.
 */
interface IncidentsLocalDataInterface {
    /**
     * Obtiene las incidencias visibles para iconos de líneas.
     * 
     * @param date Fecha (epoch millis) para evaluar las incidencias. Opcional.
     */
    suspend fun getIncidentsForLineIcons(date: Long? = null): Resource<List<IncidentEntity>>
    
    /**
     * Obtiene incidencias por scopeType.
     * 
     * @param scopeType Tipo de incidencia
     * @param date Fecha (epoch millis) para evaluar las incidencias. Opcional.
     */
    suspend fun getIncidentsByScope(scopeType: ScopeType, date: Long? = null): Resource<List<IncidentEntity>>
    
    suspend fun saveIncidents(incidents: List<IncidentEntity>): Resource<Boolean>
    suspend fun getIncidents(): Resource<List<IncidentEntity>>
    /**
     * Unlike getActiveIncidentsByStopCode below, this contract does not promise an activity
     * filter.
     */
    suspend fun getIncidentsByStopCode(stopCode: String): Resource<List<IncidentEntity>>
    suspend fun getActiveIncidentsByStopCode(stopCode: String): Resource<List<IncidentEntity>>
    /**
     * Clears the whole store, whereas deleteInactiveIncidents keeps the IDs it is given.
     */
    suspend fun deleteAllIncidents(): Resource<Boolean>
    /**
     * Only the alert flag is addressed here, and what happens with an unknown incidentId is up to
     * implementations.
     */
    suspend fun updateIncidentAlert(incidentId: String, showAlert: Boolean): Resource<Boolean>
    
    /**
     * Elimina incidencias que no están en la lista de IDs activos.
     */
    suspend fun deleteInactiveIncidents(activeIncidentIds: List<String>): Resource<Boolean>
    
    /**
     * Obtiene una incidencia por su ID.
     */
    suspend fun getIncidentById(incidentId: String): Resource<IncidentEntity?>
    
    /**
     * Limpia incidencias inactivas.
     */
    suspend fun cleanupInactiveIncidents(): Pair<Int, Int>
}
