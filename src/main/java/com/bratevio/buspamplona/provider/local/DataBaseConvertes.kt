/*
 * Turns field types Room cannot store directly into column values and back. Lists and maps become
 * JSON text through Gson, dates become epoch-millisecond longs, and enums become their constant
 * names. Each writer must mirror its reader, so a value read back equals what was written. Most
 * object-list and map writers store NULL for a null or empty input, so such a field reads back as
 * null rather than an empty list. Line and Stop lists store "[]" instead and always read back as a
 * non-null list. Enum readers map unknown names to a fallback constant instead of throwing.
 */
package com.bratevio.buspamplona.provider.local

import androidx.room.TypeConverter
import com.bratevio.buspamplona.model.domain.Agency
import com.bratevio.buspamplona.model.domain.Concesiones
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.DepartureTime
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.ProgressType
import com.bratevio.buspamplona.model.domain.Route
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.model.domain.SeverityType
import com.bratevio.buspamplona.model.domain.SituationType
import com.bratevio.buspamplona.model.domain.Stop
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

class DataBaseConvertes {
    // Convertidor para List<String>
    @TypeConverter
    fun jsonStringToList(json: String): List<String> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds a List<String> and not a list of raw objects.
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun listStringToJson(list: List<String>): String {
        val gson = Gson()
        val type = object : TypeToken<List<String>>() {}.type
        // Writing with the same type as the reader keeps the pair symmetric, e.g. ["a","b"]
        // round-trips unchanged.
        return gson.toJson(list, type)
    }

