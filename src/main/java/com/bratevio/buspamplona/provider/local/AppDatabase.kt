/*
 * Builds one shared Room database holding the Line, Stop, FavoriteStop and IncidentEntity tables
 * at schema version 9, with DataBaseConvertes turning list, map, date and enum fields into column
 * values. The first getInstance call builds it and registers the migrations. Later calls return
 * that same object, and each DAO accessor is an implementation Room generates.
 */
package com.bratevio.buspamplona.provider.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.local.dao.FavoritesStopsDao
import com.bratevio.buspamplona.provider.local.dao.IncidentDao
import com.bratevio.buspamplona.provider.local.dao.LinesDao
import com.bratevio.buspamplona.provider.local.dao.StopsDao
import java.util.concurrent.Executors

@Database(
    entities = [
        Line::class,
        Stop::class,
        FavoriteStop::class,
        IncidentEntity::class
    ],
    version = 9,
    exportSchema = false
)
@TypeConverters(DataBaseConvertes::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun linesDao(): LinesDao
    abstract fun stopsDao(): StopsDao
    abstract fun favoriteStopsDao(): FavoritesStopsDao
    abstract fun incidentDao(): IncidentDao

    companion object {
        private var INSTANCE: AppDatabase? = null

        @Synchronized
        fun getInstance(ctx: Context): AppDatabase {
            if (INSTANCE == null) {
                // Version 7 or 8 files upgrade through ALL_MIGRATIONS and keep every table except
                // incidents; files at versions 1 to 6 are wiped and recreated; transactions run
                // one at a time on a dedicated thread.
                INSTANCE = Room.databaseBuilder(
                    ctx.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                )
                .addMigrations(*DatabaseMigrations.ALL_MIGRATIONS)
                .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6) // Only for very old versions
                .setTransactionExecutor(Executors.newSingleThreadExecutor())
                .build()
            }
            return INSTANCE!!
        }
    }
}
