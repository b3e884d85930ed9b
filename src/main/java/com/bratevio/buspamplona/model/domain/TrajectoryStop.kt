/*
 * Holds one stop of a trajectory (id, name, sequence number, and latitude and longitude kept as
 * strings) so it can pass between Android components by Parcel or by Java serialization.
 */
package com.bratevio.buspamplona.model.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class TrajectoryStop(var stopId : String?, var stopName: String?, var stopSeq : Int, var stopLat : String?, var stopLon : String?) : Parcelable, Serializable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so reordering either side
     * would scramble the restored stop.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stopId)
        parcel.writeString(stopName)
        parcel.writeInt(stopSeq)
        parcel.writeString(stopLat)
        parcel.writeString(stopLon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field with that name when it rebuilds the
     * object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TrajectoryStop> {
        override fun createFromParcel(parcel: Parcel): TrajectoryStop {
            return TrajectoryStop(parcel)
        }

        override fun newArray(size: Int): Array<TrajectoryStop?> {
            return arrayOfNulls(size)
        }
    }
}
