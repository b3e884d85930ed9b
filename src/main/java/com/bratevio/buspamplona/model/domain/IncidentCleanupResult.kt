package com.bratevio.buspamplona.model.domain

/**
 * Resultado de la operación de mantenimiento de incidentes.
 * Contiene el número de incidentes desactivados y eliminados.
 */
data class IncidentCleanupResult(
    val deactivatedCount: Int,  // Incidentes desactivados
    val deletedCount: Int       // Incidentes eliminados
) {
    /**
     * Computed once at construction, e.g. 3 deactivated + 2 deleted gives 5.
     */
    val totalAffected: Int = deactivatedCount + deletedCount
    
    /**
     * Genera el mensaje de resultado del mantenimiento.
     * @return String con descripción del resultado del mantenimiento
     */
    fun getResultMessage(): String {
        // The empty message is used whenever the sum is zero or below.
        return if (totalAffected > 0) {
            "Se realizó mantenimiento de incidentes: ${deactivatedCount} desactivados, ${deletedCount} eliminados"
        } else {
            "No se encontraron incidentes para mantenimiento"
        }
    }
}
