/*
 * Room database implementation for the bus app's local store, covering four tables: Line, Stop,
 * FavoriteStop and incidents. An open delegate creates, drops and checks these tables against
 * schema version 9. An invalidation tracker watches the same four tables so that change observers
 * are notified. Four DAO implementations are built lazily around this database instance and handed
 * out through the abstract accessors. The converter and auto-migration hooks tell Room which type
 * converters each DAO needs, and that no auto-migrations exist.
 */
package com.bratevio.buspamplona.provider.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.bratevio.buspamplona.provider.local.dao.FavoritesStopsDao
import com.bratevio.buspamplona.provider.local.dao.FavoritesStopsDao_Impl
import com.bratevio.buspamplona.provider.local.dao.IncidentDao
import com.bratevio.buspamplona.provider.local.dao.IncidentDao_Impl
import com.bratevio.buspamplona.provider.local.dao.LinesDao
import com.bratevio.buspamplona.provider.local.dao.LinesDao_Impl
import com.bratevio.buspamplona.provider.local.dao.StopsDao
import com.bratevio.buspamplona.provider.local.dao.StopsDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete database that Room instantiates for AppDatabase; every table name used below must match
 * the tables created in createAllTables, or tracking, clearing and validation would disagree with
 * each other.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first access and then cached; Kotlin's default lazy is synchronized, so
   * concurrent callers share one instance per database object.
   */
  private val _favoritesStopsDao: Lazy<FavoritesStopsDao> = lazy {
    FavoritesStopsDao_Impl(this)
  }

  private val _linesDao: Lazy<LinesDao> = lazy {
    LinesDao_Impl(this)
  }

  private val _stopsDao: Lazy<StopsDao> = lazy {
    StopsDao_Impl(this)
  }

  private val _incidentDao: Lazy<IncidentDao> = lazy {
    IncidentDao_Impl(this)
  }

  /**
   * The delegate carries schema version 9 and two identity hashes, which Room compares with the
   * hash stored in room_master_table to decide whether the on-disk schema matches this code.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(9,
        "f28028fda694b16ddf624880ede4388f", "1b28847054749f964193cd4fc622166c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The column `order` is backquoted because ORDER is an SQL keyword; TEXT_COLOR and `order`
        // are the only nullable Line columns, and ID_LINEA alone is the primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Line` (`ID_LINEA` INTEGER NOT NULL, `ID_ZONA` INTEGER NOT NULL, `ID_SUBZONA` INTEGER NOT NULL, `ID_GRUPO` INTEGER NOT NULL, `ID_LINEA_SAE` INTEGER NOT NULL, `ID_EXPLOTADORA` INTEGER NOT NULL, `ID_UNIDFISC` INTEGER NOT NULL, `ID_CONCESION` INTEGER NOT NULL, `COD_LINEA` TEXT NOT NULL, `COD_LINEA_WEB` TEXT NOT NULL, `DESC_LINEA` TEXT NOT NULL, `DESC_REDUCIDA` TEXT NOT NULL, `TIPO` TEXT NOT NULL, `COLOR` TEXT NOT NULL, `TEXT_COLOR` TEXT, `TIEMPO_AVISO` INTEGER NOT NULL, `FORMA` TEXT NOT NULL, `EXPLOTADORA` TEXT NOT NULL, `ADAPTADA` TEXT NOT NULL, `TREAL` TEXT NOT NULL, `order` INTEGER, `hasIncident` INTEGER NOT NULL, PRIMARY KEY(`ID_LINEA`))")
        // LATITUD and LONGITUD are REAL while UTMX and UTMY are INTEGER; CONCESIONES and
        // CORRESPONDENCES are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Stop` (`ID_PARADA` INTEGER NOT NULL, `DESC_PARADA` TEXT NOT NULL, `COD_PARADA` INTEGER NOT NULL, `ID_GRUPO` INTEGER NOT NULL, `ID_MUNICIPIO` INTEGER NOT NULL, `MUNICIPIO` TEXT NOT NULL, `EXPLOTADORA` TEXT NOT NULL, `ID_ZONA` INTEGER NOT NULL, `ID_EXPLOTADORA` INTEGER NOT NULL, `UTMX` INTEGER NOT NULL, `UTMY` INTEGER NOT NULL, `LATITUD` REAL NOT NULL, `LONGITUD` REAL NOT NULL, `ID_SUBZONA` INTEGER NOT NULL, `CONCESIONES` TEXT, `CORRESPONDENCES` TEXT, `isFavoriteStop` INTEGER NOT NULL, PRIMARY KEY(`ID_PARADA`))")
        // FavoriteStop is a separate table keyed by the same ID_PARADA as Stop, with no foreign
        // key between them, so deleting a Stop row leaves its FavoriteStop row in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteStop` (`ID_PARADA` INTEGER NOT NULL, `DESC_PARADA` TEXT NOT NULL, `COD_PARADA` INTEGER NOT NULL, `LATITUD` REAL NOT NULL, `LONGITUD` REAL NOT NULL, `CORRESPONDENCES` TEXT, `isFavoriteStop` INTEGER NOT NULL, `customizedStopName` TEXT NOT NULL, PRIMARY KEY(`ID_PARADA`))")
        // The primary key incidentId is TEXT, unlike the integer keys of the other tables;
        // validityPeriodEnd, creationTime and versionedTime are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `incidents` (`incidentId` TEXT NOT NULL, `version` INTEGER NOT NULL, `published` TEXT NOT NULL, `type` TEXT NOT NULL, `scope` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `validityPeriodBegin` INTEGER NOT NULL, `validityPeriodEnd` INTEGER, `begin` INTEGER NOT NULL, `end` INTEGER NOT NULL, `allLinesAffected` INTEGER NOT NULL, `affectedLineIds` TEXT NOT NULL, `lines` TEXT NOT NULL, `affectedStopCodes` TEXT NOT NULL, `stops` TEXT NOT NULL, `severity` TEXT NOT NULL, `planned` INTEGER NOT NULL, `showIncidents` INTEGER NOT NULL, `showHome` INTEGER NOT NULL, `showDescription` INTEGER NOT NULL, `showAlert` INTEGER NOT NULL, `creationTime` INTEGER, `versionedTime` INTEGER, `blockRealTime` INTEGER NOT NULL, `scopeType` TEXT NOT NULL, `publishAtScopeType` TEXT NOT NULL, `publishAtLineIds` TEXT NOT NULL, `publishAtStopCodes` TEXT NOT NULL, PRIMARY KEY(`incidentId`))")
        // The identity hash written here must equal the first hash passed to RoomOpenDelegate, or
        // the next open would see a mismatch.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row key is fixed, so INSERT OR REPLACE keeps a single row and overwrites the stored
        // hash rather than adding a second one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f28028fda694b16ddf624880ede4388f')")
      }

      // Drops only the four entity tables and leaves room_master_table alone; when the schema is
      // rebuilt destructively, createAllTables then recreates the tables and rewrites the hash.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Line`")
        connection.execSQL("DROP TABLE IF EXISTS `Stop`")
        connection.execSQL("DROP TABLE IF EXISTS `FavoriteStop`")
        connection.execSQL("DROP TABLE IF EXISTS `incidents`")
      }

      // No seed rows are inserted on first creation, so every table starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Binding the invalidation tracker to the connection on every open is what lets observers of
      // Line, Stop, FavoriteStop and incidents react to writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes any FTS sync triggers before migrations run, so that a migration cannot fire stale
      // triggers while it alters tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the four tables in a fixed order: Line, Stop, FavoriteStop, incidents. It returns
      // at the first mismatch, and the message names the table, its entity class and the expected
      // and found schemas.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsLine: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are column name, type affinity, not-null flag, position in the primary key
        // (1 for the first key column, 0 when the column is not part of the key) and default value
        // (none here).
        _columnsLine.put("ID_LINEA", TableInfo.Column("ID_LINEA", "INTEGER", true, 1, null, 1))
        _columnsLine.put("ID_ZONA", TableInfo.Column("ID_ZONA", "INTEGER", true, 0, null, 1))
        _columnsLine.put("ID_SUBZONA", TableInfo.Column("ID_SUBZONA", "INTEGER", true, 0, null, 1))
        _columnsLine.put("ID_GRUPO", TableInfo.Column("ID_GRUPO", "INTEGER", true, 0, null, 1))
        _columnsLine.put("ID_LINEA_SAE", TableInfo.Column("ID_LINEA_SAE", "INTEGER", true, 0, null,
            1))
        _columnsLine.put("ID_EXPLOTADORA", TableInfo.Column("ID_EXPLOTADORA", "INTEGER", true, 0,
            null, 1))
        _columnsLine.put("ID_UNIDFISC", TableInfo.Column("ID_UNIDFISC", "INTEGER", true, 0, null, 1))
        _columnsLine.put("ID_CONCESION", TableInfo.Column("ID_CONCESION", "INTEGER", true, 0, null,
            1))
        _columnsLine.put("COD_LINEA", TableInfo.Column("COD_LINEA", "TEXT", true, 0, null, 1))
        _columnsLine.put("COD_LINEA_WEB", TableInfo.Column("COD_LINEA_WEB", "TEXT", true, 0, null,
            1))
        _columnsLine.put("DESC_LINEA", TableInfo.Column("DESC_LINEA", "TEXT", true, 0, null, 1))
        _columnsLine.put("DESC_REDUCIDA", TableInfo.Column("DESC_REDUCIDA", "TEXT", true, 0, null,
            1))
        _columnsLine.put("TIPO", TableInfo.Column("TIPO", "TEXT", true, 0, null, 1))
        _columnsLine.put("COLOR", TableInfo.Column("COLOR", "TEXT", true, 0, null, 1))
        // The false not-null flag must match the nullable TEXT_COLOR in createAllTables; making
        // either side NOT NULL alone would fail validation.
        _columnsLine.put("TEXT_COLOR", TableInfo.Column("TEXT_COLOR", "TEXT", false, 0, null, 1))
        _columnsLine.put("TIEMPO_AVISO", TableInfo.Column("TIEMPO_AVISO", "INTEGER", true, 0, null,
            1))
        _columnsLine.put("FORMA", TableInfo.Column("FORMA", "TEXT", true, 0, null, 1))
        _columnsLine.put("EXPLOTADORA", TableInfo.Column("EXPLOTADORA", "TEXT", true, 0, null, 1))
        _columnsLine.put("ADAPTADA", TableInfo.Column("ADAPTADA", "TEXT", true, 0, null, 1))
        _columnsLine.put("TREAL", TableInfo.Column("TREAL", "TEXT", true, 0, null, 1))
        // The map key and column name are the bare word order; the backquotes are needed only in
        // SQL text.
        _columnsLine.put("order", TableInfo.Column("order", "INTEGER", false, 0, null, 1))
        _columnsLine.put("hasIncident", TableInfo.Column("hasIncident", "INTEGER", true, 0, null, 1))
        // Empty foreign-key and index sets mean the existing table must have none either; adding
        // an index only through a migration would make the comparison fail.
        val _foreignKeysLine: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLine: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLine: TableInfo = TableInfo("Line", _columnsLine, _foreignKeysLine, _indicesLine)
        // Reads the live table's columns, foreign keys and indices from the open connection so
        // they can be compared with the expected description.
        val _existingLine: TableInfo = read(connection, "Line")
        // For example, if a migration left LATITUD as TEXT in Stop, its column type would differ
        // from REAL, equals would be false, and opening would stop with both descriptions in the
        // message.
        if (!_infoLine.equals(_existingLine)) {
          // trimMargin strips everything up to each leading bar, and the expected and found
          // TableInfo strings are appended after their labels.
          return RoomOpenDelegate.ValidationResult(false, """
              |Line(com.bratevio.buspamplona.model.domain.Line).
              | Expected:
              |""".trimMargin() + _infoLine + """
              |
              | Found:
              |""".trimMargin() + _existingLine)
        }
        // Stop's expected columns mirror its CREATE statement: ID_PARADA is key position 1, and
        // CONCESIONES and CORRESPONDENCES are not null-checked.
        val _columnsStop: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStop.put("ID_PARADA", TableInfo.Column("ID_PARADA", "INTEGER", true, 1, null, 1))
        _columnsStop.put("DESC_PARADA", TableInfo.Column("DESC_PARADA", "TEXT", true, 0, null, 1))
        _columnsStop.put("COD_PARADA", TableInfo.Column("COD_PARADA", "INTEGER", true, 0, null, 1))
        _columnsStop.put("ID_GRUPO", TableInfo.Column("ID_GRUPO", "INTEGER", true, 0, null, 1))
        _columnsStop.put("ID_MUNICIPIO", TableInfo.Column("ID_MUNICIPIO", "INTEGER", true, 0, null,
            1))
        _columnsStop.put("MUNICIPIO", TableInfo.Column("MUNICIPIO", "TEXT", true, 0, null, 1))
        _columnsStop.put("EXPLOTADORA", TableInfo.Column("EXPLOTADORA", "TEXT", true, 0, null, 1))
        _columnsStop.put("ID_ZONA", TableInfo.Column("ID_ZONA", "INTEGER", true, 0, null, 1))
        _columnsStop.put("ID_EXPLOTADORA", TableInfo.Column("ID_EXPLOTADORA", "INTEGER", true, 0,
            null, 1))
        _columnsStop.put("UTMX", TableInfo.Column("UTMX", "INTEGER", true, 0, null, 1))
        _columnsStop.put("UTMY", TableInfo.Column("UTMY", "INTEGER", true, 0, null, 1))
        _columnsStop.put("LATITUD", TableInfo.Column("LATITUD", "REAL", true, 0, null, 1))
        _columnsStop.put("LONGITUD", TableInfo.Column("LONGITUD", "REAL", true, 0, null, 1))
        _columnsStop.put("ID_SUBZONA", TableInfo.Column("ID_SUBZONA", "INTEGER", true, 0, null, 1))
        _columnsStop.put("CONCESIONES", TableInfo.Column("CONCESIONES", "TEXT", false, 0, null, 1))
        _columnsStop.put("CORRESPONDENCES", TableInfo.Column("CORRESPONDENCES", "TEXT", false, 0,
            null, 1))
        _columnsStop.put("isFavoriteStop", TableInfo.Column("isFavoriteStop", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysStop: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStop: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStop: TableInfo = TableInfo("Stop", _columnsStop, _foreignKeysStop, _indicesStop)
        val _existingStop: TableInfo = read(connection, "Stop")
        if (!_infoStop.equals(_existingStop)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Stop(com.bratevio.buspamplona.model.domain.Stop).
              | Expected:
              |""".trimMargin() + _infoStop + """
              |
              | Found:
              |""".trimMargin() + _existingStop)
        }
        // FavoriteStop reuses several Stop column names and adds customizedStopName, which is TEXT
        // NOT NULL, so every favorite must carry a name string.
        val _columnsFavoriteStop: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteStop.put("ID_PARADA", TableInfo.Column("ID_PARADA", "INTEGER", true, 1,
            null, 1))
        _columnsFavoriteStop.put("DESC_PARADA", TableInfo.Column("DESC_PARADA", "TEXT", true, 0,
            null, 1))
        _columnsFavoriteStop.put("COD_PARADA", TableInfo.Column("COD_PARADA", "INTEGER", true, 0,
            null, 1))
        _columnsFavoriteStop.put("LATITUD", TableInfo.Column("LATITUD", "REAL", true, 0, null, 1))
        _columnsFavoriteStop.put("LONGITUD", TableInfo.Column("LONGITUD", "REAL", true, 0, null, 1))
        _columnsFavoriteStop.put("CORRESPONDENCES", TableInfo.Column("CORRESPONDENCES", "TEXT",
            false, 0, null, 1))
        _columnsFavoriteStop.put("isFavoriteStop", TableInfo.Column("isFavoriteStop", "INTEGER",
            true, 0, null, 1))
        _columnsFavoriteStop.put("customizedStopName", TableInfo.Column("customizedStopName",
            "TEXT", true, 0, null, 1))
        val _foreignKeysFavoriteStop: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteStop: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteStop: TableInfo = TableInfo("FavoriteStop", _columnsFavoriteStop,
            _foreignKeysFavoriteStop, _indicesFavoriteStop)
        val _existingFavoriteStop: TableInfo = read(connection, "FavoriteStop")
        if (!_infoFavoriteStop.equals(_existingFavoriteStop)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |FavoriteStop(com.bratevio.buspamplona.model.domain.FavoriteStop).
              | Expected:
              |""".trimMargin() + _infoFavoriteStop + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteStop)
        }
        // The table name is lowercase incidents, and it maps to the IncidentEntity class rather
        // than a class of the same name.
        val _columnsincidents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsincidents.put("incidentId", TableInfo.Column("incidentId", "TEXT", true, 1, null,
            1))
        _columnsincidents.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, 1))
        _columnsincidents.put("published", TableInfo.Column("published", "TEXT", true, 0, null, 1))
        _columnsincidents.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsincidents.put("scope", TableInfo.Column("scope", "TEXT", true, 0, null, 1))
        _columnsincidents.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsincidents.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            1))
        _columnsincidents.put("validityPeriodBegin", TableInfo.Column("validityPeriodBegin",
            "INTEGER", true, 0, null, 1))
        _columnsincidents.put("validityPeriodEnd", TableInfo.Column("validityPeriodEnd", "INTEGER",
            false, 0, null, 1))
        // The columns begin and end are INTEGER NOT NULL, while validityPeriodEnd may be null.
        _columnsincidents.put("begin", TableInfo.Column("begin", "INTEGER", true, 0, null, 1))
        _columnsincidents.put("end", TableInfo.Column("end", "INTEGER", true, 0, null, 1))
        _columnsincidents.put("allLinesAffected", TableInfo.Column("allLinesAffected", "INTEGER",
            true, 0, null, 1))
        // The list-like columns affectedLineIds, lines, affectedStopCodes and stops are all stored
        // as non-null TEXT, so some conversion must turn their values into a single string.
        _columnsincidents.put("affectedLineIds", TableInfo.Column("affectedLineIds", "TEXT", true,
            0, null, 1))
        _columnsincidents.put("lines", TableInfo.Column("lines", "TEXT", true, 0, null, 1))
        _columnsincidents.put("affectedStopCodes", TableInfo.Column("affectedStopCodes", "TEXT",
            true, 0, null, 1))
        _columnsincidents.put("stops", TableInfo.Column("stops", "TEXT", true, 0, null, 1))
        _columnsincidents.put("severity", TableInfo.Column("severity", "TEXT", true, 0, null, 1))
        _columnsincidents.put("planned", TableInfo.Column("planned", "INTEGER", true, 0, null, 1))
        _columnsincidents.put("showIncidents", TableInfo.Column("showIncidents", "INTEGER", true, 0,
            null, 1))
        _columnsincidents.put("showHome", TableInfo.Column("showHome", "INTEGER", true, 0, null, 1))
        _columnsincidents.put("showDescription", TableInfo.Column("showDescription", "INTEGER",
            true, 0, null, 1))
        _columnsincidents.put("showAlert", TableInfo.Column("showAlert", "INTEGER", true, 0, null,
            1))
        _columnsincidents.put("creationTime", TableInfo.Column("creationTime", "INTEGER", false, 0,
            null, 1))
        _columnsincidents.put("versionedTime", TableInfo.Column("versionedTime", "INTEGER", false, 0,
            null, 1))
        _columnsincidents.put("blockRealTime", TableInfo.Column("blockRealTime", "INTEGER", true, 0,
            null, 1))
        _columnsincidents.put("scopeType", TableInfo.Column("scopeType", "TEXT", true, 0, null, 1))
        _columnsincidents.put("publishAtScopeType", TableInfo.Column("publishAtScopeType", "TEXT",
            true, 0, null, 1))
        _columnsincidents.put("publishAtLineIds", TableInfo.Column("publishAtLineIds", "TEXT", true,
            0, null, 1))
        _columnsincidents.put("publishAtStopCodes", TableInfo.Column("publishAtStopCodes", "TEXT",
            true, 0, null, 1))
        val _foreignKeysincidents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesincidents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoincidents: TableInfo = TableInfo("incidents", _columnsincidents,
            _foreignKeysincidents, _indicesincidents)
        val _existingincidents: TableInfo = read(connection, "incidents")
        if (!_infoincidents.equals(_existingincidents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |incidents(com.bratevio.buspamplona.model.domain.IncidentEntity).
              | Expected:
              |""".trimMargin() + _infoincidents + """
              |
              | Found:
              |""".trimMargin() + _existingincidents)
        }
        // Reached only when all four tables match exactly; no error message is attached.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no FTS shadow tables and no views, so both maps stay empty and only the four named
   * base tables are observed.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Line", "Stop", "FavoriteStop",
        "incidents")
  }

  /**
   * Deletes rows from all four tables. The false flag matches that no table here declares foreign
   * keys, so no foreign-key handling is needed while clearing.
   */
  public override fun clearAllTables() {
    super.performClear(false, "Line", "Stop", "FavoriteStop", "incidents")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so Room can check
   * at build time that every required converter was supplied to the database builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    __typeConvertersMap.put(FavoritesStopsDao::class, FavoritesStopsDao_Impl.getRequiredConverters())
    __typeConvertersMap.put(LinesDao::class, LinesDao_Impl.getRequiredConverters())
    __typeConvertersMap.put(StopsDao::class, StopsDao_Impl.getRequiredConverters())
    __typeConvertersMap.put(IncidentDao::class, IncidentDao_Impl.getRequiredConverters())
    return __typeConvertersMap
  }

  /**
   * The set is empty because no auto-migration specs are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  /**
   * Returns no auto-migrations, so upgrading from an older schema version depends on migrations
   * supplied elsewhere or on a destructive rebuild.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same cached FavoritesStopsDao on every call; the first call constructs it with
   * this database.
   */
  public override fun favoriteStopsDao(): FavoritesStopsDao = _favoritesStopsDao.value

  /**
   * Returns the same cached LinesDao on every call; the first call constructs it with this
   * database.
   */
  public override fun linesDao(): LinesDao = _linesDao.value

  /**
   * Returns the same cached StopsDao on every call; the first call constructs it with this
   * database.
   */
  public override fun stopsDao(): StopsDao = _stopsDao.value

  /**
   * Returns the same cached IncidentDao on every call; the first call constructs it with this
   * database.
   */
  public override fun incidentDao(): IncidentDao = _incidentDao.value
}
