/*
 * Declares Room access for Stop rows: a bulk insert that overwrites conflicting rows, a read of
 * all stops, and a lookup by COD_PARADA values.
 */
package com.bratevio.buspamplona.provider.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratevio.buspamplona.model.domain.Stop

@Dao
interface StopsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStops(stops: List<Stop>)

    @Query ("SELECT * FROM Stop")
    fun getStops(): List<Stop>

    @Query("SELECT * FROM Stop WHERE COD_PARADA IN (:stopIds)")
    fun getStopsById(stopIds: List<Int>): List<Stop>
}
