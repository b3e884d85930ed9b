/*
 * Keeps incident records in the SQLite table incidents and reads them back for a RoomDatabase.
 * Writes go through one INSERT OR REPLACE adapter that flattens an IncidentEntity into 29
 * positional columns, turning enums, maps, dates and lists into text or integers with one shared
 * dataBaseConvertes instance. Each query reverses that mapping column by column and rebuilds
 * IncidentEntity objects in the same constructor order. Every method runs its statement inside
 * performSuspending and closes it in a finally block, and the time-filtered queries keep rows
 * whose begin..end window contains the caller's currentDate.
 */
package com.bratevio.buspamplona.provider.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.ProgressType
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.model.domain.SeverityType
import com.bratevio.buspamplona.model.domain.SituationType
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.local.DataBaseConvertes
import java.util.Date
import kotlin.reflect.KClass

/**
 * Implements IncidentDao over the db passed in. Besides that database it holds one converter
 * instance and one insert adapter, both fixed at construction. No statement is kept between calls:
 * every method prepares, uses and closes its own statement, so calls do not share cursor state.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class IncidentDao_Impl(
  private val db: RoomDatabase,
) : IncidentDao {
  /**
   * One converter instance serves the insert adapter and every reader, in both directions.
   * Changing the text it produces for ProgressType or ScopeType also changes what the SQL literals
   * 'PUBLISHED' and 'LINE' match and how the ORDER BY scope clauses sort. Rows already stored keep
   * the old text and can then fail to decode or drop out of the filtered lists.
   */
  private val dataBaseConvertes: DataBaseConvertes = DataBaseConvertes()

  /**
   * Binds one IncidentEntity per row into the 29-placeholder statement from createQuery;
   * insertIncidents drives it over the whole list. Binding is by position, not by name, so the
   * numbers used in bind must follow the column order written in createQuery exactly. Moving one
   * column in either place shifts every later value into the wrong column.
   */
  private val insertAdapterOfIncidentEntity: EntityInsertAdapter<IncidentEntity> = object :
      EntityInsertAdapter<IncidentEntity>() {
    // With OR REPLACE, a new row that collides with a stored row on a uniqueness constraint
    // replaces that row instead of failing. Re-inserting an incident therefore also overwrites the
    // show flags that deactivateExpiredIncidents may have cleared, since every column is written
    // again from the entity.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `incidents` (`incidentId`,`version`,`published`,`type`,`scope`,`title`,`description`,`validityPeriodBegin`,`validityPeriodEnd`,`begin`,`end`,`allLinesAffected`,`affectedLineIds`,`lines`,`affectedStopCodes`,`stops`,`severity`,`planned`,`showIncidents`,`showHome`,`showDescription`,`showAlert`,`creationTime`,`versionedTime`,`blockRealTime`,`scopeType`,`publishAtScopeType`,`publishAtLineIds`,`publishAtStopCodes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Values that come from a converter and may be null are bound as SQL NULL; fields bound
    // directly with bindText or bindLong have non-null types in the entity. Positions run from 1
    // to 29 in createQuery order, and each of the 29 columns is bound exactly once per row.
    protected override fun bind(statement: SQLiteStatement, entity: IncidentEntity) {
      // Position 1, incidentId, is the value that getIncidentById, deleteIncident and
      // deleteInactiveIncidents use to find rows.
      statement.bindText(1, entity.incidentId)
      // version is widened from Int to Long, the integer width SQLiteStatement binds. The readers
      // narrow it back with toInt, so any value that started as an Int comes back unchanged.
      statement.bindLong(2, entity.version.toLong())
      // published is stored as the converter's text. getIncidents and the other visible-list
      // queries compare that text with the literal 'PUBLISHED', so an incident appears in them
      // only if its converted value is exactly that string.
      val _tmpPublished: String? = dataBaseConvertes.progressTypeToString(entity.published)
      if (_tmpPublished == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpPublished)
      }
      // type is stored only for decoding; no query here filters or sorts on it. A null from the
      // converter is written as NULL, and every reader later rejects that NULL with error().
      val _tmpType: String? = dataBaseConvertes.situationTypeToString(entity.type)
      if (_tmpType == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpType)
      }
      // The text written for scope is what the ORDER BY scope clauses sort. The order therefore
      // follows the byte order of the converted strings, not the declaration order of the enum
      // constants.
      val _tmpScope: String? = dataBaseConvertes.scopeTypeToString(entity.scope)
      if (_tmpScope == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpScope)
      }
      // title is a map turned into JSON text by mapStringToJson. If that returns null, the column
      // becomes NULL, and each reader then stops with error(), because IncidentEntity holds a
      // non-null map.
      val _tmpTitle: String? = dataBaseConvertes.mapStringToJson(entity.title)
      if (_tmpTitle == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpTitle)
      }
      // description follows the same map-to-JSON rule as title, and a NULL here makes every reader
      // fail in the same way.
      val _tmpDescription: String? = dataBaseConvertes.mapStringToJson(entity.description)
      if (_tmpDescription == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpDescription)
      }
      // Dates become Long timestamps through dateToTimestamp. The queries compare these columns
      // directly with the raw currentDate argument, so callers must pass currentDate in the same
      // unit this converter produces. If a caller passes seconds while the column holds a
      // different unit, the window tests silently return the wrong rows.
      val _tmpValidityPeriodBegin: Long? =
          dataBaseConvertes.dateToTimestamp(entity.validityPeriodBegin)
      if (_tmpValidityPeriodBegin == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpValidityPeriodBegin)
      }
      // validityPeriodEnd may be null and is read back as null without complaint.
      // deactivateExpiredIncidents never updates a row whose value here is NULL, because NULL < ?
      // is never true in SQL.
      val _tmpValidityPeriodEnd: Long? = dataBaseConvertes.dateToTimestamp(entity.validityPeriodEnd)
      if (_tmpValidityPeriodEnd == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpValidityPeriodEnd)
      }
      // begin and end form the window that every time-filtered query tests as begin <= currentDate
      // and end >= currentDate. Both ends are inclusive, so an incident is visible at its exact
      // begin and end instants.
      val _tmpBegin: Long? = dataBaseConvertes.dateToTimestamp(entity.begin)
      if (_tmpBegin == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpBegin)
      }
      // end also decides removal: deletePublicationExpiredIncidents drops rows whose end is below
      // currentDate, and deactivateExpiredIncidents only touches rows whose end is still at or
      // after it.
      val _tmpEnd: Long? = dataBaseConvertes.dateToTimestamp(entity.end)
      if (_tmpEnd == null) {
        statement.bindNull(11)
      } else {
        statement.bindLong(11, _tmpEnd)
      }
      // Booleans are stored as 1 or 0; for example, allLinesAffected = true binds 1. No query here
      // reads allLinesAffected, not even getIncidentsByLineId, so the flag only comes back on the
      // decoded entity.
      val _tmp: Int = if (entity.allLinesAffected) 1 else 0
      statement.bindLong(12, _tmp.toLong())
      // Stored verbatim as text. getIncidentsByLineId searches this column for the whole line id
      // with LIKE.
      statement.bindText(13, entity.affectedLineIds)
      // lines and stops are JSON lists whose converters return non-null text, so these two
      // positions bind without a null branch. The readers decode them with listLineFromJson and
      // listStopFromJson, again without null handling.
      statement.bindText(14, dataBaseConvertes.listLineToJson(entity.lines))
      // affectedStopCodes is the text that getIncidentsByStopCode wraps in bare commas. Codes in
      // it must therefore be separated by a single comma and no space, such as "103,9". With "103,
      // 9" the wrapped text is ",103, 9," and code 9 is never found.
      statement.bindText(15, entity.affectedStopCodes)
      statement.bindText(16, dataBaseConvertes.listStopToJson(entity.stops))
      // A null severity text becomes NULL here, and the readers reject it with error(), since
      // IncidentEntity holds a non-null SeverityType.
      val _tmpSeverity: String? = dataBaseConvertes.severityTypeToString(entity.severity)
      if (_tmpSeverity == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpSeverity)
      }
      // planned and the four show flags use the same 1/0 encoding. showIncidents = 1 is part of
      // every visible-list query, so a row stored with 0 is missing from those lists. It can still
      // be reached through getIncidentById and getIncidentsByLineId.
      val _tmp_1: Int = if (entity.planned) 1 else 0
      statement.bindLong(18, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.showIncidents) 1 else 0
      statement.bindLong(19, _tmp_2.toLong())
      val _tmp_3: Int = if (entity.showHome) 1 else 0
      statement.bindLong(20, _tmp_3.toLong())
      val _tmp_4: Int = if (entity.showDescription) 1 else 0
      statement.bindLong(21, _tmp_4.toLong())
      val _tmp_5: Int = if (entity.showAlert) 1 else 0
      statement.bindLong(22, _tmp_5.toLong())
      // creationTime is an optional timestamp. No query here filters or sorts on it, and a NULL
      // comes back as a null Date.
      val _tmpCreationTime: Long? = dataBaseConvertes.dateToTimestamp(entity.creationTime)
      if (_tmpCreationTime == null) {
        statement.bindNull(23)
      } else {
        statement.bindLong(23, _tmpCreationTime)
      }
      // versionedTime is stored like creationTime: nullable, written as NULL when the converter
      // returns null, and never used in a WHERE or ORDER BY clause.
      val _tmpVersionedTime: Long? = dataBaseConvertes.dateToTimestamp(entity.versionedTime)
      if (_tmpVersionedTime == null) {
        statement.bindNull(24)
      } else {
        statement.bindLong(24, _tmpVersionedTime)
      }
      // blockRealTime is a plain 1/0 flag. deactivateExpiredIncidents does not reset it, so it
      // keeps its inserted value until the row is replaced or deleted.
      val _tmp_6: Int = if (entity.blockRealTime) 1 else 0
      statement.bindLong(25, _tmp_6.toLong())
      // scopeType is bound as raw text, unlike scope and publishAtScopeType, which both pass
      // through scopeTypeToString. It comes back as the same plain String, and no query compares
      // against it.
      statement.bindText(26, entity.scopeType)
      // The converted publishAtScopeType text is what getIncidentsForLineIcons compares with the
      // literal 'LINE'. A NULL stored here keeps the row out of that query and makes every reader
      // throw if the row is selected some other way.
      val _tmpPublishAtScopeType: String? =
          dataBaseConvertes.scopeTypeToString(entity.publishAtScopeType)
      if (_tmpPublishAtScopeType == null) {
        statement.bindNull(27)
      } else {
        statement.bindText(27, _tmpPublishAtScopeType)
      }
      // publishAtLineIds and publishAtStopCodes are stored verbatim. getActiveIncidentsByStopCode
      // matches a whole code in the stop-code column.
      statement.bindText(28, entity.publishAtLineIds)
      statement.bindText(29, entity.publishAtStopCodes)
    }
  }

  /**
   * Inserts the whole list inside one writable transaction, which is what the false, true
   * arguments to performSuspending select. It returns one row id per entity, in input order. If
   * binding or inserting any entity throws, the exception leaves the transaction block, and the
   * batch is not committed as a whole.
   */
  public override suspend fun insertIncidents(incidents: List<IncidentEntity>): List<Long> =
      performSuspending(db, false, true) { _connection ->
    insertAdapterOfIncidentEntity.insertAndReturnIdsList(_connection, incidents)
  }

  /**
   * Lists incidents that are published, have showIncidents set and whose begin..end window
   * contains currentDate. They are sorted by scope text, then by validityPeriodBegin. For example,
   * with currentDate = 5000, a row with begin 4000 and end 5000 is kept, but a row with end 4999
   * is not.
   */
  public override suspend fun getIncidents(currentDate: Long): List<IncidentEntity> {
    val _sql: String =
        "SELECT * FROM incidents WHERE published = 'PUBLISHED' AND showIncidents = 1 AND `begin` <= ? AND `end` >= ? ORDER BY scope ASC, validityPeriodBegin ASC"
    // Reads pass isReadOnly = true and no transaction. The value of the lambda, here the built
    // list, is what this suspend call returns.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the statement on every exit, including the error() calls below.
      // Those calls abandon decoding part-way through the rows.
      try {
        var _argIndex: Int = 1
        // Both placeholders take the same currentDate: placeholder 1 tests `begin` <= ? and
        // placeholder 2 tests `end` >= ?. Their order must follow the order of the ? marks in the
        // SQL text.
        _stmt.bindLong(_argIndex, currentDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, currentDate)
        // Each column position is looked up by name once, before the first step, and reused for
        // every row. If a name is absent from the SELECT * result, getColumnIndexOrThrow throws
        // before any row is read. So renaming a table column without updating these strings fails
        // the whole query.
        val _columnIndexOfIncidentId: Int = getColumnIndexOrThrow(_stmt, "incidentId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfValidityPeriodBegin: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodBegin")
        val _columnIndexOfValidityPeriodEnd: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodEnd")
        val _columnIndexOfBegin: Int = getColumnIndexOrThrow(_stmt, "begin")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfAllLinesAffected: Int = getColumnIndexOrThrow(_stmt, "allLinesAffected")
        val _columnIndexOfAffectedLineIds: Int = getColumnIndexOrThrow(_stmt, "affectedLineIds")
        val _columnIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _columnIndexOfAffectedStopCodes: Int = getColumnIndexOrThrow(_stmt, "affectedStopCodes")
        val _columnIndexOfStops: Int = getColumnIndexOrThrow(_stmt, "stops")
        val _columnIndexOfSeverity: Int = getColumnIndexOrThrow(_stmt, "severity")
        val _columnIndexOfPlanned: Int = getColumnIndexOrThrow(_stmt, "planned")
        val _columnIndexOfShowIncidents: Int = getColumnIndexOrThrow(_stmt, "showIncidents")
        val _columnIndexOfShowHome: Int = getColumnIndexOrThrow(_stmt, "showHome")
        val _columnIndexOfShowDescription: Int = getColumnIndexOrThrow(_stmt, "showDescription")
        val _columnIndexOfShowAlert: Int = getColumnIndexOrThrow(_stmt, "showAlert")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfVersionedTime: Int = getColumnIndexOrThrow(_stmt, "versionedTime")
        val _columnIndexOfBlockRealTime: Int = getColumnIndexOrThrow(_stmt, "blockRealTime")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scopeType")
        val _columnIndexOfPublishAtScopeType: Int = getColumnIndexOrThrow(_stmt,
            "publishAtScopeType")
        val _columnIndexOfPublishAtLineIds: Int = getColumnIndexOrThrow(_stmt, "publishAtLineIds")
        val _columnIndexOfPublishAtStopCodes: Int = getColumnIndexOrThrow(_stmt,
            "publishAtStopCodes")
        // Rows are appended in the order step() yields them, which is the ORDER BY order. When no
        // row matches, the method returns an empty list, never null.
        val _result: MutableList<IncidentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: IncidentEntity
          val _tmpIncidentId: String
          // incidentId is read with getText and no isNull check, matching its non-null type in
          // IncidentEntity.
          _tmpIncidentId = _stmt.getText(_columnIndexOfIncidentId)
          val _tmpVersion: Int
          // version is read as a Long and narrowed with toInt, which keeps only the low 32 bits of
          // any stored value outside the Int range.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpPublished: ProgressType
          // Each enum column is decoded in two steps. First a SQL NULL becomes a Kotlin null
          // string; then the converter maps the string, null included, to the enum.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPublished)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPublished)
          }
          // Whenever stringToProgressType returns null, error() throws an IllegalStateException.
          // That discards the whole list, not just this row, so one undecodable row hides every
          // other matching incident from the caller.
          val _tmp_1: ProgressType? = dataBaseConvertes.stringToProgressType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ProgressType', but it was NULL.")
          } else {
            _tmpPublished = _tmp_1
          }
          val _tmpType: SituationType
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_3: SituationType? = dataBaseConvertes.stringToSituationType(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SituationType', but it was NULL.")
          } else {
            _tmpType = _tmp_3
          }
          val _tmpScope: ScopeType
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScope)
          }
          val _tmp_5: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpScope = _tmp_5
          }
          val _tmpTitle: Map<String, String>
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfTitle)
          }
          // title JSON is parsed back into a map. A NULL column, or a null from mapStringFromJson,
          // ends the query in the same way as the enums above.
          val _tmp_7: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpTitle = _tmp_7
          }
          val _tmpDescription: Map<String, String>
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmp_9: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_8)
          if (_tmp_9 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpDescription = _tmp_9
          }
          // validityPeriodBegin is required: a NULL column or a null from fromTimestamp aborts
          // decoding. It is also the second sort key, so its stored value affects both ordering
          // and decoding.
          val _tmpValidityPeriodBegin: Date
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodBegin)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfValidityPeriodBegin)
          }
          val _tmp_11: Date? = dataBaseConvertes.fromTimestamp(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpValidityPeriodBegin = _tmp_11
          }
          val _tmpValidityPeriodEnd: Date?
          val _tmp_12: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodEnd)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfValidityPeriodEnd)
          }
          // validityPeriodEnd is the only nullable validity date. Its null passes straight into
          // the entity without a check.
          _tmpValidityPeriodEnd = dataBaseConvertes.fromTimestamp(_tmp_12)
          val _tmpBegin: Date
          val _tmp_13: Long?
          if (_stmt.isNull(_columnIndexOfBegin)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfBegin)
          }
          // Rows that reach this point passed `begin` <= ?, which NULL never satisfies. So this
          // error() branch is reached only if fromTimestamp returns null for a stored value.
          val _tmp_14: Date? = dataBaseConvertes.fromTimestamp(_tmp_13)
          if (_tmp_14 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpBegin = _tmp_14
          }
          val _tmpEnd: Date
          val _tmp_15: Long?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfEnd)
          }
          val _tmp_16: Date? = dataBaseConvertes.fromTimestamp(_tmp_15)
          if (_tmp_16 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpEnd = _tmp_16
          }
          val _tmpAllLinesAffected: Boolean
          val _tmp_17: Int
          // Stored booleans are read as value != 0, so any nonzero value, 2 included, reads as
          // true, and only 0 reads as false.
          _tmp_17 = _stmt.getLong(_columnIndexOfAllLinesAffected).toInt()
          _tmpAllLinesAffected = _tmp_17 != 0
          val _tmpAffectedLineIds: String
          // affectedLineIds comes back as the same raw text that was stored, with no parsing into
          // ids.
          _tmpAffectedLineIds = _stmt.getText(_columnIndexOfAffectedLineIds)
          val _tmpLines: List<Line>
          val _tmp_18: String
          _tmp_18 = _stmt.getText(_columnIndexOfLines)
          // The lines JSON is decoded by listLineFromJson with no null branch, and its result is
          // used as a non-null List<Line>.
          _tmpLines = dataBaseConvertes.listLineFromJson(_tmp_18)
          val _tmpAffectedStopCodes: String
          _tmpAffectedStopCodes = _stmt.getText(_columnIndexOfAffectedStopCodes)
          val _tmpStops: List<Stop>
          val _tmp_19: String
          _tmp_19 = _stmt.getText(_columnIndexOfStops)
          _tmpStops = dataBaseConvertes.listStopFromJson(_tmp_19)
          val _tmpSeverity: SeverityType
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfSeverity)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfSeverity)
          }
          val _tmp_21: SeverityType? = dataBaseConvertes.stringToSeverityType(_tmp_20)
          if (_tmp_21 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SeverityType', but it was NULL.")
          } else {
            _tmpSeverity = _tmp_21
          }
          val _tmpPlanned: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(_columnIndexOfPlanned).toInt()
          _tmpPlanned = _tmp_22 != 0
          val _tmpShowIncidents: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(_columnIndexOfShowIncidents).toInt()
          _tmpShowIncidents = _tmp_23 != 0
          val _tmpShowHome: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(_columnIndexOfShowHome).toInt()
          _tmpShowHome = _tmp_24 != 0
          val _tmpShowDescription: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(_columnIndexOfShowDescription).toInt()
          _tmpShowDescription = _tmp_25 != 0
          val _tmpShowAlert: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(_columnIndexOfShowAlert).toInt()
          _tmpShowAlert = _tmp_26 != 0
          val _tmpCreationTime: Date?
          val _tmp_27: Long?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.getLong(_columnIndexOfCreationTime)
          }
          // creationTime stays null when its column is NULL or when fromTimestamp returns null.
          _tmpCreationTime = dataBaseConvertes.fromTimestamp(_tmp_27)
          val _tmpVersionedTime: Date?
          val _tmp_28: Long?
          if (_stmt.isNull(_columnIndexOfVersionedTime)) {
            _tmp_28 = null
          } else {
            _tmp_28 = _stmt.getLong(_columnIndexOfVersionedTime)
          }
          _tmpVersionedTime = dataBaseConvertes.fromTimestamp(_tmp_28)
          val _tmpBlockRealTime: Boolean
          val _tmp_29: Int
          _tmp_29 = _stmt.getLong(_columnIndexOfBlockRealTime).toInt()
          _tmpBlockRealTime = _tmp_29 != 0
          val _tmpScopeType: String
          // scopeType is read as plain text with no converter, mirroring the raw bindText on
          // insert.
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpPublishAtScopeType: ScopeType
          val _tmp_30: String?
          if (_stmt.isNull(_columnIndexOfPublishAtScopeType)) {
            _tmp_30 = null
          } else {
            _tmp_30 = _stmt.getText(_columnIndexOfPublishAtScopeType)
          }
          // publishAtScopeType is required, even though scope and publishAtScopeType share one
          // converter. A NULL in either column aborts the query.
          val _tmp_31: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_30)
          if (_tmp_31 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpPublishAtScopeType = _tmp_31
          }
          val _tmpPublishAtLineIds: String
          _tmpPublishAtLineIds = _stmt.getText(_columnIndexOfPublishAtLineIds)
          val _tmpPublishAtStopCodes: String
          _tmpPublishAtStopCodes = _stmt.getText(_columnIndexOfPublishAtStopCodes)
          // The constructor arguments are positional and follow the column order used on insert.
          // Adding or moving a field in IncidentEntity requires matching edits here, in the index
          // lookups above, in every other reader and in the insert adapter.
          _item =
              IncidentEntity(_tmpIncidentId,_tmpVersion,_tmpPublished,_tmpType,_tmpScope,_tmpTitle,_tmpDescription,_tmpValidityPeriodBegin,_tmpValidityPeriodEnd,_tmpBegin,_tmpEnd,_tmpAllLinesAffected,_tmpAffectedLineIds,_tmpLines,_tmpAffectedStopCodes,_tmpStops,_tmpSeverity,_tmpPlanned,_tmpShowIncidents,_tmpShowHome,_tmpShowDescription,_tmpShowAlert,_tmpCreationTime,_tmpVersionedTime,_tmpBlockRealTime,_tmpScopeType,_tmpPublishAtScopeType,_tmpPublishAtLineIds,_tmpPublishAtStopCodes)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing releases the prepared statement whether the loop finished or threw.
        _stmt.close()
      }
    }
  }

  /**
   * Fetches one row by incidentId with no publish, visibility or time filter, so it also returns
   * hidden or expired rows still in the table. null means no row matched. A row whose required
   * column cannot be decoded throws instead, so null never stands for a corrupt row.
   */
  public override suspend fun getIncidentById(incidentId: String): IncidentEntity? {
    val _sql: String = "SELECT * FROM incidents WHERE incidentId = ?"
    // Like the list queries, this runs read-only and outside a transaction; the lambda yields the
    // decoded entity or null.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as text and compared with = against the stored value, so only an exact
        // match of the stored string is found.
        _stmt.bindText(_argIndex, incidentId)
        // All 29 columns are resolved even for a single row, because the entity needs every field.
        val _columnIndexOfIncidentId: Int = getColumnIndexOrThrow(_stmt, "incidentId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfValidityPeriodBegin: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodBegin")
        val _columnIndexOfValidityPeriodEnd: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodEnd")
        val _columnIndexOfBegin: Int = getColumnIndexOrThrow(_stmt, "begin")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfAllLinesAffected: Int = getColumnIndexOrThrow(_stmt, "allLinesAffected")
        val _columnIndexOfAffectedLineIds: Int = getColumnIndexOrThrow(_stmt, "affectedLineIds")
        val _columnIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _columnIndexOfAffectedStopCodes: Int = getColumnIndexOrThrow(_stmt, "affectedStopCodes")
        val _columnIndexOfStops: Int = getColumnIndexOrThrow(_stmt, "stops")
        val _columnIndexOfSeverity: Int = getColumnIndexOrThrow(_stmt, "severity")
        val _columnIndexOfPlanned: Int = getColumnIndexOrThrow(_stmt, "planned")
        val _columnIndexOfShowIncidents: Int = getColumnIndexOrThrow(_stmt, "showIncidents")
        val _columnIndexOfShowHome: Int = getColumnIndexOrThrow(_stmt, "showHome")
        val _columnIndexOfShowDescription: Int = getColumnIndexOrThrow(_stmt, "showDescription")
        val _columnIndexOfShowAlert: Int = getColumnIndexOrThrow(_stmt, "showAlert")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfVersionedTime: Int = getColumnIndexOrThrow(_stmt, "versionedTime")
        val _columnIndexOfBlockRealTime: Int = getColumnIndexOrThrow(_stmt, "blockRealTime")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scopeType")
        val _columnIndexOfPublishAtScopeType: Int = getColumnIndexOrThrow(_stmt,
            "publishAtScopeType")
        val _columnIndexOfPublishAtLineIds: Int = getColumnIndexOrThrow(_stmt, "publishAtLineIds")
        val _columnIndexOfPublishAtStopCodes: Int = getColumnIndexOrThrow(_stmt,
            "publishAtStopCodes")
        // A single step decides the result: true means a row exists and is decoded into _result,
        // and false leaves it null. Any further matching row is never read.
        val _result: IncidentEntity?
        if (_stmt.step()) {
          val _tmpIncidentId: String
          _tmpIncidentId = _stmt.getText(_columnIndexOfIncidentId)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          // From here the decoding is the same as in getIncidents. A null ProgressType,
          // SituationType, ScopeType, map, required date or SeverityType throws rather than
          // turning the result into null.
          val _tmpPublished: ProgressType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPublished)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPublished)
          }
          // If this converter returns null, the whole lookup fails with IllegalStateException, and
          // the caller gets an exception instead of null.
          val _tmp_1: ProgressType? = dataBaseConvertes.stringToProgressType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ProgressType', but it was NULL.")
          } else {
            _tmpPublished = _tmp_1
          }
          val _tmpType: SituationType
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_3: SituationType? = dataBaseConvertes.stringToSituationType(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SituationType', but it was NULL.")
          } else {
            _tmpType = _tmp_3
          }
          val _tmpScope: ScopeType
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScope)
          }
          val _tmp_5: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpScope = _tmp_5
          }
          val _tmpTitle: Map<String, String>
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmp_7: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpTitle = _tmp_7
          }
          val _tmpDescription: Map<String, String>
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmp_9: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_8)
          if (_tmp_9 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpDescription = _tmp_9
          }
          val _tmpValidityPeriodBegin: Date
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodBegin)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfValidityPeriodBegin)
          }
          // Unlike the list queries, this lookup applies no window filter, so a row with a NULL
          // begin or end can reach this decoding and trigger the error() branches for those dates.
          val _tmp_11: Date? = dataBaseConvertes.fromTimestamp(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpValidityPeriodBegin = _tmp_11
          }
          val _tmpValidityPeriodEnd: Date?
          val _tmp_12: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodEnd)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfValidityPeriodEnd)
          }
          // A null validityPeriodEnd is accepted here too, so a found incident may have no end to
          // its validity period.
          _tmpValidityPeriodEnd = dataBaseConvertes.fromTimestamp(_tmp_12)
          val _tmpBegin: Date
          val _tmp_13: Long?
          if (_stmt.isNull(_columnIndexOfBegin)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfBegin)
          }
          val _tmp_14: Date? = dataBaseConvertes.fromTimestamp(_tmp_13)
          if (_tmp_14 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpBegin = _tmp_14
          }
          val _tmpEnd: Date
          val _tmp_15: Long?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfEnd)
          }
          val _tmp_16: Date? = dataBaseConvertes.fromTimestamp(_tmp_15)
          if (_tmp_16 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpEnd = _tmp_16
          }
          // allLinesAffected is decoded with the same nonzero test as the other flags.
          val _tmpAllLinesAffected: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(_columnIndexOfAllLinesAffected).toInt()
          _tmpAllLinesAffected = _tmp_17 != 0
          val _tmpAffectedLineIds: String
          _tmpAffectedLineIds = _stmt.getText(_columnIndexOfAffectedLineIds)
          val _tmpLines: List<Line>
          val _tmp_18: String
          _tmp_18 = _stmt.getText(_columnIndexOfLines)
          _tmpLines = dataBaseConvertes.listLineFromJson(_tmp_18)
          val _tmpAffectedStopCodes: String
          _tmpAffectedStopCodes = _stmt.getText(_columnIndexOfAffectedStopCodes)
          val _tmpStops: List<Stop>
          val _tmp_19: String
          _tmp_19 = _stmt.getText(_columnIndexOfStops)
          // stops JSON is decoded like lines, without a null check.
          _tmpStops = dataBaseConvertes.listStopFromJson(_tmp_19)
          val _tmpSeverity: SeverityType
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfSeverity)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfSeverity)
          }
          val _tmp_21: SeverityType? = dataBaseConvertes.stringToSeverityType(_tmp_20)
          if (_tmp_21 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SeverityType', but it was NULL.")
          } else {
            _tmpSeverity = _tmp_21
          }
          val _tmpPlanned: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(_columnIndexOfPlanned).toInt()
          _tmpPlanned = _tmp_22 != 0
          val _tmpShowIncidents: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(_columnIndexOfShowIncidents).toInt()
          _tmpShowIncidents = _tmp_23 != 0
          val _tmpShowHome: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(_columnIndexOfShowHome).toInt()
          _tmpShowHome = _tmp_24 != 0
          val _tmpShowDescription: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(_columnIndexOfShowDescription).toInt()
          _tmpShowDescription = _tmp_25 != 0
          val _tmpShowAlert: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(_columnIndexOfShowAlert).toInt()
          _tmpShowAlert = _tmp_26 != 0
          val _tmpCreationTime: Date?
          val _tmp_27: Long?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.getLong(_columnIndexOfCreationTime)
          }
          _tmpCreationTime = dataBaseConvertes.fromTimestamp(_tmp_27)
          val _tmpVersionedTime: Date?
          val _tmp_28: Long?
          if (_stmt.isNull(_columnIndexOfVersionedTime)) {
            _tmp_28 = null
          } else {
            _tmp_28 = _stmt.getLong(_columnIndexOfVersionedTime)
          }
          // versionedTime is nullable and passes through unchecked.
          _tmpVersionedTime = dataBaseConvertes.fromTimestamp(_tmp_28)
          val _tmpBlockRealTime: Boolean
          val _tmp_29: Int
          _tmp_29 = _stmt.getLong(_columnIndexOfBlockRealTime).toInt()
          _tmpBlockRealTime = _tmp_29 != 0
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpPublishAtScopeType: ScopeType
          val _tmp_30: String?
          if (_stmt.isNull(_columnIndexOfPublishAtScopeType)) {
            _tmp_30 = null
          } else {
            _tmp_30 = _stmt.getText(_columnIndexOfPublishAtScopeType)
          }
          val _tmp_31: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_30)
          if (_tmp_31 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpPublishAtScopeType = _tmp_31
          }
          val _tmpPublishAtLineIds: String
          _tmpPublishAtLineIds = _stmt.getText(_columnIndexOfPublishAtLineIds)
          val _tmpPublishAtStopCodes: String
          _tmpPublishAtStopCodes = _stmt.getText(_columnIndexOfPublishAtStopCodes)
          // Only this branch builds an entity, so _result is non-null exactly when step() returned
          // true.
          _result =
              IncidentEntity(_tmpIncidentId,_tmpVersion,_tmpPublished,_tmpType,_tmpScope,_tmpTitle,_tmpDescription,_tmpValidityPeriodBegin,_tmpValidityPeriodEnd,_tmpBegin,_tmpEnd,_tmpAllLinesAffected,_tmpAffectedLineIds,_tmpLines,_tmpAffectedStopCodes,_tmpStops,_tmpSeverity,_tmpPlanned,_tmpShowIncidents,_tmpShowHome,_tmpShowDescription,_tmpShowAlert,_tmpCreationTime,_tmpVersionedTime,_tmpBlockRealTime,_tmpScopeType,_tmpPublishAtScopeType,_tmpPublishAtLineIds,_tmpPublishAtStopCodes)
        } else {
          // No matching row: the method returns null, with no exception.
          _result = null
        }
        _result
      } finally {
        // The statement is closed after the single step, with no further rows consumed.
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the other list queries, this one has no publish or visibility filter and no ORDER BY.
   * It returns the rows in their time window whose affectedLineIds list holds the id, in whatever
   * order SQLite yields.
   */
  public override suspend fun getIncidentsByLineId(lineId: Int, currentDate: Long): List<IncidentEntity> {
    // Whole-id match on the stored affectedLineIds text ("1, 12, 21"): the Int is bound as an
    // integer, and `||` turns it into its decimal text, so lineId = 1 gives the pattern '%, 1,%'
    // against ", 1, 12, 21,".
    val _sql: String = "SELECT * FROM incidents WHERE ', ' || affectedLineIds || ',' LIKE '%, ' || ? || ',%' AND `begin` <= ? AND `end` >= ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // lineId is widened to Long and bound as an integer. Because || renders it in decimal,
        // lineId = 7 searches for ', 7,' and does not match ', 17,' or ', 70,'.
        _stmt.bindLong(_argIndex, lineId.toLong())
        _argIndex = 2
        // Placeholders 2 and 3 both take currentDate, giving the same inclusive begin..end window
        // as the other list queries.
        _stmt.bindLong(_argIndex, currentDate)
        _argIndex = 3
        _stmt.bindLong(_argIndex, currentDate)
        // The column lookups and row decoding match getIncidents, so a change to the table shape
        // must be made in this method as well.
        val _columnIndexOfIncidentId: Int = getColumnIndexOrThrow(_stmt, "incidentId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfValidityPeriodBegin: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodBegin")
        val _columnIndexOfValidityPeriodEnd: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodEnd")
        val _columnIndexOfBegin: Int = getColumnIndexOrThrow(_stmt, "begin")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfAllLinesAffected: Int = getColumnIndexOrThrow(_stmt, "allLinesAffected")
        val _columnIndexOfAffectedLineIds: Int = getColumnIndexOrThrow(_stmt, "affectedLineIds")
        val _columnIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _columnIndexOfAffectedStopCodes: Int = getColumnIndexOrThrow(_stmt, "affectedStopCodes")
        val _columnIndexOfStops: Int = getColumnIndexOrThrow(_stmt, "stops")
        val _columnIndexOfSeverity: Int = getColumnIndexOrThrow(_stmt, "severity")
        val _columnIndexOfPlanned: Int = getColumnIndexOrThrow(_stmt, "planned")
        val _columnIndexOfShowIncidents: Int = getColumnIndexOrThrow(_stmt, "showIncidents")
        val _columnIndexOfShowHome: Int = getColumnIndexOrThrow(_stmt, "showHome")
        val _columnIndexOfShowDescription: Int = getColumnIndexOrThrow(_stmt, "showDescription")
        val _columnIndexOfShowAlert: Int = getColumnIndexOrThrow(_stmt, "showAlert")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfVersionedTime: Int = getColumnIndexOrThrow(_stmt, "versionedTime")
        val _columnIndexOfBlockRealTime: Int = getColumnIndexOrThrow(_stmt, "blockRealTime")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scopeType")
        val _columnIndexOfPublishAtScopeType: Int = getColumnIndexOrThrow(_stmt,
            "publishAtScopeType")
        val _columnIndexOfPublishAtLineIds: Int = getColumnIndexOrThrow(_stmt, "publishAtLineIds")
        val _columnIndexOfPublishAtStopCodes: Int = getColumnIndexOrThrow(_stmt,
            "publishAtStopCodes")
        // Rows are added in whatever order step() yields them, and an id found in no row gives an
        // empty list.
        val _result: MutableList<IncidentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: IncidentEntity
          val _tmpIncidentId: String
          _tmpIncidentId = _stmt.getText(_columnIndexOfIncidentId)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpPublished: ProgressType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPublished)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPublished)
          }
          // Because this query has no published filter, rows with any ProgressType reach this
          // converter. Each stored text must still decode, or the call throws.
          val _tmp_1: ProgressType? = dataBaseConvertes.stringToProgressType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ProgressType', but it was NULL.")
          } else {
            _tmpPublished = _tmp_1
          }
          val _tmpType: SituationType
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_3: SituationType? = dataBaseConvertes.stringToSituationType(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SituationType', but it was NULL.")
          } else {
            _tmpType = _tmp_3
          }
          val _tmpScope: ScopeType
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScope)
          }
          val _tmp_5: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpScope = _tmp_5
          }
          val _tmpTitle: Map<String, String>
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmp_7: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpTitle = _tmp_7
          }
          val _tmpDescription: Map<String, String>
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmp_9: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_8)
          if (_tmp_9 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpDescription = _tmp_9
          }
          val _tmpValidityPeriodBegin: Date
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodBegin)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfValidityPeriodBegin)
          }
          val _tmp_11: Date? = dataBaseConvertes.fromTimestamp(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpValidityPeriodBegin = _tmp_11
          }
          val _tmpValidityPeriodEnd: Date?
          val _tmp_12: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodEnd)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfValidityPeriodEnd)
          }
          // A NULL validityPeriodEnd is kept as null here, as in the other readers.
          _tmpValidityPeriodEnd = dataBaseConvertes.fromTimestamp(_tmp_12)
          val _tmpBegin: Date
          val _tmp_13: Long?
          if (_stmt.isNull(_columnIndexOfBegin)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfBegin)
          }
          val _tmp_14: Date? = dataBaseConvertes.fromTimestamp(_tmp_13)
          if (_tmp_14 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpBegin = _tmp_14
          }
          val _tmpEnd: Date
          val _tmp_15: Long?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfEnd)
          }
          val _tmp_16: Date? = dataBaseConvertes.fromTimestamp(_tmp_15)
          if (_tmp_16 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpEnd = _tmp_16
          }
          val _tmpAllLinesAffected: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(_columnIndexOfAllLinesAffected).toInt()
          _tmpAllLinesAffected = _tmp_17 != 0
          val _tmpAffectedLineIds: String
          _tmpAffectedLineIds = _stmt.getText(_columnIndexOfAffectedLineIds)
          val _tmpLines: List<Line>
          val _tmp_18: String
          _tmp_18 = _stmt.getText(_columnIndexOfLines)
          // lines is decoded only to fill the entity. The line match above used affectedLineIds
          // text, not this JSON list.
          _tmpLines = dataBaseConvertes.listLineFromJson(_tmp_18)
          val _tmpAffectedStopCodes: String
          _tmpAffectedStopCodes = _stmt.getText(_columnIndexOfAffectedStopCodes)
          val _tmpStops: List<Stop>
          val _tmp_19: String
          _tmp_19 = _stmt.getText(_columnIndexOfStops)
          _tmpStops = dataBaseConvertes.listStopFromJson(_tmp_19)
          val _tmpSeverity: SeverityType
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfSeverity)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfSeverity)
          }
          val _tmp_21: SeverityType? = dataBaseConvertes.stringToSeverityType(_tmp_20)
          if (_tmp_21 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SeverityType', but it was NULL.")
          } else {
            _tmpSeverity = _tmp_21
          }
          val _tmpPlanned: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(_columnIndexOfPlanned).toInt()
          _tmpPlanned = _tmp_22 != 0
          val _tmpShowIncidents: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(_columnIndexOfShowIncidents).toInt()
          _tmpShowIncidents = _tmp_23 != 0
          val _tmpShowHome: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(_columnIndexOfShowHome).toInt()
          _tmpShowHome = _tmp_24 != 0
          val _tmpShowDescription: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(_columnIndexOfShowDescription).toInt()
          _tmpShowDescription = _tmp_25 != 0
          val _tmpShowAlert: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(_columnIndexOfShowAlert).toInt()
          _tmpShowAlert = _tmp_26 != 0
          val _tmpCreationTime: Date?
          val _tmp_27: Long?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.getLong(_columnIndexOfCreationTime)
          }
          // creationTime may be null and is not checked.
          _tmpCreationTime = dataBaseConvertes.fromTimestamp(_tmp_27)
          val _tmpVersionedTime: Date?
          val _tmp_28: Long?
          if (_stmt.isNull(_columnIndexOfVersionedTime)) {
            _tmp_28 = null
          } else {
            _tmp_28 = _stmt.getLong(_columnIndexOfVersionedTime)
          }
          _tmpVersionedTime = dataBaseConvertes.fromTimestamp(_tmp_28)
          val _tmpBlockRealTime: Boolean
          val _tmp_29: Int
          _tmp_29 = _stmt.getLong(_columnIndexOfBlockRealTime).toInt()
          _tmpBlockRealTime = _tmp_29 != 0
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpPublishAtScopeType: ScopeType
          val _tmp_30: String?
          if (_stmt.isNull(_columnIndexOfPublishAtScopeType)) {
            _tmp_30 = null
          } else {
            _tmp_30 = _stmt.getText(_columnIndexOfPublishAtScopeType)
          }
          val _tmp_31: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_30)
          if (_tmp_31 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpPublishAtScopeType = _tmp_31
          }
          val _tmpPublishAtLineIds: String
          _tmpPublishAtLineIds = _stmt.getText(_columnIndexOfPublishAtLineIds)
          val _tmpPublishAtStopCodes: String
          _tmpPublishAtStopCodes = _stmt.getText(_columnIndexOfPublishAtStopCodes)
          // The entity is built in the same positional order as in getIncidents.
          _item =
              IncidentEntity(_tmpIncidentId,_tmpVersion,_tmpPublished,_tmpType,_tmpScope,_tmpTitle,_tmpDescription,_tmpValidityPeriodBegin,_tmpValidityPeriodEnd,_tmpBegin,_tmpEnd,_tmpAllLinesAffected,_tmpAffectedLineIds,_tmpLines,_tmpAffectedStopCodes,_tmpStops,_tmpSeverity,_tmpPlanned,_tmpShowIncidents,_tmpShowHome,_tmpShowDescription,_tmpShowAlert,_tmpCreationTime,_tmpVersionedTime,_tmpBlockRealTime,_tmpScopeType,_tmpPublishAtScopeType,_tmpPublishAtLineIds,_tmpPublishAtStopCodes)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is released after the last row or after any decoding error.
        _stmt.close()
      }
    }
  }

  /**
   * Returns published, visible incidents whose affectedStopCodes list holds stopCode and whose
   * window contains currentDate, ordered like getIncidents. Unlike the line query, the separator
   * is a bare ',' and the code is compared as text, so "09" and "9" are different codes.
   */
  public override suspend fun getIncidentsByStopCode(stopCode: String, currentDate: Long):
      List<IncidentEntity> {
    // SQLite's LIKE ignores ASCII letter case, so a code with letters matches in either case. An
    // empty stopCode gives the pattern '%,,%', which matches only a list with an empty entry, such
    // as "4,,5", or an empty column, which wraps to ",,".
    val _sql: String =
        "SELECT * FROM incidents WHERE ',' || affectedStopCodes || ',' LIKE '%,' || ? || ',%' AND published = 'PUBLISHED' AND showIncidents = 1 AND `begin` <= ? AND `end` >= ? ORDER BY scope ASC, validityPeriodBegin ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholder 1 is the stop code inside the LIKE pattern ('%,103,%' against ",103,9,"), and
        // 2 and 3 are currentDate for the `begin` and `end` bounds. The stop code is bound as text, so a '%' or '_' inside it
        // acts as a LIKE wildcard.
        var _argIndex: Int = 1
        // stopCode goes in as text, with no trimming, so a code passed with a leading or trailing
        // space matches nothing stored without one.
        _stmt.bindText(_argIndex, stopCode)
        _argIndex = 2
        _stmt.bindLong(_argIndex, currentDate)
        _argIndex = 3
        _stmt.bindLong(_argIndex, currentDate)
        val _columnIndexOfIncidentId: Int = getColumnIndexOrThrow(_stmt, "incidentId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfValidityPeriodBegin: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodBegin")
        val _columnIndexOfValidityPeriodEnd: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodEnd")
        val _columnIndexOfBegin: Int = getColumnIndexOrThrow(_stmt, "begin")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfAllLinesAffected: Int = getColumnIndexOrThrow(_stmt, "allLinesAffected")
        val _columnIndexOfAffectedLineIds: Int = getColumnIndexOrThrow(_stmt, "affectedLineIds")
        val _columnIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _columnIndexOfAffectedStopCodes: Int = getColumnIndexOrThrow(_stmt, "affectedStopCodes")
        val _columnIndexOfStops: Int = getColumnIndexOrThrow(_stmt, "stops")
        val _columnIndexOfSeverity: Int = getColumnIndexOrThrow(_stmt, "severity")
        val _columnIndexOfPlanned: Int = getColumnIndexOrThrow(_stmt, "planned")
        val _columnIndexOfShowIncidents: Int = getColumnIndexOrThrow(_stmt, "showIncidents")
        val _columnIndexOfShowHome: Int = getColumnIndexOrThrow(_stmt, "showHome")
        val _columnIndexOfShowDescription: Int = getColumnIndexOrThrow(_stmt, "showDescription")
        val _columnIndexOfShowAlert: Int = getColumnIndexOrThrow(_stmt, "showAlert")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfVersionedTime: Int = getColumnIndexOrThrow(_stmt, "versionedTime")
        val _columnIndexOfBlockRealTime: Int = getColumnIndexOrThrow(_stmt, "blockRealTime")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scopeType")
        val _columnIndexOfPublishAtScopeType: Int = getColumnIndexOrThrow(_stmt,
            "publishAtScopeType")
        val _columnIndexOfPublishAtLineIds: Int = getColumnIndexOrThrow(_stmt, "publishAtLineIds")
        val _columnIndexOfPublishAtStopCodes: Int = getColumnIndexOrThrow(_stmt,
            "publishAtStopCodes")
        // An empty result means no visible incident lists this stop in its affected codes at this
        // time.
        val _result: MutableList<IncidentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: IncidentEntity
          val _tmpIncidentId: String
          _tmpIncidentId = _stmt.getText(_columnIndexOfIncidentId)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpPublished: ProgressType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPublished)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPublished)
          }
          // The published filter has already kept only rows whose text is 'PUBLISHED', so this
          // converter sees only that value for rows returned here.
          val _tmp_1: ProgressType? = dataBaseConvertes.stringToProgressType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ProgressType', but it was NULL.")
          } else {
            _tmpPublished = _tmp_1
          }
          val _tmpType: SituationType
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_3: SituationType? = dataBaseConvertes.stringToSituationType(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SituationType', but it was NULL.")
          } else {
            _tmpType = _tmp_3
          }
          val _tmpScope: ScopeType
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScope)
          }
          val _tmp_5: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpScope = _tmp_5
          }
          val _tmpTitle: Map<String, String>
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmp_7: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpTitle = _tmp_7
          }
          val _tmpDescription: Map<String, String>
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmp_9: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_8)
          if (_tmp_9 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpDescription = _tmp_9
          }
          val _tmpValidityPeriodBegin: Date
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodBegin)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfValidityPeriodBegin)
          }
          val _tmp_11: Date? = dataBaseConvertes.fromTimestamp(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpValidityPeriodBegin = _tmp_11
          }
          val _tmpValidityPeriodEnd: Date?
          val _tmp_12: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodEnd)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfValidityPeriodEnd)
          }
          // validityPeriodEnd is nullable, as elsewhere.
          _tmpValidityPeriodEnd = dataBaseConvertes.fromTimestamp(_tmp_12)
          val _tmpBegin: Date
          val _tmp_13: Long?
          if (_stmt.isNull(_columnIndexOfBegin)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfBegin)
          }
          val _tmp_14: Date? = dataBaseConvertes.fromTimestamp(_tmp_13)
          if (_tmp_14 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpBegin = _tmp_14
          }
          val _tmpEnd: Date
          val _tmp_15: Long?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfEnd)
          }
          val _tmp_16: Date? = dataBaseConvertes.fromTimestamp(_tmp_15)
          if (_tmp_16 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpEnd = _tmp_16
          }
          val _tmpAllLinesAffected: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(_columnIndexOfAllLinesAffected).toInt()
          _tmpAllLinesAffected = _tmp_17 != 0
          val _tmpAffectedLineIds: String
          _tmpAffectedLineIds = _stmt.getText(_columnIndexOfAffectedLineIds)
          val _tmpLines: List<Line>
          val _tmp_18: String
          _tmp_18 = _stmt.getText(_columnIndexOfLines)
          // lines is decoded without a null branch.
          _tmpLines = dataBaseConvertes.listLineFromJson(_tmp_18)
          val _tmpAffectedStopCodes: String
          _tmpAffectedStopCodes = _stmt.getText(_columnIndexOfAffectedStopCodes)
          val _tmpStops: List<Stop>
          val _tmp_19: String
          _tmp_19 = _stmt.getText(_columnIndexOfStops)
          _tmpStops = dataBaseConvertes.listStopFromJson(_tmp_19)
          val _tmpSeverity: SeverityType
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfSeverity)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfSeverity)
          }
          val _tmp_21: SeverityType? = dataBaseConvertes.stringToSeverityType(_tmp_20)
          if (_tmp_21 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SeverityType', but it was NULL.")
          } else {
            _tmpSeverity = _tmp_21
          }
          val _tmpPlanned: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(_columnIndexOfPlanned).toInt()
          _tmpPlanned = _tmp_22 != 0
          val _tmpShowIncidents: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(_columnIndexOfShowIncidents).toInt()
          _tmpShowIncidents = _tmp_23 != 0
          val _tmpShowHome: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(_columnIndexOfShowHome).toInt()
          _tmpShowHome = _tmp_24 != 0
          val _tmpShowDescription: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(_columnIndexOfShowDescription).toInt()
          _tmpShowDescription = _tmp_25 != 0
          val _tmpShowAlert: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(_columnIndexOfShowAlert).toInt()
          _tmpShowAlert = _tmp_26 != 0
          val _tmpCreationTime: Date?
          val _tmp_27: Long?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.getLong(_columnIndexOfCreationTime)
          }
          // creationTime may come back null.
          _tmpCreationTime = dataBaseConvertes.fromTimestamp(_tmp_27)
          val _tmpVersionedTime: Date?
          val _tmp_28: Long?
          if (_stmt.isNull(_columnIndexOfVersionedTime)) {
            _tmp_28 = null
          } else {
            _tmp_28 = _stmt.getLong(_columnIndexOfVersionedTime)
          }
          _tmpVersionedTime = dataBaseConvertes.fromTimestamp(_tmp_28)
          val _tmpBlockRealTime: Boolean
          val _tmp_29: Int
          _tmp_29 = _stmt.getLong(_columnIndexOfBlockRealTime).toInt()
          _tmpBlockRealTime = _tmp_29 != 0
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpPublishAtScopeType: ScopeType
          val _tmp_30: String?
          if (_stmt.isNull(_columnIndexOfPublishAtScopeType)) {
            _tmp_30 = null
          } else {
            _tmp_30 = _stmt.getText(_columnIndexOfPublishAtScopeType)
          }
          val _tmp_31: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_30)
          if (_tmp_31 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpPublishAtScopeType = _tmp_31
          }
          val _tmpPublishAtLineIds: String
          _tmpPublishAtLineIds = _stmt.getText(_columnIndexOfPublishAtLineIds)
          val _tmpPublishAtStopCodes: String
          _tmpPublishAtStopCodes = _stmt.getText(_columnIndexOfPublishAtStopCodes)
          // Each entity is built in the same positional order as the other readers.
          _item =
              IncidentEntity(_tmpIncidentId,_tmpVersion,_tmpPublished,_tmpType,_tmpScope,_tmpTitle,_tmpDescription,_tmpValidityPeriodBegin,_tmpValidityPeriodEnd,_tmpBegin,_tmpEnd,_tmpAllLinesAffected,_tmpAffectedLineIds,_tmpLines,_tmpAffectedStopCodes,_tmpStops,_tmpSeverity,_tmpPlanned,_tmpShowIncidents,_tmpShowHome,_tmpShowDescription,_tmpShowAlert,_tmpCreationTime,_tmpVersionedTime,_tmpBlockRealTime,_tmpScopeType,_tmpPublishAtScopeType,_tmpPublishAtLineIds,_tmpPublishAtStopCodes)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed on success or failure.
        _stmt.close()
      }
    }
  }

  /**
   * Returns published, visible incidents of one scope within the window, sorted by
   * validityPeriodBegin alone. No second sort key is needed, because every returned row has the
   * same scope. There is no line or stop filter.
   */
  public override suspend fun getIncidentsByScope(scopeType: ScopeType, currentDate: Long):
      List<IncidentEntity> {
    // The clause order differs from the other queries, but the placeholders still run scope, then
    // `begin`, then `end`, and the binding below follows that order.
    val _sql: String =
        "SELECT * FROM incidents WHERE showIncidents = 1 AND scope = ? AND published = 'PUBLISHED' AND `begin` <= ? AND `end` >= ? ORDER BY validityPeriodBegin ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The scope argument goes through the same scopeTypeToString used on insert, so text is
        // compared with text. If it returns null, the bound NULL makes scope = NULL false for
        // every row, and the result is empty.
        val _tmp: String? = dataBaseConvertes.scopeTypeToString(scopeType)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // Placeholders 2 and 3 carry currentDate for the inclusive window. Because _tmp holds the
        // bound scope text, the per-row temporaries below are numbered one higher than in the
        // other readers; the decoding itself is the same.
        _argIndex = 2
        _stmt.bindLong(_argIndex, currentDate)
        _argIndex = 3
        _stmt.bindLong(_argIndex, currentDate)
        val _columnIndexOfIncidentId: Int = getColumnIndexOrThrow(_stmt, "incidentId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfValidityPeriodBegin: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodBegin")
        val _columnIndexOfValidityPeriodEnd: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodEnd")
        val _columnIndexOfBegin: Int = getColumnIndexOrThrow(_stmt, "begin")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfAllLinesAffected: Int = getColumnIndexOrThrow(_stmt, "allLinesAffected")
        val _columnIndexOfAffectedLineIds: Int = getColumnIndexOrThrow(_stmt, "affectedLineIds")
        val _columnIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _columnIndexOfAffectedStopCodes: Int = getColumnIndexOrThrow(_stmt, "affectedStopCodes")
        val _columnIndexOfStops: Int = getColumnIndexOrThrow(_stmt, "stops")
        val _columnIndexOfSeverity: Int = getColumnIndexOrThrow(_stmt, "severity")
        val _columnIndexOfPlanned: Int = getColumnIndexOrThrow(_stmt, "planned")
        val _columnIndexOfShowIncidents: Int = getColumnIndexOrThrow(_stmt, "showIncidents")
        val _columnIndexOfShowHome: Int = getColumnIndexOrThrow(_stmt, "showHome")
        val _columnIndexOfShowDescription: Int = getColumnIndexOrThrow(_stmt, "showDescription")
        val _columnIndexOfShowAlert: Int = getColumnIndexOrThrow(_stmt, "showAlert")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfVersionedTime: Int = getColumnIndexOrThrow(_stmt, "versionedTime")
        val _columnIndexOfBlockRealTime: Int = getColumnIndexOrThrow(_stmt, "blockRealTime")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scopeType")
        val _columnIndexOfPublishAtScopeType: Int = getColumnIndexOrThrow(_stmt,
            "publishAtScopeType")
        val _columnIndexOfPublishAtLineIds: Int = getColumnIndexOrThrow(_stmt, "publishAtLineIds")
        val _columnIndexOfPublishAtStopCodes: Int = getColumnIndexOrThrow(_stmt,
            "publishAtStopCodes")
        // Rows come out in validityPeriodBegin order, and an empty list means no visible incident
        // of this scope is current.
        val _result: MutableList<IncidentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: IncidentEntity
          val _tmpIncidentId: String
          _tmpIncidentId = _stmt.getText(_columnIndexOfIncidentId)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpPublished: ProgressType
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfPublished)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPublished)
          }
          val _tmp_2: ProgressType? = dataBaseConvertes.stringToProgressType(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ProgressType', but it was NULL.")
          } else {
            _tmpPublished = _tmp_2
          }
          val _tmpType: SituationType
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_4: SituationType? = dataBaseConvertes.stringToSituationType(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SituationType', but it was NULL.")
          } else {
            _tmpType = _tmp_4
          }
          val _tmpScope: ScopeType
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfScope)
          }
          // scope is decoded even though every row matched the bound value, since the entity needs
          // it. A row whose stored scope text stops decoding still makes the whole call throw.
          val _tmp_6: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_5)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpScope = _tmp_6
          }
          val _tmpTitle: Map<String, String>
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmp_8: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_7)
          if (_tmp_8 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpTitle = _tmp_8
          }
          val _tmpDescription: Map<String, String>
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmp_10: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpDescription = _tmp_10
          }
          val _tmpValidityPeriodBegin: Date
          val _tmp_11: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodBegin)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfValidityPeriodBegin)
          }
          val _tmp_12: Date? = dataBaseConvertes.fromTimestamp(_tmp_11)
          if (_tmp_12 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpValidityPeriodBegin = _tmp_12
          }
          val _tmpValidityPeriodEnd: Date?
          val _tmp_13: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodEnd)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfValidityPeriodEnd)
          }
          // validityPeriodEnd may be null in the returned entities.
          _tmpValidityPeriodEnd = dataBaseConvertes.fromTimestamp(_tmp_13)
          val _tmpBegin: Date
          val _tmp_14: Long?
          if (_stmt.isNull(_columnIndexOfBegin)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfBegin)
          }
          val _tmp_15: Date? = dataBaseConvertes.fromTimestamp(_tmp_14)
          if (_tmp_15 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpBegin = _tmp_15
          }
          val _tmpEnd: Date
          val _tmp_16: Long?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfEnd)
          }
          val _tmp_17: Date? = dataBaseConvertes.fromTimestamp(_tmp_16)
          if (_tmp_17 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpEnd = _tmp_17
          }
          val _tmpAllLinesAffected: Boolean
          val _tmp_18: Int
          _tmp_18 = _stmt.getLong(_columnIndexOfAllLinesAffected).toInt()
          _tmpAllLinesAffected = _tmp_18 != 0
          val _tmpAffectedLineIds: String
          _tmpAffectedLineIds = _stmt.getText(_columnIndexOfAffectedLineIds)
          val _tmpLines: List<Line>
          val _tmp_19: String
          _tmp_19 = _stmt.getText(_columnIndexOfLines)
          // The lines JSON list is decoded as in the other readers.
          _tmpLines = dataBaseConvertes.listLineFromJson(_tmp_19)
          val _tmpAffectedStopCodes: String
          _tmpAffectedStopCodes = _stmt.getText(_columnIndexOfAffectedStopCodes)
          val _tmpStops: List<Stop>
          val _tmp_20: String
          _tmp_20 = _stmt.getText(_columnIndexOfStops)
          _tmpStops = dataBaseConvertes.listStopFromJson(_tmp_20)
          val _tmpSeverity: SeverityType
          val _tmp_21: String?
          if (_stmt.isNull(_columnIndexOfSeverity)) {
            _tmp_21 = null
          } else {
            _tmp_21 = _stmt.getText(_columnIndexOfSeverity)
          }
          val _tmp_22: SeverityType? = dataBaseConvertes.stringToSeverityType(_tmp_21)
          if (_tmp_22 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SeverityType', but it was NULL.")
          } else {
            _tmpSeverity = _tmp_22
          }
          val _tmpPlanned: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(_columnIndexOfPlanned).toInt()
          _tmpPlanned = _tmp_23 != 0
          val _tmpShowIncidents: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(_columnIndexOfShowIncidents).toInt()
          _tmpShowIncidents = _tmp_24 != 0
          val _tmpShowHome: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(_columnIndexOfShowHome).toInt()
          _tmpShowHome = _tmp_25 != 0
          val _tmpShowDescription: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(_columnIndexOfShowDescription).toInt()
          _tmpShowDescription = _tmp_26 != 0
          val _tmpShowAlert: Boolean
          val _tmp_27: Int
          _tmp_27 = _stmt.getLong(_columnIndexOfShowAlert).toInt()
          _tmpShowAlert = _tmp_27 != 0
          val _tmpCreationTime: Date?
          val _tmp_28: Long?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmp_28 = null
          } else {
            _tmp_28 = _stmt.getLong(_columnIndexOfCreationTime)
          }
          // creationTime is nullable here too.
          _tmpCreationTime = dataBaseConvertes.fromTimestamp(_tmp_28)
          val _tmpVersionedTime: Date?
          val _tmp_29: Long?
          if (_stmt.isNull(_columnIndexOfVersionedTime)) {
            _tmp_29 = null
          } else {
            _tmp_29 = _stmt.getLong(_columnIndexOfVersionedTime)
          }
          _tmpVersionedTime = dataBaseConvertes.fromTimestamp(_tmp_29)
          val _tmpBlockRealTime: Boolean
          val _tmp_30: Int
          _tmp_30 = _stmt.getLong(_columnIndexOfBlockRealTime).toInt()
          _tmpBlockRealTime = _tmp_30 != 0
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpPublishAtScopeType: ScopeType
          val _tmp_31: String?
          if (_stmt.isNull(_columnIndexOfPublishAtScopeType)) {
            _tmp_31 = null
          } else {
            _tmp_31 = _stmt.getText(_columnIndexOfPublishAtScopeType)
          }
          val _tmp_32: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_31)
          if (_tmp_32 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpPublishAtScopeType = _tmp_32
          }
          val _tmpPublishAtLineIds: String
          _tmpPublishAtLineIds = _stmt.getText(_columnIndexOfPublishAtLineIds)
          val _tmpPublishAtStopCodes: String
          _tmpPublishAtStopCodes = _stmt.getText(_columnIndexOfPublishAtStopCodes)
          // The entity is built in the same positional order as the other readers.
          _item =
              IncidentEntity(_tmpIncidentId,_tmpVersion,_tmpPublished,_tmpType,_tmpScope,_tmpTitle,_tmpDescription,_tmpValidityPeriodBegin,_tmpValidityPeriodEnd,_tmpBegin,_tmpEnd,_tmpAllLinesAffected,_tmpAffectedLineIds,_tmpLines,_tmpAffectedStopCodes,_tmpStops,_tmpSeverity,_tmpPlanned,_tmpShowIncidents,_tmpShowHome,_tmpShowDescription,_tmpShowAlert,_tmpCreationTime,_tmpVersionedTime,_tmpBlockRealTime,_tmpScopeType,_tmpPublishAtScopeType,_tmpPublishAtLineIds,_tmpPublishAtStopCodes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Has the same filters, window and ordering as getIncidentsByStopCode, but searches
   * publishAtStopCodes instead of affectedStopCodes. One incident can therefore appear in one of
   * these two queries and not the other, depending on which list holds the code.
   */
  public override suspend fun getActiveIncidentsByStopCode(stopCode: String, currentDate: Long):
      List<IncidentEntity> {
    // Worked example: publishAtStopCodes "103,9" wraps to ",103,9,". For stopCode "9" the pattern
    // is '%,9,%', which matches, while stopCode "10" gives '%,10,%', which does not.
    val _sql: String =
        "SELECT * FROM incidents WHERE ',' || publishAtStopCodes || ',' LIKE '%,' || ? || ',%' AND published = 'PUBLISHED' AND showIncidents = 1 AND `begin` <= ? AND `end` >= ? ORDER BY scope ASC, validityPeriodBegin ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 is the stop code as text; placeholders 2 and 3 are currentDate for `begin`
        // and `end`.
        _stmt.bindText(_argIndex, stopCode)
        _argIndex = 2
        _stmt.bindLong(_argIndex, currentDate)
        _argIndex = 3
        _stmt.bindLong(_argIndex, currentDate)
        val _columnIndexOfIncidentId: Int = getColumnIndexOrThrow(_stmt, "incidentId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfValidityPeriodBegin: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodBegin")
        val _columnIndexOfValidityPeriodEnd: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodEnd")
        val _columnIndexOfBegin: Int = getColumnIndexOrThrow(_stmt, "begin")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfAllLinesAffected: Int = getColumnIndexOrThrow(_stmt, "allLinesAffected")
        val _columnIndexOfAffectedLineIds: Int = getColumnIndexOrThrow(_stmt, "affectedLineIds")
        val _columnIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _columnIndexOfAffectedStopCodes: Int = getColumnIndexOrThrow(_stmt, "affectedStopCodes")
        val _columnIndexOfStops: Int = getColumnIndexOrThrow(_stmt, "stops")
        val _columnIndexOfSeverity: Int = getColumnIndexOrThrow(_stmt, "severity")
        val _columnIndexOfPlanned: Int = getColumnIndexOrThrow(_stmt, "planned")
        val _columnIndexOfShowIncidents: Int = getColumnIndexOrThrow(_stmt, "showIncidents")
        val _columnIndexOfShowHome: Int = getColumnIndexOrThrow(_stmt, "showHome")
        val _columnIndexOfShowDescription: Int = getColumnIndexOrThrow(_stmt, "showDescription")
        val _columnIndexOfShowAlert: Int = getColumnIndexOrThrow(_stmt, "showAlert")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfVersionedTime: Int = getColumnIndexOrThrow(_stmt, "versionedTime")
        val _columnIndexOfBlockRealTime: Int = getColumnIndexOrThrow(_stmt, "blockRealTime")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scopeType")
        val _columnIndexOfPublishAtScopeType: Int = getColumnIndexOrThrow(_stmt,
            "publishAtScopeType")
        val _columnIndexOfPublishAtLineIds: Int = getColumnIndexOrThrow(_stmt, "publishAtLineIds")
        val _columnIndexOfPublishAtStopCodes: Int = getColumnIndexOrThrow(_stmt,
            "publishAtStopCodes")
        // An empty list means no visible, current incident lists this code in publishAtStopCodes.
        val _result: MutableList<IncidentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: IncidentEntity
          val _tmpIncidentId: String
          _tmpIncidentId = _stmt.getText(_columnIndexOfIncidentId)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpPublished: ProgressType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPublished)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPublished)
          }
          // As in the other readers, a null ProgressType aborts the whole call.
          val _tmp_1: ProgressType? = dataBaseConvertes.stringToProgressType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ProgressType', but it was NULL.")
          } else {
            _tmpPublished = _tmp_1
          }
          val _tmpType: SituationType
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_3: SituationType? = dataBaseConvertes.stringToSituationType(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SituationType', but it was NULL.")
          } else {
            _tmpType = _tmp_3
          }
          val _tmpScope: ScopeType
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScope)
          }
          val _tmp_5: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpScope = _tmp_5
          }
          val _tmpTitle: Map<String, String>
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmp_7: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpTitle = _tmp_7
          }
          val _tmpDescription: Map<String, String>
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmp_9: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_8)
          if (_tmp_9 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpDescription = _tmp_9
          }
          val _tmpValidityPeriodBegin: Date
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodBegin)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfValidityPeriodBegin)
          }
          val _tmp_11: Date? = dataBaseConvertes.fromTimestamp(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpValidityPeriodBegin = _tmp_11
          }
          val _tmpValidityPeriodEnd: Date?
          val _tmp_12: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodEnd)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfValidityPeriodEnd)
          }
          // A NULL validityPeriodEnd is passed through as null.
          _tmpValidityPeriodEnd = dataBaseConvertes.fromTimestamp(_tmp_12)
          val _tmpBegin: Date
          val _tmp_13: Long?
          if (_stmt.isNull(_columnIndexOfBegin)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfBegin)
          }
          val _tmp_14: Date? = dataBaseConvertes.fromTimestamp(_tmp_13)
          if (_tmp_14 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpBegin = _tmp_14
          }
          val _tmpEnd: Date
          val _tmp_15: Long?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfEnd)
          }
          val _tmp_16: Date? = dataBaseConvertes.fromTimestamp(_tmp_15)
          if (_tmp_16 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpEnd = _tmp_16
          }
          val _tmpAllLinesAffected: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(_columnIndexOfAllLinesAffected).toInt()
          _tmpAllLinesAffected = _tmp_17 != 0
          val _tmpAffectedLineIds: String
          _tmpAffectedLineIds = _stmt.getText(_columnIndexOfAffectedLineIds)
          val _tmpLines: List<Line>
          val _tmp_18: String
          _tmp_18 = _stmt.getText(_columnIndexOfLines)
          // lines is decoded from JSON without a null check.
          _tmpLines = dataBaseConvertes.listLineFromJson(_tmp_18)
          val _tmpAffectedStopCodes: String
          _tmpAffectedStopCodes = _stmt.getText(_columnIndexOfAffectedStopCodes)
          val _tmpStops: List<Stop>
          val _tmp_19: String
          _tmp_19 = _stmt.getText(_columnIndexOfStops)
          _tmpStops = dataBaseConvertes.listStopFromJson(_tmp_19)
          val _tmpSeverity: SeverityType
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfSeverity)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfSeverity)
          }
          val _tmp_21: SeverityType? = dataBaseConvertes.stringToSeverityType(_tmp_20)
          if (_tmp_21 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SeverityType', but it was NULL.")
          } else {
            _tmpSeverity = _tmp_21
          }
          val _tmpPlanned: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(_columnIndexOfPlanned).toInt()
          _tmpPlanned = _tmp_22 != 0
          val _tmpShowIncidents: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(_columnIndexOfShowIncidents).toInt()
          _tmpShowIncidents = _tmp_23 != 0
          val _tmpShowHome: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(_columnIndexOfShowHome).toInt()
          _tmpShowHome = _tmp_24 != 0
          val _tmpShowDescription: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(_columnIndexOfShowDescription).toInt()
          _tmpShowDescription = _tmp_25 != 0
          val _tmpShowAlert: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(_columnIndexOfShowAlert).toInt()
          _tmpShowAlert = _tmp_26 != 0
          val _tmpCreationTime: Date?
          val _tmp_27: Long?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.getLong(_columnIndexOfCreationTime)
          }
          _tmpCreationTime = dataBaseConvertes.fromTimestamp(_tmp_27)
          val _tmpVersionedTime: Date?
          val _tmp_28: Long?
          if (_stmt.isNull(_columnIndexOfVersionedTime)) {
            _tmp_28 = null
          } else {
            _tmp_28 = _stmt.getLong(_columnIndexOfVersionedTime)
          }
          // versionedTime is nullable and not checked.
          _tmpVersionedTime = dataBaseConvertes.fromTimestamp(_tmp_28)
          val _tmpBlockRealTime: Boolean
          val _tmp_29: Int
          _tmp_29 = _stmt.getLong(_columnIndexOfBlockRealTime).toInt()
          _tmpBlockRealTime = _tmp_29 != 0
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpPublishAtScopeType: ScopeType
          val _tmp_30: String?
          if (_stmt.isNull(_columnIndexOfPublishAtScopeType)) {
            _tmp_30 = null
          } else {
            _tmp_30 = _stmt.getText(_columnIndexOfPublishAtScopeType)
          }
          val _tmp_31: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_30)
          if (_tmp_31 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpPublishAtScopeType = _tmp_31
          }
          val _tmpPublishAtLineIds: String
          _tmpPublishAtLineIds = _stmt.getText(_columnIndexOfPublishAtLineIds)
          val _tmpPublishAtStopCodes: String
          _tmpPublishAtStopCodes = _stmt.getText(_columnIndexOfPublishAtStopCodes)
          // The entity is built in the same positional order as the other readers.
          _item =
              IncidentEntity(_tmpIncidentId,_tmpVersion,_tmpPublished,_tmpType,_tmpScope,_tmpTitle,_tmpDescription,_tmpValidityPeriodBegin,_tmpValidityPeriodEnd,_tmpBegin,_tmpEnd,_tmpAllLinesAffected,_tmpAffectedLineIds,_tmpLines,_tmpAffectedStopCodes,_tmpStops,_tmpSeverity,_tmpPlanned,_tmpShowIncidents,_tmpShowHome,_tmpShowDescription,_tmpShowAlert,_tmpCreationTime,_tmpVersionedTime,_tmpBlockRealTime,_tmpScopeType,_tmpPublishAtScopeType,_tmpPublishAtLineIds,_tmpPublishAtStopCodes)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is released on every exit path.
        _stmt.close()
      }
    }
  }

  /**
   * Returns published, visible incidents within the window whose publishAtScopeType text is
   * 'LINE', ordered by validityPeriodBegin. No line id is bound, so every such incident is
   * returned. Narrowing to one line by publishAtLineIds is not done in this query.
   */
  public override suspend fun getIncidentsForLineIcons(currentDate: Long): List<IncidentEntity> {
    // 'LINE' is compared with the converter's stored text, so the literal must equal what
    // scopeTypeToString writes for the matching ScopeType.
    val _sql: String =
        "SELECT * FROM incidents WHERE publishAtScopeType = 'LINE' AND published = 'PUBLISHED' AND showIncidents = 1 AND `begin` <= ? AND `end` >= ? ORDER BY validityPeriodBegin ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The two placeholders, both currentDate, bound `begin` <= ? and `end` >= ? in that order.
        _stmt.bindLong(_argIndex, currentDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, currentDate)
        val _columnIndexOfIncidentId: Int = getColumnIndexOrThrow(_stmt, "incidentId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfValidityPeriodBegin: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodBegin")
        val _columnIndexOfValidityPeriodEnd: Int = getColumnIndexOrThrow(_stmt,
            "validityPeriodEnd")
        val _columnIndexOfBegin: Int = getColumnIndexOrThrow(_stmt, "begin")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfAllLinesAffected: Int = getColumnIndexOrThrow(_stmt, "allLinesAffected")
        val _columnIndexOfAffectedLineIds: Int = getColumnIndexOrThrow(_stmt, "affectedLineIds")
        val _columnIndexOfLines: Int = getColumnIndexOrThrow(_stmt, "lines")
        val _columnIndexOfAffectedStopCodes: Int = getColumnIndexOrThrow(_stmt, "affectedStopCodes")
        val _columnIndexOfStops: Int = getColumnIndexOrThrow(_stmt, "stops")
        val _columnIndexOfSeverity: Int = getColumnIndexOrThrow(_stmt, "severity")
        val _columnIndexOfPlanned: Int = getColumnIndexOrThrow(_stmt, "planned")
        val _columnIndexOfShowIncidents: Int = getColumnIndexOrThrow(_stmt, "showIncidents")
        val _columnIndexOfShowHome: Int = getColumnIndexOrThrow(_stmt, "showHome")
        val _columnIndexOfShowDescription: Int = getColumnIndexOrThrow(_stmt, "showDescription")
        val _columnIndexOfShowAlert: Int = getColumnIndexOrThrow(_stmt, "showAlert")
        val _columnIndexOfCreationTime: Int = getColumnIndexOrThrow(_stmt, "creationTime")
        val _columnIndexOfVersionedTime: Int = getColumnIndexOrThrow(_stmt, "versionedTime")
        val _columnIndexOfBlockRealTime: Int = getColumnIndexOrThrow(_stmt, "blockRealTime")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scopeType")
        val _columnIndexOfPublishAtScopeType: Int = getColumnIndexOrThrow(_stmt,
            "publishAtScopeType")
        val _columnIndexOfPublishAtLineIds: Int = getColumnIndexOrThrow(_stmt, "publishAtLineIds")
        val _columnIndexOfPublishAtStopCodes: Int = getColumnIndexOrThrow(_stmt,
            "publishAtStopCodes")
        // An empty list means no current incident is published at line scope.
        val _result: MutableList<IncidentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: IncidentEntity
          val _tmpIncidentId: String
          _tmpIncidentId = _stmt.getText(_columnIndexOfIncidentId)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpPublished: ProgressType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPublished)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPublished)
          }
          // The same required-enum rule applies: a null from the converter throws.
          val _tmp_1: ProgressType? = dataBaseConvertes.stringToProgressType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ProgressType', but it was NULL.")
          } else {
            _tmpPublished = _tmp_1
          }
          val _tmpType: SituationType
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_3: SituationType? = dataBaseConvertes.stringToSituationType(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SituationType', but it was NULL.")
          } else {
            _tmpType = _tmp_3
          }
          val _tmpScope: ScopeType
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScope)
          }
          val _tmp_5: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpScope = _tmp_5
          }
          val _tmpTitle: Map<String, String>
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmp_7: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpTitle = _tmp_7
          }
          val _tmpDescription: Map<String, String>
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmp_9: Map<String, String>? = dataBaseConvertes.mapStringFromJson(_tmp_8)
          if (_tmp_9 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpDescription = _tmp_9
          }
          val _tmpValidityPeriodBegin: Date
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodBegin)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfValidityPeriodBegin)
          }
          val _tmp_11: Date? = dataBaseConvertes.fromTimestamp(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpValidityPeriodBegin = _tmp_11
          }
          val _tmpValidityPeriodEnd: Date?
          val _tmp_12: Long?
          if (_stmt.isNull(_columnIndexOfValidityPeriodEnd)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfValidityPeriodEnd)
          }
          // validityPeriodEnd may be null.
          _tmpValidityPeriodEnd = dataBaseConvertes.fromTimestamp(_tmp_12)
          val _tmpBegin: Date
          val _tmp_13: Long?
          if (_stmt.isNull(_columnIndexOfBegin)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfBegin)
          }
          val _tmp_14: Date? = dataBaseConvertes.fromTimestamp(_tmp_13)
          if (_tmp_14 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpBegin = _tmp_14
          }
          val _tmpEnd: Date
          val _tmp_15: Long?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfEnd)
          }
          val _tmp_16: Date? = dataBaseConvertes.fromTimestamp(_tmp_15)
          if (_tmp_16 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpEnd = _tmp_16
          }
          val _tmpAllLinesAffected: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(_columnIndexOfAllLinesAffected).toInt()
          _tmpAllLinesAffected = _tmp_17 != 0
          val _tmpAffectedLineIds: String
          _tmpAffectedLineIds = _stmt.getText(_columnIndexOfAffectedLineIds)
          val _tmpLines: List<Line>
          val _tmp_18: String
          _tmp_18 = _stmt.getText(_columnIndexOfLines)
          // lines JSON is decoded as elsewhere.
          _tmpLines = dataBaseConvertes.listLineFromJson(_tmp_18)
          val _tmpAffectedStopCodes: String
          _tmpAffectedStopCodes = _stmt.getText(_columnIndexOfAffectedStopCodes)
          val _tmpStops: List<Stop>
          val _tmp_19: String
          _tmp_19 = _stmt.getText(_columnIndexOfStops)
          _tmpStops = dataBaseConvertes.listStopFromJson(_tmp_19)
          val _tmpSeverity: SeverityType
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfSeverity)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfSeverity)
          }
          val _tmp_21: SeverityType? = dataBaseConvertes.stringToSeverityType(_tmp_20)
          if (_tmp_21 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.SeverityType', but it was NULL.")
          } else {
            _tmpSeverity = _tmp_21
          }
          val _tmpPlanned: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(_columnIndexOfPlanned).toInt()
          _tmpPlanned = _tmp_22 != 0
          val _tmpShowIncidents: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(_columnIndexOfShowIncidents).toInt()
          _tmpShowIncidents = _tmp_23 != 0
          val _tmpShowHome: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(_columnIndexOfShowHome).toInt()
          _tmpShowHome = _tmp_24 != 0
          val _tmpShowDescription: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(_columnIndexOfShowDescription).toInt()
          _tmpShowDescription = _tmp_25 != 0
          val _tmpShowAlert: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(_columnIndexOfShowAlert).toInt()
          _tmpShowAlert = _tmp_26 != 0
          val _tmpCreationTime: Date?
          val _tmp_27: Long?
          if (_stmt.isNull(_columnIndexOfCreationTime)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.getLong(_columnIndexOfCreationTime)
          }
          _tmpCreationTime = dataBaseConvertes.fromTimestamp(_tmp_27)
          val _tmpVersionedTime: Date?
          val _tmp_28: Long?
          if (_stmt.isNull(_columnIndexOfVersionedTime)) {
            _tmp_28 = null
          } else {
            _tmp_28 = _stmt.getLong(_columnIndexOfVersionedTime)
          }
          // versionedTime may be null.
          _tmpVersionedTime = dataBaseConvertes.fromTimestamp(_tmp_28)
          val _tmpBlockRealTime: Boolean
          val _tmp_29: Int
          _tmp_29 = _stmt.getLong(_columnIndexOfBlockRealTime).toInt()
          _tmpBlockRealTime = _tmp_29 != 0
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpPublishAtScopeType: ScopeType
          val _tmp_30: String?
          if (_stmt.isNull(_columnIndexOfPublishAtScopeType)) {
            _tmp_30 = null
          } else {
            _tmp_30 = _stmt.getText(_columnIndexOfPublishAtScopeType)
          }
          val _tmp_31: ScopeType? = dataBaseConvertes.stringToScopeType(_tmp_30)
          if (_tmp_31 == null) {
            error("Expected NON-NULL 'com.bratevio.buspamplona.model.domain.ScopeType', but it was NULL.")
          } else {
            _tmpPublishAtScopeType = _tmp_31
          }
          val _tmpPublishAtLineIds: String
          _tmpPublishAtLineIds = _stmt.getText(_columnIndexOfPublishAtLineIds)
          val _tmpPublishAtStopCodes: String
          _tmpPublishAtStopCodes = _stmt.getText(_columnIndexOfPublishAtStopCodes)
          // The entity is built in the same positional order as the other readers.
          _item =
              IncidentEntity(_tmpIncidentId,_tmpVersion,_tmpPublished,_tmpType,_tmpScope,_tmpTitle,_tmpDescription,_tmpValidityPeriodBegin,_tmpValidityPeriodEnd,_tmpBegin,_tmpEnd,_tmpAllLinesAffected,_tmpAffectedLineIds,_tmpLines,_tmpAffectedStopCodes,_tmpStops,_tmpSeverity,_tmpPlanned,_tmpShowIncidents,_tmpShowHome,_tmpShowDescription,_tmpShowAlert,_tmpCreationTime,_tmpVersionedTime,_tmpBlockRealTime,_tmpScopeType,_tmpPublishAtScopeType,_tmpPublishAtLineIds,_tmpPublishAtStopCodes)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed on every exit.
        _stmt.close()
      }
    }
  }

  /**
   * Hides rows whose validity period has ended but whose end is still current. With currentDate
   * 5000, a row with validityPeriodEnd 4000 and end 6000 is updated. With end 4999, or with
   * validityPeriodEnd NULL, it is not. Only showIncidents, showHome and showDescription change;
   * showAlert, blockRealTime and the row itself stay.
   */
  public override suspend fun deactivateExpiredIncidents(currentDate: Long): Int {
    // validityPeriodEnd < ? is strict, so a row whose validityPeriodEnd equals currentDate keeps
    // its flags until a later call.
    val _sql: String = "UPDATE incidents SET showIncidents = 0, showHome = 0, showDescription = 0 WHERE validityPeriodEnd < ? AND `end` >= ?"
    // This write runs in a writable transaction, as selected by the false, true arguments.
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, currentDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, currentDate)
        // The UPDATE yields no rows, so a single step() executes it completely.
        _stmt.step()
        // The returned Int is the number of rows this UPDATE changed, read from the connection
        // right after step(). It must stay directly after the step, before any other statement on
        // this connection, or it would report that statement's count instead.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose incidentId is absent from activeIncidentIds, keeping only the listed
   * ones. The SQL is built on each call because the number of placeholders equals the list size;
   * for example, three ids give NOT IN (?,?,?). A duplicate id just fills one more placeholder and
   * changes nothing.
   */
  public override suspend fun deleteInactiveIncidents(activeIncidentIds: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM incidents WHERE incidentId NOT IN (")
    val _inputSize: Int = activeIncidentIds.size
    // With an empty list no placeholder is written, leaving NOT IN (). SQLite accepts that as an
    // empty set, so every row matches and the table is emptied.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order to positions 1..n, matching the placeholders built above.
        for (_item: String in activeIncidentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step() runs the DELETE, and nothing is counted or returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table in one write transaction. Unlike deleteInactiveIncidents, it takes no list
   * and keeps no rows.
   */
  public override suspend fun deleteAllIncidents(): Unit {
    val _sql: String = "DELETE FROM incidents"
    // The write runs in a transaction, like the other mutating methods.
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row with this incidentId. An id that is not stored deletes nothing and raises no
   * error.
   */
  public override suspend fun deleteIncident(incidentId: String): Unit {
    val _sql: String = "DELETE FROM incidents WHERE incidentId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as text for an exact match, the same lookup getIncidentById performs.
        _stmt.bindText(_argIndex, incidentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes rows whose end is strictly before currentDate and returns how many were removed. A row
   * whose end equals currentDate survives, matching the inclusive `end` >= ? test in the list
   * queries. A row is therefore deleted only once no time-filtered query could return it, and rows
   * with a NULL end are never deleted here.
   */
  public override suspend fun deletePublicationExpiredIncidents(currentDate: Long): Int {
    // There is no published or show filter, so hidden and unpublished rows are removed on the same
    // end-time rule.
    val _sql: String = "DELETE FROM incidents WHERE `end` < ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, currentDate)
        _stmt.step()
        // The count comes from the connection right after this DELETE's step, so it reflects only
        // this statement.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Holds getRequiredConverters, the one member of this class that needs no instance.
   */
  public companion object {
    /**
     * Returns an empty list. The converters this class uses come from its own dataBaseConvertes
     * field, created when the instance is built, not from anything passed in.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
