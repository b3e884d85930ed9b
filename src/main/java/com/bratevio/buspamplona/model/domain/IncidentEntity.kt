/*
 * Holds one service incident as a Room row in the "incidents" table and lets it travel between
 * Android components as a Parcelable. writeToParcel flattens every field into the parcel in a
 * fixed order. The nested Creator rebuilds the object by reading that same sequence, and the
 * CREATOR field exposes it to Android. Adding, removing or reordering a field means changing both
 * methods in step, or each later read will pick up a value written for another field.
 */
package com.bratevio.buspamplona.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "incidents")
data class IncidentEntity(
    @PrimaryKey val incidentId: String,
    val version: Int,
    val published: ProgressType,
    val type: SituationType,
    val scope: ScopeType,
    val title: Map<String, String?> = emptyMap(),
    val description: Map<String, String?> = emptyMap(),
    val validityPeriodBegin: Date,
    val validityPeriodEnd: Date?,
    val begin: Date,
    val end: Date,
    val allLinesAffected: Boolean = false,
    val affectedLineIds: String,
    val lines: List<Line> = emptyList(),
    val affectedStopCodes: String,
    val stops: List<Stop> = emptyList(),
    val severity: SeverityType = SeverityType.NORMAL,
    val planned: Boolean = false,
    val showIncidents: Boolean,
    val showHome: Boolean,
    val showDescription: Boolean = false,
    val showAlert: Boolean = true,
    val creationTime: Date? = null,
    val versionedTime: Date? = null,
    val blockRealTime: Boolean = false,
    val scopeType: String = "",
    val publishAtScopeType: ScopeType = ScopeType.UNKNOWN,
    val publishAtLineIds: String = "",
    val publishAtStopCodes: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(incidentId)
        dest.writeInt(version)
        // Enums are written by name and read back with valueOf, so a name missing from the enum at
        // read time throws IllegalArgumentException.
        dest.writeString(published.name)
        dest.writeString(type.name)
        dest.writeString(scope.name)
        // Each map is written as its size followed by that many key/value pairs; a title with two
        // languages writes 2, k1, v1, k2, v2. Values may be null, but keys are read back with !!
        // and must not be.
        dest.writeInt(title.size)
        for ((k, v) in title) {
            dest.writeString(k)
            dest.writeString(v)
        }
        dest.writeInt(description.size)
        for ((k, v) in description) {
            dest.writeString(k)
            dest.writeString(v)
        }
        // Dates use Java serialization, and writeSerializable accepts null, which lets the
        // nullable validityPeriodEnd, creationTime and versionedTime round-trip.
        dest.writeSerializable(validityPeriodBegin)
        dest.writeSerializable(validityPeriodEnd)
        dest.writeSerializable(begin)
        dest.writeSerializable(end)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (allLinesAffected) 1 else 0)
        dest.writeString(affectedLineIds)
        dest.writeInt(lines.size)
        // Lists are written as a count, then each element serialized. The reader maps over 0 until
        // count to rebuild them in the original order.
        lines.forEach { dest.writeSerializable(it) }
        dest.writeString(affectedStopCodes)
        dest.writeInt(stops.size)
        stops.forEach { dest.writeSerializable(it) }
        dest.writeString(severity.name)
        dest.writeInt(if (planned) 1 else 0)
        dest.writeInt(if (showIncidents) 1 else 0)
        dest.writeInt(if (showHome) 1 else 0)
        dest.writeInt(if (showDescription) 1 else 0)
        dest.writeInt(if (showAlert) 1 else 0)
        dest.writeSerializable(creationTime)
        dest.writeSerializable(versionedTime)
        dest.writeInt(if (blockRealTime) 1 else 0)
        dest.writeString(scopeType)
        dest.writeString(publishAtScopeType.name)
        dest.writeString(publishAtLineIds)
        dest.writeString(publishAtStopCodes)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<IncidentEntity> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): IncidentEntity {
            // Kotlin evaluates arguments left to right, so this argument order is the read order.
            // It must match both writeToParcel and the constructor's parameter order, because the
            // arguments are positional.
            return IncidentEntity(
                parcel.readString()!!,
                parcel.readInt(),
                ProgressType.valueOf(parcel.readString()!!),
                SituationType.valueOf(parcel.readString()!!),
                ScopeType.valueOf(parcel.readString()!!),
                (0 until parcel.readInt()).associate { parcel.readString()!! to parcel.readString() },
                (0 until parcel.readInt()).associate { parcel.readString()!! to parcel.readString() },
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readInt() != 0,
                parcel.readString()!!,
                (0 until parcel.readInt()).map { parcel.readSerializable() as Line },
                parcel.readString()!!,
                (0 until parcel.readInt()).map { parcel.readSerializable() as Stop },
                SeverityType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readString()!!,
                ScopeType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Creates an empty array for Android to fill when it unparcels arrays of incidents.
         */
        override fun newArray(size: Int): Array<IncidentEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncidentEntity> = Creator()
    }
}
