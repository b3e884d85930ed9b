package com.bratevio.buspamplona.usercases

import android.util.Log
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.local.IncidentsLocalDataInterface
import com.bratevio.buspamplona.data.sources.local.RoutesLocalDataInterface
import com.bratevio.buspamplona.data.sources.local.StopsLocalDataInterface
import com.bratevio.buspamplona.model.domain.IncidentCleanupResult
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.ProgressType
import com.bratevio.buspamplona.model.domain.PtSituationElement
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.model.domain.SeverityType
import com.bratevio.buspamplona.model.domain.SituationType
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.utils.Incident.IncidentHelper
import com.bratevio.buspamplona.utils.functions.addYears
import java.util.Date
import javax.inject.Inject

/**
 * Caso de uso para gestionar las incidencias en el mapa.
 * Actúa como una capa intermedia entre los datos de incidencias y la interfaz de usuario.
 */
class AlertMapIncidentUseCase @Inject constructor(
    private val localDataSourceLines: RoutesLocalDataInterface,
    private val localDataSourceStops: StopsLocalDataInterface,
    private val localDataSourceIncidents: IncidentsLocalDataInterface,
    private val incidentHelper: IncidentHelper,
) {
    private val TAG = "AlertMapIncidentUseCase"

    /**
     * Obtiene todas las incidencias almacenadas localmente.
     *
     * @return Lista de incidencias almacenadas localmente.
     */
    suspend fun getIncidents(): List<IncidentEntity> {
        return when (val result = localDataSourceIncidents.getIncidents()) {
            is Resource.Success -> enrichIncidentLinesWithOrder(result.data)
            is Resource.Failure -> {
                Log.e(TAG, "Error al obtener incidencias: ${result.serverError}")
                emptyList()
            }
        }
    }

    /**
     * Rellena order en las líneas afectadas de las incidencias.
     * Cruza con la caché de líneas para añadir el campo order.
     */
    private suspend fun enrichIncidentLinesWithOrder(incidents: List<IncidentEntity>): List<IncidentEntity> {
        val linesResult = localDataSourceLines.getLines()
        // A failure or null data counts as no cached lines.
        val allLines = if (linesResult is Resource.Success) linesResult.data ?: emptyList() else emptyList()
        // Without cached lines the incidents are returned unchanged. Affected lines missing from
        // the cache also keep their previous order.
        if (allLines.isEmpty()) return incidents
        val byId = allLines.associateBy { it.ID_LINEA }
        
        return incidents.map { incident ->
            val enrichedAll = incident.lines.map { affected ->
                val order = byId[affected.ID_LINEA]?.order
                if (order != null) {
                    affected.copy(
                        order = order  // Añadir el campo order a la línea
                    )
                } else {
                    affected
                }
            }

            incident.copy(
                lines = enrichedAll,
            )
        }
    }

    /**
     * Verifica si hay incidencias activas.
     *
     * @return True si hay al menos una incidencia activa, false en caso contrario.
     */
    suspend fun hasActiveIncidents(): Boolean {
        // "Active" here means showIncidents is set. Validity dates are not checked.
        return getIncidents().any { it.showIncidents }
    }

    /**
     * Obtiene incidencias para home page, filtradas por scope y estado.
     *
     * @param showAlertOnly Si es true, filtra solo por incidencias con alerta activa.
     * @return Lista de incidencias home page filtradas.
     */

    suspend fun getHomeIncidents(showAlertOnly: Boolean = true): List<IncidentEntity> {
        return getIncidents().filter {
            // Only NETWORK publish scope reaches the home page. With showAlertOnly left at its
            // default of true, incidents the user has dismissed are also excluded.
            it.showHome &&
            it.publishAtScopeType == ScopeType.NETWORK && // Solo incidencias de red
            (!showAlertOnly || it.showAlert)
        }
    }

    /**
     * Verifica si el contenido principal (título, descripción, fin de vigencia o severidad) ha cambiado
     * hasta requerir una notificación visual
     */
    private fun isSignificantUpdate(
        oldIncident: IncidentEntity,
        newIncident: IncidentEntity
    ): Boolean {
        return oldIncident.title != newIncident.title ||
                oldIncident.description != newIncident.description ||
                oldIncident.validityPeriodEnd != newIncident.validityPeriodEnd ||
                oldIncident.severity != newIncident.severity
    }

    /**
     * Combina datos de una incidencia existente con una nueva actualizada,
     * preservando los estados UI que ya existen
     */
    private fun mergeIncidentData(
        existingIncident: IncidentEntity,
        newIncident: IncidentEntity
    ): IncidentEntity {
        // Función auxiliar para preservar datos del ui
        fun <T> preserveUiData(oldValue: T, newValue: T): T = oldValue

        // Preserva el estado visual y datos calculados previos si existen
        val showAlert = preserveUiData(existingIncident.showAlert, existingIncident.showAlert)
        val showDescription = preserveUiData(existingIncident.showDescription, existingIncident.showDescription)
        val affectedLines = if (existingIncident.lines.isEmpty() && newIncident.lines.isNotEmpty()) {
            newIncident.lines
        } else existingIncident.lines
        val affectedStops = if (existingIncident.stops.isEmpty() && newIncident.stops.isNotEmpty()) {
            newIncident.stops
        } else existingIncident.stops
        val severity = newIncident.severity

        // Combina preservando datos relevantes, actualizando datos del modelo
        return existingIncident.copy(
            published = newIncident.published, // Actualiza la fecha
            lines = affectedLines,
            stops = affectedStops,
            severity = severity,
            showDescription = showDescription, // Preserva
            showAlert = showAlert, // Preserva
        )
    }

    /**
     * Obtiene una lista de incidencias filtradas por scope (Linea o Parada).
     * Es recomendado filtrar por fecha.
     *
     *
     * @param scopeType Tipo de scope para filtrar (LINE o STOP_POINT).
     * @param date Fecha para filtrar las incidencias. Si es null, se obtienen todas.
     * @return Lista de incidencias filtradas por el scope y la fecha proporcionados.
     */

    private suspend fun getIncidentsByScope(scopeType: ScopeType, date: Long? = null): List<IncidentEntity> {
        return when(val result = localDataSourceIncidents.getIncidentsByScope(scopeType, date)) {
            is Resource.Success -> {
                result.data
            }
            is Resource.Failure -> {
                Log.e(TAG, "Error al obtener incidencias por scope $scopeType: ${result.serverError}")
                emptyList()
            }
        }
    }

    /**
     * Obtiene una lista de líneas marcando las que tienen incidencias para los iconos de línea
     *
     * @param lines Lista de líneas para comparar por linea
     * @param date Fecha para filtrar las incidencias. Si es null, se obtienen todas.
     * @return Lista de líneas con información de incidencia.
     */
    suspend fun getLinesWithIncidents(lines: List<Line>, date: Long? = null): List<Line> {
        val linearIncidents = when (val result = localDataSourceIncidents.getIncidentsForLineIcons(date)) {
            is Resource.Success -> result.data
            is Resource.Failure -> {
                Log.e(TAG, "Error al obtener incidencias en line icons")
                emptyList()
            }
        }
        // With no incidents or no lines, the lines are returned untouched and keep whatever
        // hasIncident value they already had.
        if (linearIncidents.isEmpty() || lines.isEmpty()) return lines
        // publishAtLineIds is a comma-joined list. Entries are trimmed and non-numeric ones
        // dropped, so "12, 4,x" gives {12, 4}.
        val lineIdsWithIncidents = linearIncidents
            .flatMap { incident -> incident.publishAtLineIds.split(",") }
            .mapNotNull { id -> id.trim().toIntOrNull() }
            .toHashSet()
        // hasIncident is set on the caller's Line instances, and the returned list holds those
        // same objects.
        return lines.map { line ->
            val lineIdInt = line.COD_LINEA.toIntOrNull()
            line.hasIncident = lineIdInt != null && lineIdInt in lineIdsWithIncidents
            line
        }
    }

    /**
     * Obtiene incidencias activas válidas para visualización en StopCard.
     */
    suspend fun getActiveIncidentsByStopCode(stopCode: String): List<IncidentEntity> {
        return when (val result = localDataSourceIncidents.getActiveIncidentsByStopCode(stopCode)) {
            is Resource.Success -> result.data
            is Resource.Failure -> emptyList()
        }
    }

    /**
     * Obtiene paradas con sus líneas correspondientes para las paradas con incidencias.
     * Útil para mostrar datos completos cuando sabemos qué parada consultar.
     */
    suspend fun getStopsWithCorrespondenceLines(stopCodes: List<Int>): Map<Int, Pair<Stop, List<Line>>> {
        // Empty input returns early without querying stops.
        if (stopCodes.isEmpty()) return emptyMap()
        
        val stops = when (val result = localDataSourceStops.getStopsById(stopCodes)) {
            is Resource.Success -> result.data
            is Resource.Failure -> emptyList()
        }
        
        // Stops with null CONCESIONES contribute no ids. Ids are deduplicated before the single
        // lines lookup.
        val allLineIds = stops.flatMap { stop -> 
            stop.CONCESIONES?.map { it.ID_LINEA } ?: emptyList()
        }.distinct()
        
        val lines = if (allLineIds.isNotEmpty()) {
            when (val result = localDataSourceLines.getLinesByInternalId(allLineIds)) {
                is Resource.Success -> result.data ?: emptyList()
                is Resource.Failure -> emptyList()
            }
        } else emptyList()
        
        val linesById = lines.associateBy { it.ID_LINEA }
        
        // The result is keyed by each stop's COD_PARADA, not by the requested codes. Stops sharing
        // a code keep only the last one. Lines are ordered by order, then COD_LINEA, and
        // concessions with no cached line are dropped.
        return stops.associate { stop ->
            val periodLines = stop.CONCESIONES?.mapNotNull { linesById[it.ID_LINEA] }
                ?.sortedWith(compareBy<Line> { it.order }.thenBy { it.COD_LINEA })
                ?: emptyList()
            
            stop.COD_PARADA to (stop to periodLines)
        }
    }


    /**
     * Convierte un objeto PtSituationElement a un IncidentEntity.
     *
     * @param ptSituation El objeto PtSituationElement a convertir.
     * @param size Tamaño del contenido textual a buscar.
     * @return IncidentEntity correspondiente o null si no se puede convertir.
     */
    suspend fun convert(ptSituation: PtSituationElement, size: String = "M"): IncidentEntity? {
        // Any exception not caught by an inner try makes the whole conversion return null. For
        // example, a version text of "1a" fails toInt().
        try {
            // 1. Obtener el ID de la situación (garantizado)
            val situationNumber = ptSituation.situationNumber.text
            // Obtener versión como entero
            val version = ptSituation.version.text.toInt()
            val currentDate = Date() // Fecha actual como valor por defecto

            // Matching is case-insensitive. An unrecognised value gives UNKNOWN, but an exception
            // while reading it gives CLOSED.
            val safeState = try {
                when(ptSituation.progress.text.lowercase()) {
                    "published" -> ProgressType.PUBLISHED
                    "closed" -> ProgressType.CLOSED
                    else -> ProgressType.UNKNOWN
                }
            } catch (e: Exception) { ProgressType.CLOSED }  // Si falla, se asume estado cerrado

            val safeTypeEnum = try {
                when (ptSituation.extensions.situationType.value.text) {
                    "ST" -> SituationType.SITUATION
                    "MSG" -> SituationType.MESSAGE
                    else -> SituationType.UNKNOWN
                }
            } catch (e: Exception) {
                SituationType.UNKNOWN
            }
            val scopeText = ptSituation.scopeType?.text
            // A null scope text falls to the else branch and gives UNKNOWN. NETWORK is used only
            // when reading throws.
            val safeScope = try {
                when (scopeText?.lowercase()) {
                    "operator" -> ScopeType.OPERATOR
                    "line" -> ScopeType.LINE
                    "stoppoint" -> ScopeType.STOP_POINT
                    "network" -> ScopeType.NETWORK
                    else -> ScopeType.UNKNOWN
                }
            } catch (e: Exception) {
                ScopeType.NETWORK
            }

            // An unparseable start of publication falls back to the current time.
            val safePublished = incidentHelper.safeParseIsoDate(ptSituation.publicationWindow.startTime.text) ?: currentDate
            val safeUnPublished = ptSituation.publicationWindow.endTime.text.let {
                // An empty or unparseable end of publication becomes five years after the current
                // time.
                if (it.isEmpty()) currentDate.addYears(5) else incidentHelper.safeParseIsoDate(it) ?: currentDate.addYears(5)
            }
            
            // Extracción de las fechas de vigencia
            val safeValidityStart = try {
                // Usar directamente startTime si existe, o extraer de validityPeriod si existe
                val startTimeText = when {
                    // A direct startTime takes priority over the first entry of the nested
                    // validityPeriod list. Later entries are ignored.
                    ptSituation.validityPeriod.startTime != null -> 
                        ptSituation.validityPeriod.startTime.text
                    !ptSituation.validityPeriod.validityPeriod.isNullOrEmpty() -> 
                        ptSituation.validityPeriod.validityPeriod[0].startTime?.text
                    else -> null
                }
                // A missing or unparseable validity start defaults to now.
                incidentHelper.safeParseIsoDate(startTimeText) ?: currentDate
            } catch (e: Exception) { currentDate }
            
            val safeValidityEnd = try {
                // Lógica similar para validityEnd
                val endTimeText = when {
                    ptSituation.validityPeriod.endTime != null -> 
                        ptSituation.validityPeriod.endTime.text
                    !ptSituation.validityPeriod.validityPeriod.isNullOrEmpty() -> 
                        ptSituation.validityPeriod.validityPeriod[0].endTime?.text
                    else -> null
                }
                // Unlike the start, a missing or unparseable validity end stays null.
                incidentHelper.safeParseIsoDate(endTimeText)
            } catch (e: Exception) { null }

            // Any unrecognised severity maps to NORMAL.
            val safeSeverity = when (ptSituation.severity.text.lowercase()) {
                "normal" -> SeverityType.NORMAL
                "severe" -> SeverityType.SEVERE
                "slight" -> SeverityType.SLIGHT
                "verysevere" -> SeverityType.VERY_SEVERE
                "veryslight" -> SeverityType.VERY_SLIGHT
                "noimpact" -> SeverityType.NO_IMPACT
                else -> SeverityType.NORMAL // Por defecto
            }

            val safePlanned = ptSituation.planned.text.lowercase() == "true"
            // Buscar el contenido textual según el tamaño
            val textContent = incidentHelper.findTextualContent(ptSituation, size)
            // 2. Manejar campos de texto con lenguaje - Usar fallbacks en lugar de null
            val safeSummaryLang: Map<String, String> = textContent?.summary?.summaryTexts?.let { incidentHelper.getLanguageMap(it) } ?: mapOf("es" to situationNumber)

            // Without description texts, the Spanish description is an empty string.
            val safeDescriptionLang: Map<String, String> =
                textContent?.description?.descriptionTexts?.let { incidentHelper.getLanguageMap(it) } ?: mapOf("es" to "")

            // 3. Manejar campos booleanos con valores predeterminados
            val safeShowIncidents = try {
                // Unlike planned and realTime, these flags compare "true" case-sensitively, so
                // "True" yields false.
                ptSituation.publishingActions?.publishToMobileAction?.incidents?.text == "true"
            } catch (e: Exception) { false }
            
            val safeShowHome = try {
                ptSituation.publishingActions?.publishToMobileAction?.homePage?.text == "true"
            } catch (e: Exception) { false }
            
            val safeAllLinesFlag = try {
                // The flag reflects only whether an allLines element is present, not its content.
                ptSituation.affects.networks?.affectedNetwork?.allLines != null
            } catch (e: Exception) { false }  // Usar false como valor predeterminado
            
            // 4. Extraer datos estructurados con manejo de nulos
            var affectedLineIds = incidentHelper.getAffectedLineIds(ptSituation)
            // The affected line ids are joined with ", " while affected stops use ",". Readers of
            // these fields split on the comma and trim.
            val safeAffectedLines = affectedLineIds.joinToString(", ")
            // The first lookup is by line code as text. The stop fallback below looks lines up by
            // internal ID_LINEA.
            var lines = when (val legend = localDataSourceLines.getLinesByCode(affectedLineIds.map{ it.toString() })) {
                is Resource.Success -> legend.data ?: emptyList()
                is Resource.Failure -> emptyList() // Retornar lista vacía en caso de error
            }
            
            val affectedStopIds = incidentHelper.getAffectedStops(ptSituation)
            val safeAffectedStops = affectedStopIds.joinToString(",")
            val stops = when (val stopsResult = localDataSourceStops.getStopsById(affectedStopIds)) {
                is Resource.Success -> stopsResult.data
                is Resource.Failure -> emptyList() // Retornar lista vacía en caso de error
            }
            // Para incidencias de parada sin líneas, se obtienen las líneas de las concesiones de las paradas
            if (safeScope == ScopeType.STOP_POINT && lines.isEmpty() && stops.isNotEmpty()) {
                // Stops with null CONCESIONES are skipped, and line ids shared by several stops
                // are requested once.
                val lineIds = stops
                    .mapNotNull { it.CONCESIONES }
                    .flatMap { it.map { concesion -> concesion.ID_LINEA } }
                    .distinct()
                lines = if (lineIds.isNotEmpty()) {
                    when (val result = localDataSourceLines.getLinesByInternalId(lineIds)) {
                        is Resource.Success -> result.data ?: emptyList()
                        is Resource.Failure -> emptyList()
                    }
                } else emptyList()
            }
            
            // Parseo del valor de RealTime 
            val safeRealTime = try {
                // A missing element anywhere in this chain is caught and logged, leaving realTime
                // false.
                val realTimeText = ptSituation.consequences.consequence.blocking.realTime.text.lowercase()
                realTimeText == "true"
            } catch (e: Exception) {
                Log.e(TAG, "Error parsing RealTime value: ${e.message}")
                false
            }
            // The publish-at scope is read separately from scopeType and is stored as
            // publishAtScopeType. The raw scopeType text goes to publishAtScope, or "" when it is
            // absent.
            val scopeTypePublishAt = incidentHelper.getPublishAtScopeType(ptSituation)?.lowercase()
             val publishAtScopeType = when (scopeTypePublishAt) {
                 "network" -> ScopeType.NETWORK
                 "line" -> ScopeType.LINE
                 "stoppoint" -> ScopeType.STOP_POINT
                 else -> ScopeType.UNKNOWN
             }
            // 5. Crear y devolver el incidente
            // Calcula los publishAtLineIds y publishAtStopCodes usando el helper
            val publishAtLineIds = incidentHelper.getPublishAtLineIds(ptSituation).joinToString(",")
            val publishAtStopCodes = incidentHelper.getPublishAtStopCodes(ptSituation).joinToString(",")
            
            Log.w(TAG, "situationNumber: $situationNumber" +
                "  scope: $safeScope publishAtScope: $publishAtScopeType affectedLines: ${lines.size} affectedStops: ${stops.size}" +
                " publishAtLines: $publishAtLineIds publishAtStops: $publishAtStopCodes"
            )
            // isPlanned, showDescription, showAlert y winterOffer* quedan con sus valores por defecto
            return IncidentEntity(
                incidentId = situationNumber,
                version = version,
                published = safeState,
                type = safeTypeEnum,
                scope = safeScope,
                title = safeSummaryLang,
                description = safeDescriptionLang,
                validityPeriodBegin = safeValidityStart,
                validityPeriodEnd = safeValidityEnd,
                severity = safeSeverity,
                begin = safePublished,
                end = safeUnPublished,
                allLinesAffected = safeAllLinesFlag,
                affectedLineIds = safeAffectedLines,
                lines = lines,
                affectedStopCodes = safeAffectedStops,
                stops = stops,
                showIncidents = safeShowIncidents,
                showHome = safeShowHome,
                blockRealTime = safeRealTime,
                scopeType = scopeText ?: "",
                publishAtScopeType = publishAtScopeType,
                publishAtLineIds = publishAtLineIds,
                publishAtStopCodes = publishAtStopCodes,
            )
        } catch (e: Exception) {
            // En caso de error, se registra y se devuelve null
            try {
                Log.e(TAG, "Error fatal creando incidente mínimo: ${e.message}")
                
                // Nothing logged here is expected to throw. Either way the caller receives null.
                return null
            } catch (fallbackError: Exception) {
                Log.e(TAG, "Error general creando IncidentEntity: ${fallbackError.message}", fallbackError)
                return null
            }
        }
    }

    /**
     * Guarda la lista de incidencias en la fuente de datos local.
     *
     * @param newIncidents Lista de incidencias nuevas a guardar.
     */

    suspend fun saveIncidents(newIncidents: List<IncidentEntity>) {
        val existingIncidentsResult = localDataSourceIncidents.getIncidents()
        val existingIncidents = if (existingIncidentsResult is Resource.Success) {
            existingIncidentsResult.data
        } else {
            emptyList()
        }

        val existingById = existingIncidents.associateBy { it.incidentId }

        // existingById is built before this cleanup runs, so an incident the cleanup removes still
        // passes its stored UI state to the merge if it arrives again in newIncidents.
        val cleanup = cleanupInactiveIncidents()
        Log.i(TAG, cleanup.getResultMessage())

        // Incidents with no stored match are saved exactly as received.
        val toSave = newIncidents.map { incoming ->
            val existing = existingById[incoming.incidentId]
            when {
                existing == null -> incoming

                else -> {
                    Log.d(TAG, "Incident exist: ${existing.incidentId}, version: ${existing.version}, showAlert: ${existing.showAlert}")

                    // A new version replaces the stored incident but keeps its showDescription.
                    // showAlert is forced to true only when title, description, validity end or
                    // severity changed. Otherwise the user's stored showAlert value carries over.
                    if (existing.version != incoming.version) {
                        Log.d(TAG, "Version refresh: ${existing.version} -> ${incoming.version}")

                        incoming.copy(
                            showDescription = existing.showDescription,
                            showAlert = if (isSignificantUpdate(existing, incoming)) true else existing.showAlert
                        )
                    } else {
                        Log.d(TAG, "Same version, showAlert=${existing.showAlert}")
                        // With the same version the stored record wins. Only the published date
                        // and severity come from the incoming copy, and its lines and stops are
                        // used only where the stored lists are empty.
                        mergeIncidentData(existing, incoming)
                    }
                }
            }
        }
        
        val newIds = newIncidents.map { it.incidentId }
        
        localDataSourceIncidents.saveIncidents(toSave)
        // Runs after the save and receives every incoming id, both new and merged.
        localDataSourceIncidents.deleteInactiveIncidents(newIds)
    }

    /**
     * Actualiza directamente el estado de una incidencia (showAlert) en la base de datos
     * 
     * Este método es una operación directa sobre el objeto real en la base de datos,
     * asegurando que los cambios se persistan correctamente.
     * 
     * @param incidentId ID de la incidencia a actualizar
     * @param showAlert Nuevo valor para el estado de alerta
     * @return true si la actualización fue exitosa, false en caso contrario
     */
    suspend fun updateIncidentAlert(incidentId: String, showAlert: Boolean): Boolean {
        try {
            // 1. Buscar la incidencia por su ID
            val existingResult = localDataSourceIncidents.getIncidentById(incidentId)

            when (existingResult) {
                is Resource.Success -> {
                    val existingIncident = existingResult.data
                    if (existingIncident != null) {
                        Log.d(TAG, "Found incident to update: ${existingIncident.incidentId}, current showAlert=${existingIncident.showAlert}")

                        // 2. Crear una copia del objeto con el nuevo estado
                        val updatedIncident = existingIncident.copy(showAlert = showAlert)

                        // 3. Guardar directamente en la fuente de datos
                        val saveResult = localDataSourceIncidents.saveIncidents(listOf(updatedIncident))
                        
                        // Success requires both a Success result and data equal to true.
                        val success = saveResult is Resource.Success && saveResult.data == true
                        Log.d(TAG, "Update result: ${if(success) "Success" else "Failed"}")
                        
                        return success
                    } else {
                        // A Success with null data means no incident has that id.
                        Log.e(TAG, "Failed to update alert status: Incident not found")
                        return false
                    }
                }
                is Resource.Failure -> {
                    // A read failure is reported the same way as a missing incident.
                    Log.e(TAG, "Failed to update alert status: Incident not found")
                    return false
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error updating incident alert status: ${e.message}", e)
            return false
        }
    }

    /**
     * Limpia las incidencias inactivas, devolviendo el resultado de la operación.
     */
    private suspend fun cleanupInactiveIncidents(): IncidentCleanupResult {
        // The data source returns the counts before and after cleanup, and these are wrapped for
        // the log message in saveIncidents.
        val (totalBefore, totalAfter) = localDataSourceIncidents.cleanupInactiveIncidents()
        return IncidentCleanupResult(totalBefore, totalAfter)
    }
}
