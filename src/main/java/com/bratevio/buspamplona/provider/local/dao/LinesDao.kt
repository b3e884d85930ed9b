/*
 * Room access to the Line table. It bulk-inserts lines (replacing rows with the same primary key),
 * reads every line, or fetches the lines whose COD_LINEA or ID_LINEA is in a given list. Every
 * call blocks the caller.
 */
package com.bratevio.buspamplona.provider.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratevio.buspamplona.model.domain.Line

@Dao
interface LinesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLines(routes: List<Line>)

    @Query("SELECT * FROM Line")
    fun getLines(): List<Line>

    @Query("SELECT * FROM Line WHERE COD_LINEA IN (:codes)")
    fun getLinesByCode(codes: List<String>): List<Line>

    @Query("SELECT * FROM Line WHERE ID_LINEA IN (:ids)")
    fun getLinesByInternalId(ids: List<Int>): List<Line>
}
