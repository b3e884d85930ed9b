/*
 * Room access to the FavoriteStop table. It lists all rows, inserts one (replacing any row with
 * the same primary key), or deletes the row matching the given stop's key. Every call blocks the
 * caller.
 */
package com.bratevio.buspamplona.provider.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratevio.buspamplona.model.domain.FavoriteStop

@Dao
interface FavoritesStopsDao {
    @Query("SELECT * FROM FavoriteStop")
    fun getFavoriteStops(): List<FavoriteStop>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favoriteStop: FavoriteStop)

    @Delete
    fun delete(favoriteStop: FavoriteStop)
}
