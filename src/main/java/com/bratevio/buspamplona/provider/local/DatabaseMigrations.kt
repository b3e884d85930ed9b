/*
 * Holds the Room migration steps for versions 7 to 9. Each step only rebuilds the incidents table:
 * it drops it and creates it afresh in the shape of its target version. Stored incidents are lost
 * on upgrade, but the other tables are left untouched. AppDatabase registers ALL_MIGRATIONS, and
 * Room chains 7→8 then 8→9 for a version-7 file. Each CREATE statement must match the columns Room
 * expects for IncidentEntity at that version; otherwise Room's schema check rejects the migration
 * when the database opens.
 */
package com.bratevio.buspamplona.provider.local

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Database migrations for Room.
 * 
 * When adding a new version, add a corresponding migration function.
 */
object DatabaseMigrations {
    private const val TAG = "DatabaseMigrations"

    /**
     * Migration from version 7 to 8.
     * Recreates the incidents table with the V8 schema.
     */
    val MIGRATION_7_8 = object : Migration(7, 8) {
        // Dropping first guarantees that the IF NOT EXISTS below never keeps a table of the old
        // shape.
        override fun migrate(db: SupportSQLiteDatabase) {
            Log.d(TAG, "Migrating from version 7 to 8")
            
            // Drop and recreate incidents table
            db.execSQL("DROP TABLE IF EXISTS incidents")
            // On a version-7 file this V8 table lasts only until MIGRATION_8_9 drops it again in
            // the same upgrade.
            createIncidentsTableV8(db)
            
            Log.d(TAG, "Migration 7->8 completed successfully")
        }
    }

    /**
     * Migration from version 8 to 9.
     * Recreates the incidents table with the V9 fields: publishAtScopeType, publishAtLineIds, publishAtStopCodes.
     */
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Log.d(TAG, "Migrating from version 8 to 9")
            
            // Drop and recreate incidents table
            db.execSQL("DROP TABLE IF EXISTS incidents")
            // Any incidents written under version 8 are discarded here and must be stored again.
            createIncidentsTableV9(db)
            
            Log.d(TAG, "Migration 8->9 completed successfully")
        }
    }

    /**
     * Creates the incidents table with the V8 schema.
     */
    private fun createIncidentsTableV8(db: SupportSQLiteDatabase) {
        // begin and end are backquoted because they are SQL keywords. Flags are INTEGER 0 or 1
        // columns; showAlert defaults to 1, while the other defaulted flags default to 0.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS incidents (
                incidentId TEXT NOT NULL PRIMARY KEY,
                version INTEGER NOT NULL,
                published TEXT NOT NULL,
                type TEXT NOT NULL,
                scope TEXT NOT NULL,
                title TEXT NOT NULL,
                description TEXT NOT NULL,
                validityPeriodBegin INTEGER NOT NULL,
                validityPeriodEnd INTEGER,
                `begin` INTEGER NOT NULL,
                `end` INTEGER NOT NULL,
                allLinesAffected INTEGER NOT NULL DEFAULT 0,
                affectedLineIds TEXT NOT NULL,
                lines TEXT NOT NULL,
                affectedStopCodes TEXT NOT NULL,
                stops TEXT NOT NULL,
                severity TEXT NOT NULL DEFAULT 'NORMAL',
                planned INTEGER NOT NULL DEFAULT 0,
                showIncidents INTEGER NOT NULL,
                showHome INTEGER NOT NULL,
                showDescription INTEGER NOT NULL DEFAULT 0,
                showAlert INTEGER NOT NULL DEFAULT 1,
                creationTime INTEGER,
                versionedTime INTEGER,
                blockRealTime INTEGER NOT NULL DEFAULT 0,
                scopeType TEXT NOT NULL DEFAULT ''
            )
        """.trimIndent())
    }

    /**
     * Creates the incidents table with the V9 schema (includes new publishAt* fields).
     */
    private fun createIncidentsTableV9(db: SupportSQLiteDatabase) {
        // Identical to the V8 table plus three publishAt columns, all NOT NULL with defaults; the
        // 'UNKNOWN' default is the same name the enum readers in DataBaseConvertes use as their
        // fallback.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS incidents (
                incidentId TEXT NOT NULL PRIMARY KEY,
                version INTEGER NOT NULL,
                published TEXT NOT NULL,
                type TEXT NOT NULL,
                scope TEXT NOT NULL,
                title TEXT NOT NULL,
                description TEXT NOT NULL,
                validityPeriodBegin INTEGER NOT NULL,
                validityPeriodEnd INTEGER,
                `begin` INTEGER NOT NULL,
                `end` INTEGER NOT NULL,
                allLinesAffected INTEGER NOT NULL DEFAULT 0,
                affectedLineIds TEXT NOT NULL,
                lines TEXT NOT NULL,
                affectedStopCodes TEXT NOT NULL,
                stops TEXT NOT NULL,
                severity TEXT NOT NULL DEFAULT 'NORMAL',
                planned INTEGER NOT NULL DEFAULT 0,
                showIncidents INTEGER NOT NULL,
                showHome INTEGER NOT NULL,
                showDescription INTEGER NOT NULL DEFAULT 0,
                showAlert INTEGER NOT NULL DEFAULT 1,
                creationTime INTEGER,
                versionedTime INTEGER,
                blockRealTime INTEGER NOT NULL DEFAULT 0,
                scopeType TEXT NOT NULL DEFAULT '',
                publishAtScopeType TEXT NOT NULL DEFAULT 'UNKNOWN',
                publishAtLineIds TEXT NOT NULL DEFAULT '',
                publishAtStopCodes TEXT NOT NULL DEFAULT ''
            )
        """.trimIndent())
    }

    /**
     * All migrations to be applied to the database.
     */
    val ALL_MIGRATIONS = arrayOf(MIGRATION_7_8, MIGRATION_8_9)
}
