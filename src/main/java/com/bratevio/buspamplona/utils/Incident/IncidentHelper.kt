/*
 * Pulls incident data out of a parsed PtSituationElement tree: display text by size, per-language
 * text maps, affected and published line and stop numbers, the scope type and validity start and
 * end times. Each public lookup walks a nullable chain of nested wrappers and returns null or an
 * empty list when a link is missing, and most catch exceptions so a malformed element never
 * propagates an error to callers. Stop lookups share extractStopRefs and deduplicate; line lookups
 * keep duplicates. Date strings go through safeParseIsoDate, which tries several patterns in turn.
 */
package com.bratevio.buspamplona.utils.Incident

import android.util.Log

import com.bratevio.buspamplona.model.domain.PtSituationElement
import com.bratevio.buspamplona.model.domain.TextWrapper
import com.bratevio.buspamplona.model.domain.TextualContent
import com.bratevio.buspamplona.model.domain.TextualElement
import com.bratevio.buspamplona.model.domain.ValidityPeriodWrapper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class IncidentHelper @Inject constructor() {
    private val TAG = "IncidentHelper"

    /**
     * Returns the first textual content whose size value equals size, ignoring case, so "L" and
     * "l" both match; an absent link anywhere in the chain yields null.
     */
    fun findTextualContent(ptSituation: PtSituationElement, size: String): TextualContent? {
        return try {
            ptSituation.publishingActions
                ?.publishingAction
                ?.passengerInformationAction
                ?.textualContents
                ?.find { it.size.value.equals(size, ignoreCase = true) }
        } catch (e: Exception) {
            Log.e(TAG, "Error finding TextualContent: ${e.message}", e)
            null
        }
    }

    fun getLanguageMap(elements: List<TextualElement>): Map<String, String> {
        // If two elements share a lang, the later one's text wins because associate keeps the last
        // pair for a key.
        val map = elements.associate { it.attributes.lang to it.text }
        // An empty input yields a single entry mapping "es" to an empty string rather than an
        // empty map.
        return map.ifEmpty { mapOf("es" to "") } // fallback seguro
    }

    fun getLineRefProperty(affectedLine: Any?): Any? {
        return try {
            // A Map input is read by key, so a LineRef that is itself a map is unwrapped through
            // its "_text" entry, while a TextWrapper is returned unchanged.
            if (affectedLine is Map<*, *>) {
                val lineRef = affectedLine["LineRef"]
                when (lineRef) {
                    is Map<*, *> -> lineRef["_text"]
                    is TextWrapper -> lineRef
                    else -> null
                }
            } else {
                // getDeclaredField finds only fields declared on the object's own class and throws
                // when "LineRef" is absent; the catch below then turns that into null.
                val lineRefField = affectedLine?.javaClass?.getDeclaredField("LineRef")
                lineRefField?.isAccessible = true

                val lineRefValue = lineRefField?.get(affectedLine)
                if (lineRefValue is TextWrapper) {
                    lineRefValue
                } else {
                    // A LineRef value that is not a TextWrapper is read one level deeper through
                    // its own "_text" field.
                    val textField = lineRefValue?.javaClass?.getDeclaredField("_text")
                    textField?.isAccessible = true
                    textField?.get(lineRefValue)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error extrayendo LineRef: ${e.message}")
            null
        }
    }

    fun getAffectedLineIds(ptSituation: PtSituationElement): List<Int> {
        val ids = mutableListOf<Int>()
        try {
            val lines = ptSituation.affects.networks?.affectedNetwork?.affectedLine
            lines?.forEach { line ->
                val id = line.lineRef.text.toIntOrNull()
                if (id != null) ids.add(id)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error obteniendo IDs de líneas afectadas: ${e.message}", e)
        }
        // If an exception stops the loop partway, the ids gathered before it are still returned.
        return ids
    }

    fun getAffectedStops(ptSituation: PtSituationElement): List<Int> {
        // A set drops repeated stop codes; mutableSetOf keeps insertion order, so the returned
        // list follows first appearance.
        val stopCodes = mutableSetOf<Int>()

        try {
            extractStopRefs(ptSituation.affects.stopPoints, stopCodes)

        } catch (e: Exception) {
            Log.e(TAG, "Error obteniendo paradas afectadas", e)
        }

        return stopCodes.toList()
    }

    fun getPublishAtScopeType(ptSituation: PtSituationElement): String? {
        return try {
            ptSituation.publishingActions
                ?.publishingAction
                ?.publishAtScope
                ?.scopeType
                ?.text
        } catch (e: Exception) {
            Log.e(TAG, "Error obteniendo PublishAtScope.ScopeType: ${e.message}")
            null
        }
    }

    /**
     * Extrae los LineRef de la sección PublishAtScope.Affects.Networks.
     */
    fun getPublishAtLineIds(ptSituation: PtSituationElement): List<Int> {
        val ids = mutableListOf<Int>()
        try {
            val networks = ptSituation.publishingActions
                ?.publishingAction
                ?.publishAtScope
                ?.affects
                ?.networks
            // Mirrors getAffectedLineIds, but reads the lines under the publishing scope instead
            // of the situation's own affects section.
            networks?.affectedNetwork?.affectedLine?.forEach { line ->
                line.lineRef.text.toIntOrNull()?.let { ids.add(it) }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error obteniendo PublishAtScope líneas: ${e.message}", e)
        }
        return ids
    }

    /**
     * Extrae los StopPointRef de PublishAtScope.Affects.StopPoints (lista de paradas publicadas).
     */
    fun getPublishAtStopCodes(ptSituation: PtSituationElement): List<Int> {
        val stopCodes = mutableSetOf<Int>()
        try {
            val stopPoints = ptSituation.publishingActions
                ?.publishingAction
                ?.publishAtScope
                ?.affects
                ?.stopPoints
            extractStopRefs(stopPoints, stopCodes)
        } catch (e: Exception) {
            Log.e(TAG, "Error obteniendo PublishAtScope paradas: ${e.message}", e)
        }
        return stopCodes.toList()
    }

    /**
     * Extrae los StopPointRef de un nodo StopPoints genérico (com.bratevio.buspamplona.model.domain.StopPoints)
     * y los acumula en [target].
     */
    private fun extractStopRefs(
        stopPoints: com.bratevio.buspamplona.model.domain.StopPoints?,
        target: MutableSet<Int>
    ) {
        stopPoints?.affectedStopPoint?.forEach { sp ->
            val code = sp.stopPointRef.text.takeIf { it.isNotBlank() }?.toIntOrNull()
            if (code != null) target.add(code)
        }
    }

    /**
     * Obtiene el tiempo de inicio de validez del incidente.
     * Prioridad:
     * 1) ValidityPeriod.StartTime directo
     * 2) StartTime del primer elemento de la lista ValidityPeriod
     */
    fun getValidityStartTime(validityPeriod: ValidityPeriodWrapper?): String? {
        return when {
            // The direct start time wins even when a list is also present; the list is consulted
            // only when the direct text is null.
            validityPeriod?.startTime?.text != null -> validityPeriod.startTime?.text
            validityPeriod?.validityPeriod?.isNotEmpty() == true -> {
                // Only the first period in the list is read; later periods are ignored.
                val validityObj = validityPeriod.validityPeriod.first()
                validityObj.startTime.text
            }
            else -> null
        }
    }

    /**
     * Obtiene el tiempo de fin de validez del incidente.
     * Prioridad:
     * 1) ValidityPeriod.EndTime directo
     * 2) EndTime del primer elemento de la lista ValidityPeriod
     */
    fun getValidityEndTime(validityPeriod: ValidityPeriodWrapper?): String? {
        return when {
            validityPeriod?.endTime?.text != null -> validityPeriod.endTime?.text
            validityPeriod?.validityPeriod?.isNotEmpty() == true -> {
                val validityObj = validityPeriod.validityPeriod.first()
                // Unlike the start time, a list element may lack an end time, in which case null
                // is returned.
                validityObj.endTime?.text
            }
            else -> null
        }
    }

    fun safeParseIsoDate(dateString: String?): Date? {
        return try {
            // A null string short-circuits to null without attempting any pattern.
            dateString?.let { parseIsoDate(it) }
        } catch (e: Exception) {
            null
        }
    }
    private fun parseIsoDate(isoDateString: String): Date? {
        // An empty string returns null immediately and skips the error log at the end.
        if (isoDateString.isEmpty()) return null

        // Patterns run from most to least specific. SimpleDateFormat.parse need not consume the
        // whole input, so putting "yyyy-MM-dd" first would accept "2021-08-12T20:52:44" and
        // silently drop the time. Patterns without XXX read the time in the device's default zone.
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",  // 2021-08-12T20:52:44.000+00:00
            "yyyy-MM-dd'T'HH:mm:ssXXX",      // 2021-08-12T20:52:44+00:00
            "yyyy-MM-dd'T'HH:mm:ss.SSS",     // 2021-08-12T20:52:44.000
            "yyyy-MM-dd'T'HH:mm:ss",         // 2021-08-12T20:52:44
            "yyyy-MM-dd HH:mm:ss",           // 2021-08-12 20:52:44
            "yyyy-MM-dd"                     // 2021-08-12
        )

        for (pattern in formats) {
            try {
                // A new formatter is built for each attempt, so no formatter state is shared
                // between calls. Non-lenient mode rejects out-of-range fields such as month 13
                // instead of rolling them over.
                val sdf = SimpleDateFormat(pattern, Locale.getDefault()).apply {
                    isLenient = false
                }
                return sdf.parse(isoDateString)
            } catch (_: Exception) {
                // probar siguiente formato
            }
        }

        // Reached only when every pattern has failed; the log uses a different tag from TAG.
        Log.e("DateUtil", "Error al convertir la fecha ISO: $isoDateString")
        return null
    }
}
