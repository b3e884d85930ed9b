/*
 * Room access to the incidents table, where each row has an isActive flag and a startDate–endDate
 * window that is compared with a caller-supplied currentDate Long. The writes bulk-insert with
 * replacement, prune rows by an id list, clear isActive outside the window and delete rows past
 * endDate. Most reads return only active, in-window rows matched by line, stop code or scope,
 * oldest startDate first.
 */
package com.bratevio.buspamplona.provider.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.ScopeType

@Dao
interface IncidentDao {
    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so a re-sent
     * incident overwrites the stored copy, isActive included. The returned list holds the new row
     * ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertIncidents(incidents: List<IncidentEntity>): List<Long>

    @Query("DELETE FROM incidents WHERE id = :incidentId")
    suspend fun deleteIncident(incidentId: String)

    @Query("DELETE FROM incidents")
    suspend fun deleteAllIncidents()

    /**
     * BETWEEN is inclusive at both ends: with startDate 100 and endDate 200, a currentDate of 100
     * or 200 matches, but 201 does not.
     */
    @Query("SELECT * FROM incidents WHERE isActive = 1 AND :currentDate BETWEEN startDate AND endDate ORDER BY startDate ASC")
    suspend fun getIncidents(currentDate: Long): List<IncidentEntity>

    /**
     * Whole-id match in the current time window: lineId 1 does not match "12" or "21".
     */
    @Query("SELECT * FROM incidents WHERE isActive = 1 AND ', ' || lineIds || ',' LIKE '%, ' || :lineId || ',%' AND :currentDate BETWEEN startDate AND endDate ORDER BY startDate ASC")
    suspend fun getIncidentsByLineId(lineId: Int, currentDate: Long): List<IncidentEntity>

    /**
     * Same filter as getIncidents, but rows whose lineIds is null are left out.
     */
    @Query("SELECT * FROM incidents WHERE lineIds IS NOT NULL AND isActive = 1 AND :currentDate BETWEEN startDate AND endDate ORDER BY startDate ASC")
    suspend fun getIncidentsForLineIcons(currentDate: Long): List<IncidentEntity>

    /**
     * stopCode holds comma-separated codes with no spaces, and padding both sides with commas
     * forces a whole-code match. Stored "10,105" becomes ",10,105,", which matches "%,105,%" but
     * not "%,5,%".
     */
    @Query("SELECT * FROM incidents WHERE ',' || stopCode || ',' LIKE '%,' || :stopCode || ',%' AND isActive = 1 AND :currentDate BETWEEN startDate AND endDate ORDER BY startDate ASC")
    suspend fun getIncidentsByStopCode(
        stopCode: String,
        currentDate: Long,
    ): List<IncidentEntity>

    /**
     * Runs the same SQL as getIncidentsByStopCode, so both return the same list.
     */
    @Query("SELECT * FROM incidents WHERE ',' || stopCode || ',' LIKE '%,' || :stopCode || ',%' AND isActive = 1 AND :currentDate BETWEEN startDate AND endDate ORDER BY startDate ASC")
    suspend fun getActiveIncidentsByStopCode(
        stopCode: String,
        currentDate: Long,
    ): List<IncidentEntity>

    /**
     * Matches on id alone, so inactive or out-of-window rows are returned too; the result is null
     * when no row has that id.
     */
    @Query("SELECT * FROM incidents WHERE id = :incidentId")
    suspend fun getIncidentById(incidentId: String): IncidentEntity?

    @Query("SELECT * FROM incidents WHERE scopeType = :scopeType AND isActive = 1 AND :currentDate BETWEEN startDate AND endDate ORDER BY startDate ASC")
    suspend fun getIncidentsByScope(
        scopeType: ScopeType,
        currentDate: Long,
    ): List<IncidentEntity>

    /**
     * Keeps only the listed ids and removes every other row, whatever its dates or flag.
     */
    @Query("DELETE FROM incidents WHERE id NOT IN (:activeIncidentIds)")
    suspend fun deleteInactiveIncidents(activeIncidentIds: List<String>)

    /**
     * Clears isActive on active rows whose window does not contain currentDate, both expired and
     * not yet started, and returns how many rows changed. Within this interface, only a replacing
     * insertIncidents sets the flag back.
     */
    @Query("UPDATE incidents SET isActive = 0 WHERE :currentDate NOT BETWEEN startDate AND endDate AND isActive = 1")
    suspend fun deactivateExpiredIncidents(currentDate: Long): Int

    /**
     * Strict >: a row whose endDate equals currentDate survives, in line with the inclusive
     * BETWEEN in the reads. This ignores isActive and returns the number of rows deleted.
     */
    @Query("DELETE FROM incidents WHERE :currentDate > endDate")
    suspend fun deletePublicationExpiredIncidents(currentDate: Long): Int
}