    // Convertidor para List<Double>
    @TypeConverter
    fun jsonDoubleToList(json: String): List<Double> {
        val gson = Gson()
        val type = object : TypeToken<List<Double>>() {}.type
        // Every JSON number becomes a Double entry, e.g. "[1.5,2]" reads back as [1.5, 2.0].
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun listDoubleToJson(list: List<Double>): String {
        val gson = Gson()
        val type = object : TypeToken<List<Double>>() {}.type
        return gson.toJson(list, type)
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        // Null stays null; otherwise the long counts milliseconds since the epoch, e.g. 1000 is
        // one second after it.
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun listAgencyToJson(list: List<Agency>?): String? {
        // An empty list is written as NULL, so listAgencyFromJson later returns null for it, not
        // an empty list.
        if (list.isNullOrEmpty()) return null
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun listAgencyFromJson(list: String?): List<Agency>? {
        if (list == null) return null
        val gson = Gson()
        // ArrayList is the concrete type Gson instantiates; it is returned as a plain List.
        val type = object : TypeToken<ArrayList<Agency>>() {}.type
        return gson.fromJson(list, type)
    }

    @TypeConverter
    fun listRouteToJson(list: List<Route>?): String? {
        if (list.isNullOrEmpty()) return null
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun listRouteFromJson(list: String?): List<Route>? {
        if (list == null) return null
        val gson = Gson()
        val type = object : TypeToken<ArrayList<Route>>() {}.type
        return gson.fromJson(list, type)
    }

    @TypeConverter
    fun listDepartureTimeToJson(list: List<DepartureTime>?): String? {
        if (list.isNullOrEmpty()) return null
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun listDepartureTimeFromJson(list: String?): List<DepartureTime>? {
        if (list == null) return null
        val gson = Gson()
        val type = object : TypeToken<ArrayList<DepartureTime>>() {}.type
        return gson.fromJson(list, type)
    }

    @TypeConverter
    fun listLineToJson(list: List<Line>?): String {
        // Unlike the other object lists, null and empty both become "[]", so this column value is
        // never null.
        if (list.isNullOrEmpty()) return "[]"
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun listLineFromJson(json: String?): List<Line> {
        // "[]" returns early without Gson; the elvis covers Gson returning null for empty input or
        // the literal null.
        if (json == null || json == "[]") return emptyList()
        val gson = Gson()
        val type = object : TypeToken<ArrayList<Line>>() {}.type
        return gson.fromJson(json, type) ?: emptyList()
    }

    @TypeConverter
    fun listConcesionesToJson(list: List<Concesiones>?): String? {
        // Same empty-to-NULL rule as the Agency writer.
        if (list.isNullOrEmpty()) return null
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun listConcesionesFromJson(list: String?): List<Concesiones>? {
        if (list == null) return null
        val gson = Gson()
        val type = object : TypeToken<ArrayList<Concesiones>>() {}.type
        return gson.fromJson(list, type)
    }

    @TypeConverter
    fun listCorrespondencesToJson(list: List<Connections>?): String? {
        // Same empty-to-NULL rule; the reader below restores null, not an empty list.
        if (list.isNullOrEmpty()) return null
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun listCorrespondencesFromJson(list: String?): List<Connections>? {
        if (list == null) return null
        val gson = Gson()
        val type = object : TypeToken<ArrayList<Connections>>() {}.type
        return gson.fromJson(list, type)
    }


    @TypeConverter
    fun listStopToJson(list: List<Stop>?): String {
        // Mirrors listLineToJson: an empty or null list is stored as "[]".
        if (list.isNullOrEmpty()) return "[]"
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun listStopFromJson(json: String?): List<Stop> {
        if (json == null || json == "[]") return emptyList()
        val gson = Gson()
        val type = object : TypeToken<ArrayList<Stop>>() {}.type
        return gson.fromJson(json, type) ?: emptyList()
    }

    @TypeConverter
    fun mapStringToJson(map: Map<String, String?>?): String? {
        // An empty map is stored as NULL and reads back as null through mapStringFromJson.
        if (map.isNullOrEmpty()) return null
        val gson = Gson()
        return gson.toJson(map)
    }

    @TypeConverter
    fun mapStringFromJson(json: String?): Map<String, String>? {
        if (json == null) return null
        val gson = Gson()
        val type = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(json, type)
    }

    // TypeConverters for enums

    @TypeConverter
    fun progressTypeToString(value: ProgressType?): String? {
        // Stored by name, so reordering constants is harmless, but renaming one leaves older rows
        // on the fallback path below.
        return value?.name
    }

    @TypeConverter
    fun stringToProgressType(value: String?): ProgressType? {
        return value?.let {
            try {
                // valueOf throws for a name the enum lacks, e.g. one written before a constant was
                // removed; such rows read as UNKNOWN, while a NULL column stays null.
                ProgressType.valueOf(it)
            } catch (e: Exception) {
                ProgressType.UNKNOWN
            }
        }
    }

    @TypeConverter
    fun situationTypeToString(value: SituationType?): String? {
        return value?.name
    }

    @TypeConverter
    fun stringToSituationType(value: String?): SituationType? {
        return value?.let {
            try {
                // Same name-or-UNKNOWN rule as stringToProgressType.
                SituationType.valueOf(it)
            } catch (e: Exception) {
                SituationType.UNKNOWN
            }
        }
    }

    @TypeConverter
    fun scopeTypeToString(value: ScopeType?): String? {
        return value?.name
    }

    @TypeConverter
    fun stringToScopeType(value: String?): ScopeType? {
        return value?.let {
            try {
                // Same name-or-UNKNOWN rule as stringToProgressType.
                ScopeType.valueOf(it)
            } catch (e: Exception) {
                ScopeType.UNKNOWN
            }
        }
    }

    @TypeConverter
    fun severityTypeToString(value: SeverityType?): String? {
        return value?.name
    }

    @TypeConverter
    fun stringToSeverityType(value: String?): SeverityType? {
        return value?.let {
            try {
                SeverityType.valueOf(it)
            } catch (e: Exception) {
                // Unrecognised severities fall back to NORMAL, the same value the incidents table
                // uses as its column default.
                SeverityType.NORMAL
            }
        }
    }

}
