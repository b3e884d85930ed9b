/*
 * Implements StopsDao on a RoomDatabase by running SQL directly over SQLite statements. Each
 * method hands a block to performBlocking on the shared __db. Inserts go through an insert adapter
 * whose bind step flattens a Stop into 17 positional parameters. Both queries walk the result row
 * by row and rebuild each Stop from the same 17 columns. The two list fields travel as JSON text
 * through one shared DataBaseConvertes instance and the favourite flag as an integer, so the write
 * path and the read path must stay symmetric column for column.
 */
package com.bratevio.buspamplona.provider.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.bratevio.buspamplona.model.domain.Concesiones
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.local.DataBaseConvertes
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class StopsDao_Impl(
  __db: RoomDatabase,
) : StopsDao {
  /**
   * The database every method runs against; it is set once in init and never reassigned.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insertStops call, so its SQL text and bind logic are
   * fixed for the life of this object.
   */
  private val __insertAdapterOfStop: EntityInsertAdapter<Stop>

  /**
   * One converter instance shared by the insert bind step and both readers, so each JSON column is
   * encoded and decoded by the same object.
   */
  private val __dataBaseConvertes: DataBaseConvertes = DataBaseConvertes()

  init {
    this.__db = __db
    this.__insertAdapterOfStop = object : EntityInsertAdapter<Stop>() {
      // OR REPLACE means a row that clashes on a key or unique column is deleted and the new one
      // is inserted whole, so every column, isFavoriteStop included, takes the incoming entity's
      // value.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Stop` (`ID_PARADA`,`DESC_PARADA`,`COD_PARADA`,`ID_GRUPO`,`ID_MUNICIPIO`,`MUNICIPIO`,`EXPLOTADORA`,`ID_ZONA`,`ID_EXPLOTADORA`,`UTMX`,`UTMY`,`LATITUD`,`LONGITUD`,`ID_SUBZONA`,`CONCESIONES`,`CORRESPONDENCES`,`isFavoriteStop`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes are 1-based and follow the column order in createQuery; reordering
      // either side without the other would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Stop) {
        // Int fields are widened to Long for binding and narrowed back with toInt when read.
        statement.bindLong(1, entity.ID_PARADA.toLong())
        statement.bindText(2, entity.DESC_PARADA)
        statement.bindLong(3, entity.COD_PARADA.toLong())
        statement.bindLong(4, entity.ID_GRUPO.toLong())
        statement.bindLong(5, entity.ID_MUNICIPIO.toLong())
        statement.bindText(6, entity.MUNICIPIO)
        statement.bindText(7, entity.EXPLOTADORA)
        statement.bindLong(8, entity.ID_ZONA.toLong())
        statement.bindLong(9, entity.ID_EXPLOTADORA.toLong())
        statement.bindLong(10, entity.UTMX.toLong())
        statement.bindLong(11, entity.UTMY.toLong())
        // Coordinates are the only REAL columns, bound as Double so no precision is lost.
        statement.bindDouble(12, entity.LATITUD)
        statement.bindDouble(13, entity.LONGITUD)
        statement.bindLong(14, entity.ID_SUBZONA.toLong())
        // A null result from the converter becomes SQL NULL rather than text, which the readers
        // turn back into a null passed to the matching FromJson converter.
        val _tmp: String? = __dataBaseConvertes.listConcesionesToJson(entity.CONCESIONES)
        if (_tmp == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp)
        }
        val _tmp_1: String? = __dataBaseConvertes.listCorrespondencesToJson(entity.CORRESPONDENCES)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_1)
        }
        // Stored as 1 or 0; readers treat any nonzero value as true, so a stored 2 also reads back
        // as a favourite.
        val _tmp_2: Int = if (entity.isFavoriteStop) 1 else 0
        statement.bindLong(17, _tmp_2.toLong())
      }
    }
  }

  /**
   * Opens a writable connection (read-only false) inside a transaction (true), so the adapter runs
   * the prepared INSERT once per element of the list; an empty list writes nothing.
   */
  public override fun insertStops(stops: List<Stop>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfStop.insert(_connection, stops)
  }

  /**
   * Reads every row with a read-only connection and no transaction, returning an empty list when
   * the table is empty.
   */
  public override fun getStops(): List<Stop> {
    val _sql: String = "SELECT * FROM Stop"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try ensures the statement is closed even if a column lookup, a type read or a JSON
      // converter throws.
      try {
        // Column positions are resolved once by name before the loop; a missing column makes
        // getColumnIndexOrThrow throw before any row is read, and the order of SELECT * columns
        // does not matter.
        val _columnIndexOfIDPARADA: Int = getColumnIndexOrThrow(_stmt, "ID_PARADA")
        val _columnIndexOfDESCPARADA: Int = getColumnIndexOrThrow(_stmt, "DESC_PARADA")
        val _columnIndexOfCODPARADA: Int = getColumnIndexOrThrow(_stmt, "COD_PARADA")
        val _columnIndexOfIDGRUPO: Int = getColumnIndexOrThrow(_stmt, "ID_GRUPO")
        val _columnIndexOfIDMUNICIPIO: Int = getColumnIndexOrThrow(_stmt, "ID_MUNICIPIO")
        val _columnIndexOfMUNICIPIO: Int = getColumnIndexOrThrow(_stmt, "MUNICIPIO")
        val _columnIndexOfEXPLOTADORA: Int = getColumnIndexOrThrow(_stmt, "EXPLOTADORA")
        val _columnIndexOfIDZONA: Int = getColumnIndexOrThrow(_stmt, "ID_ZONA")
        val _columnIndexOfIDEXPLOTADORA: Int = getColumnIndexOrThrow(_stmt, "ID_EXPLOTADORA")
        val _columnIndexOfUTMX: Int = getColumnIndexOrThrow(_stmt, "UTMX")
        val _columnIndexOfUTMY: Int = getColumnIndexOrThrow(_stmt, "UTMY")
        val _columnIndexOfLATITUD: Int = getColumnIndexOrThrow(_stmt, "LATITUD")
        val _columnIndexOfLONGITUD: Int = getColumnIndexOrThrow(_stmt, "LONGITUD")
        val _columnIndexOfIDSUBZONA: Int = getColumnIndexOrThrow(_stmt, "ID_SUBZONA")
        val _columnIndexOfCONCESIONES: Int = getColumnIndexOrThrow(_stmt, "CONCESIONES")
        val _columnIndexOfCORRESPONDENCES: Int = getColumnIndexOrThrow(_stmt, "CORRESPONDENCES")
        val _columnIndexOfIsFavoriteStop: Int = getColumnIndexOrThrow(_stmt, "isFavoriteStop")
        // Mutable accumulator; one Stop is appended per step that returns true.
        val _result: MutableList<Stop> = mutableListOf()
        // step returns false after the last row, ending the loop; zero rows leaves _result empty.
        while (_stmt.step()) {
          val _item: Stop
          val _tmpIDPARADA: Int
          // The column is read as Long and narrowed to Int, mirroring the widening on insert.
          _tmpIDPARADA = _stmt.getLong(_columnIndexOfIDPARADA).toInt()
          val _tmpDESCPARADA: String
          _tmpDESCPARADA = _stmt.getText(_columnIndexOfDESCPARADA)
          val _tmpCODPARADA: Int
          _tmpCODPARADA = _stmt.getLong(_columnIndexOfCODPARADA).toInt()
          val _tmpIDGRUPO: Int
          _tmpIDGRUPO = _stmt.getLong(_columnIndexOfIDGRUPO).toInt()
          val _tmpIDMUNICIPIO: Int
          _tmpIDMUNICIPIO = _stmt.getLong(_columnIndexOfIDMUNICIPIO).toInt()
          val _tmpMUNICIPIO: String
          _tmpMUNICIPIO = _stmt.getText(_columnIndexOfMUNICIPIO)
          val _tmpEXPLOTADORA: String
          _tmpEXPLOTADORA = _stmt.getText(_columnIndexOfEXPLOTADORA)
          val _tmpIDZONA: Int
          _tmpIDZONA = _stmt.getLong(_columnIndexOfIDZONA).toInt()
          val _tmpIDEXPLOTADORA: Int
          _tmpIDEXPLOTADORA = _stmt.getLong(_columnIndexOfIDEXPLOTADORA).toInt()
          val _tmpUTMX: Int
          _tmpUTMX = _stmt.getLong(_columnIndexOfUTMX).toInt()
          val _tmpUTMY: Int
          _tmpUTMY = _stmt.getLong(_columnIndexOfUTMY).toInt()
          val _tmpLATITUD: Double
          _tmpLATITUD = _stmt.getDouble(_columnIndexOfLATITUD)
          val _tmpLONGITUD: Double
          _tmpLONGITUD = _stmt.getDouble(_columnIndexOfLONGITUD)
          val _tmpIDSUBZONA: Int
          _tmpIDSUBZONA = _stmt.getLong(_columnIndexOfIDSUBZONA).toInt()
          // NULL is checked first because the converter takes a nullable String; getText is only
          // called on a non-NULL cell.
          val _tmpCONCESIONES: List<Concesiones>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCONCESIONES)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCONCESIONES)
          }
          _tmpCONCESIONES = __dataBaseConvertes.listConcesionesFromJson(_tmp)
          val _tmpCORRESPONDENCES: List<Connections>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCORRESPONDENCES)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCORRESPONDENCES)
          }
          _tmpCORRESPONDENCES = __dataBaseConvertes.listCorrespondencesFromJson(_tmp_1)
          // The integer flag is turned back into Boolean by comparing with zero.
          val _tmpIsFavoriteStop: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavoriteStop).toInt()
          _tmpIsFavoriteStop = _tmp_2 != 0
          // Arguments are positional and must match the Stop constructor's parameter order; a
          // reordering there would shift values between fields of the same type without any error.
          _item = Stop(_tmpIDPARADA,_tmpDESCPARADA,_tmpCODPARADA,_tmpIDGRUPO,_tmpIDMUNICIPIO,_tmpMUNICIPIO,_tmpEXPLOTADORA,_tmpIDZONA,_tmpIDEXPLOTADORA,_tmpUTMX,_tmpUTMY,_tmpLATITUD,_tmpLONGITUD,_tmpIDSUBZONA,_tmpCONCESIONES,_tmpCORRESPONDENCES,_tmpIsFavoriteStop)
          _result.add(_item)
        }
        // Becomes the value returned from performBlocking and thus from getStops.
        _result
      } finally {
        // Closing releases the prepared statement; the connection itself is managed by
        // performBlocking.
        _stmt.close()
      }
    }
  }

  /**
   * Matches against COD_PARADA, not ID_PARADA, so callers must pass stop codes; each matching row
   * comes back once even if its code appears twice in stopIds.
   */
  public override fun getStopsById(stopIds: List<Int>): List<Stop> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SQL is built before the connection is taken because the number of placeholders depends
    // on the list size.
    _stringBuilder.append("SELECT * FROM Stop WHERE COD_PARADA IN (")
    val _inputSize: Int = stopIds.size
    // For stopIds of [12, 40] this appends two placeholders, giving SELECT * FROM Stop WHERE
    // COD_PARADA IN (?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding starts at index 1 and walks stopIds in order, so the k-th id fills the k-th
        // placeholder; with [12, 40], 12 binds to 1 and 40 to 2.
        var _argIndex: Int = 1
        for (_item: Int in stopIds) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // From here the row mapping is the same as in getStops; a change to the Stop columns must
        // be made in both readers.
        val _columnIndexOfIDPARADA: Int = getColumnIndexOrThrow(_stmt, "ID_PARADA")
        val _columnIndexOfDESCPARADA: Int = getColumnIndexOrThrow(_stmt, "DESC_PARADA")
        val _columnIndexOfCODPARADA: Int = getColumnIndexOrThrow(_stmt, "COD_PARADA")
        val _columnIndexOfIDGRUPO: Int = getColumnIndexOrThrow(_stmt, "ID_GRUPO")
        val _columnIndexOfIDMUNICIPIO: Int = getColumnIndexOrThrow(_stmt, "ID_MUNICIPIO")
        val _columnIndexOfMUNICIPIO: Int = getColumnIndexOrThrow(_stmt, "MUNICIPIO")
        val _columnIndexOfEXPLOTADORA: Int = getColumnIndexOrThrow(_stmt, "EXPLOTADORA")
        val _columnIndexOfIDZONA: Int = getColumnIndexOrThrow(_stmt, "ID_ZONA")
        val _columnIndexOfIDEXPLOTADORA: Int = getColumnIndexOrThrow(_stmt, "ID_EXPLOTADORA")
        val _columnIndexOfUTMX: Int = getColumnIndexOrThrow(_stmt, "UTMX")
        val _columnIndexOfUTMY: Int = getColumnIndexOrThrow(_stmt, "UTMY")
        val _columnIndexOfLATITUD: Int = getColumnIndexOrThrow(_stmt, "LATITUD")
        val _columnIndexOfLONGITUD: Int = getColumnIndexOrThrow(_stmt, "LONGITUD")
        val _columnIndexOfIDSUBZONA: Int = getColumnIndexOrThrow(_stmt, "ID_SUBZONA")
        val _columnIndexOfCONCESIONES: Int = getColumnIndexOrThrow(_stmt, "CONCESIONES")
        val _columnIndexOfCORRESPONDENCES: Int = getColumnIndexOrThrow(_stmt, "CORRESPONDENCES")
        val _columnIndexOfIsFavoriteStop: Int = getColumnIndexOrThrow(_stmt, "isFavoriteStop")
        val _result: MutableList<Stop> = mutableListOf()
        // Rows arrive in whatever order SQLite yields them, with no ORDER BY, so the result need
        // not follow the order of stopIds.
        while (_stmt.step()) {
          val _item_1: Stop
          val _tmpIDPARADA: Int
          _tmpIDPARADA = _stmt.getLong(_columnIndexOfIDPARADA).toInt()
          val _tmpDESCPARADA: String
          _tmpDESCPARADA = _stmt.getText(_columnIndexOfDESCPARADA)
          val _tmpCODPARADA: Int
          _tmpCODPARADA = _stmt.getLong(_columnIndexOfCODPARADA).toInt()
          val _tmpIDGRUPO: Int
          _tmpIDGRUPO = _stmt.getLong(_columnIndexOfIDGRUPO).toInt()
          val _tmpIDMUNICIPIO: Int
          _tmpIDMUNICIPIO = _stmt.getLong(_columnIndexOfIDMUNICIPIO).toInt()
          val _tmpMUNICIPIO: String
          _tmpMUNICIPIO = _stmt.getText(_columnIndexOfMUNICIPIO)
          val _tmpEXPLOTADORA: String
          _tmpEXPLOTADORA = _stmt.getText(_columnIndexOfEXPLOTADORA)
          val _tmpIDZONA: Int
          _tmpIDZONA = _stmt.getLong(_columnIndexOfIDZONA).toInt()
          val _tmpIDEXPLOTADORA: Int
          _tmpIDEXPLOTADORA = _stmt.getLong(_columnIndexOfIDEXPLOTADORA).toInt()
          val _tmpUTMX: Int
          _tmpUTMX = _stmt.getLong(_columnIndexOfUTMX).toInt()
          val _tmpUTMY: Int
          _tmpUTMY = _stmt.getLong(_columnIndexOfUTMY).toInt()
          val _tmpLATITUD: Double
          _tmpLATITUD = _stmt.getDouble(_columnIndexOfLATITUD)
          val _tmpLONGITUD: Double
          _tmpLONGITUD = _stmt.getDouble(_columnIndexOfLONGITUD)
          val _tmpIDSUBZONA: Int
          _tmpIDSUBZONA = _stmt.getLong(_columnIndexOfIDSUBZONA).toInt()
          val _tmpCONCESIONES: List<Concesiones>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCONCESIONES)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCONCESIONES)
          }
          // The same converter instance decodes this column as in getStops, keeping both readers'
          // behaviour on NULL and malformed text identical.
          _tmpCONCESIONES = __dataBaseConvertes.listConcesionesFromJson(_tmp)
          val _tmpCORRESPONDENCES: List<Connections>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCORRESPONDENCES)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCORRESPONDENCES)
          }
          _tmpCORRESPONDENCES = __dataBaseConvertes.listCorrespondencesFromJson(_tmp_1)
          val _tmpIsFavoriteStop: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavoriteStop).toInt()
          // Any nonzero stored value maps to true, matching the 1 written for favourites.
          _tmpIsFavoriteStop = _tmp_2 != 0
          _item_1 = Stop(_tmpIDPARADA,_tmpDESCPARADA,_tmpCODPARADA,_tmpIDGRUPO,_tmpIDMUNICIPIO,_tmpMUNICIPIO,_tmpEXPLOTADORA,_tmpIDZONA,_tmpIDEXPLOTADORA,_tmpUTMX,_tmpUTMY,_tmpLATITUD,_tmpLONGITUD,_tmpIDSUBZONA,_tmpCONCESIONES,_tmpCORRESPONDENCES,_tmpIsFavoriteStop)
          _result.add(_item_1)
        }
        // Returned as the query result; ids with no matching row simply contribute nothing.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Holds static metadata about this DAO rather than per-instance state.
   */
  public companion object {
    /**
     * Reports no converter classes to be supplied from outside; the converter this DAO needs is
     * created in its own field instead.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
