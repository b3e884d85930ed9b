package com.bratevio.buspamplona.provider.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.bratevio.buspamplona.model.domain.Line
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
@Generated(value = ["androidx.room.RoomProcessor"])
internal class LinesDao_Impl(
  __db: RoomDatabase,
) : LinesDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLine: EntityInsertAdapter<Line>
  init {
    this.__db = __db
    this.__insertAdapterOfLine = object : EntityInsertAdapter<Line>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Line` (`ID_LINEA`,`ID_ZONA`,`ID_SUBZONA`,`ID_GRUPO`,`ID_LINEA_SAE`,`ID_EXPLOTADORA`,`ID_UNIDFISC`,`ID_CONCESION`,`COD_LINEA`,`COD_LINEA_WEB`,`DESC_LINEA`,`DESC_REDUCIDA`,`TIPO`,`COLOR`,`TEXT_COLOR`,`TIEMPO_AVISO`,`FORMA`,`EXPLOTADORA`,`ADAPTADA`,`TREAL`,`order`,`hasIncident`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Line) {
        statement.bindLong(1, entity.ID_LINEA.toLong())
        statement.bindLong(2, entity.ID_ZONA.toLong())
        statement.bindLong(3, entity.ID_SUBZONA.toLong())
        statement.bindLong(4, entity.ID_GRUPO.toLong())
        statement.bindLong(5, entity.ID_LINEA_SAE.toLong())
        statement.bindLong(6, entity.ID_EXPLOTADORA.toLong())
        statement.bindLong(7, entity.ID_UNIDFISC.toLong())
        statement.bindLong(8, entity.ID_CONCESION.toLong())
        statement.bindText(9, entity.COD_LINEA)
        statement.bindText(10, entity.COD_LINEA_WEB)
        statement.bindText(11, entity.DESC_LINEA)
        statement.bindText(12, entity.DESC_REDUCIDA)
        statement.bindText(13, entity.TIPO)
        statement.bindText(14, entity.COLOR)
        val _tmpTEXT_COLOR: String? = entity.TEXT_COLOR
        if (_tmpTEXT_COLOR == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTEXT_COLOR)
        }
        statement.bindLong(16, entity.TIEMPO_AVISO.toLong())
        statement.bindText(17, entity.FORMA)
        statement.bindText(18, entity.EXPLOTADORA)
        statement.bindText(19, entity.ADAPTADA)
        statement.bindText(20, entity.TREAL)
        val _tmpOrder: Int? = entity.order
        if (_tmpOrder == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmpOrder.toLong())
        }
        val _tmp: Int = if (entity.hasIncident) 1 else 0
        statement.bindLong(22, _tmp.toLong())
      }
    }
  }

  public override fun insertLines(routes: List<Line>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLine.insert(_connection, routes)
  }

  public override fun getLines(): List<Line> {
    val _sql: String = "SELECT * FROM Line"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfIDLINEA: Int = getColumnIndexOrThrow(_stmt, "ID_LINEA")
        val _columnIndexOfIDZONA: Int = getColumnIndexOrThrow(_stmt, "ID_ZONA")
        val _columnIndexOfIDSUBZONA: Int = getColumnIndexOrThrow(_stmt, "ID_SUBZONA")
        val _columnIndexOfIDGRUPO: Int = getColumnIndexOrThrow(_stmt, "ID_GRUPO")
        val _columnIndexOfIDLINEASAE: Int = getColumnIndexOrThrow(_stmt, "ID_LINEA_SAE")
        val _columnIndexOfIDEXPLOTADORA: Int = getColumnIndexOrThrow(_stmt, "ID_EXPLOTADORA")
        val _columnIndexOfIDUNIDFISC: Int = getColumnIndexOrThrow(_stmt, "ID_UNIDFISC")
        val _columnIndexOfIDCONCESION: Int = getColumnIndexOrThrow(_stmt, "ID_CONCESION")
        val _columnIndexOfCODLINEA: Int = getColumnIndexOrThrow(_stmt, "COD_LINEA")
        val _columnIndexOfCODLINEAWEB: Int = getColumnIndexOrThrow(_stmt, "COD_LINEA_WEB")
        val _columnIndexOfDESCLINEA: Int = getColumnIndexOrThrow(_stmt, "DESC_LINEA")
        val _columnIndexOfDESCREDUCIDA: Int = getColumnIndexOrThrow(_stmt, "DESC_REDUCIDA")
        val _columnIndexOfTIPO: Int = getColumnIndexOrThrow(_stmt, "TIPO")
        val _columnIndexOfCOLOR: Int = getColumnIndexOrThrow(_stmt, "COLOR")
        val _columnIndexOfTEXTCOLOR: Int = getColumnIndexOrThrow(_stmt, "TEXT_COLOR")
        val _columnIndexOfTIEMPOAVISO: Int = getColumnIndexOrThrow(_stmt, "TIEMPO_AVISO")
        val _columnIndexOfFORMA: Int = getColumnIndexOrThrow(_stmt, "FORMA")
        val _columnIndexOfEXPLOTADORA: Int = getColumnIndexOrThrow(_stmt, "EXPLOTADORA")
        val _columnIndexOfADAPTADA: Int = getColumnIndexOrThrow(_stmt, "ADAPTADA")
        val _columnIndexOfTREAL: Int = getColumnIndexOrThrow(_stmt, "TREAL")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfHasIncident: Int = getColumnIndexOrThrow(_stmt, "hasIncident")
        val _result: MutableList<Line> = mutableListOf()
        while (_stmt.step()) {
          val _item: Line
          val _tmpID_LINEA: Int
          _tmpID_LINEA = _stmt.getLong(_columnIndexOfIDLINEA).toInt()
          val _tmpID_ZONA: Int
          _tmpID_ZONA = _stmt.getLong(_columnIndexOfIDZONA).toInt()
          val _tmpID_SUBZONA: Int
          _tmpID_SUBZONA = _stmt.getLong(_columnIndexOfIDSUBZONA).toInt()
          val _tmpID_GRUPO: Int
          _tmpID_GRUPO = _stmt.getLong(_columnIndexOfIDGRUPO).toInt()
          val _tmpID_LINEA_SAE: Int
          _tmpID_LINEA_SAE = _stmt.getLong(_columnIndexOfIDLINEASAE).toInt()
          val _tmpID_EXPLOTADORA: Int
          _tmpID_EXPLOTADORA = _stmt.getLong(_columnIndexOfIDEXPLOTADORA).toInt()
          val _tmpID_UNIDFISC: Int
          _tmpID_UNIDFISC = _stmt.getLong(_columnIndexOfIDUNIDFISC).toInt()
          val _tmpID_CONCESION: Int
          _tmpID_CONCESION = _stmt.getLong(_columnIndexOfIDCONCESION).toInt()
          val _tmpCOD_LINEA: String
          _tmpCOD_LINEA = _stmt.getText(_columnIndexOfCODLINEA)
          val _tmpCOD_LINEA_WEB: String
          _tmpCOD_LINEA_WEB = _stmt.getText(_columnIndexOfCODLINEAWEB)
          val _tmpDESC_LINEA: String
          _tmpDESC_LINEA = _stmt.getText(_columnIndexOfDESCLINEA)
          val _tmpDESC_REDUCIDA: String
          _tmpDESC_REDUCIDA = _stmt.getText(_columnIndexOfDESCREDUCIDA)
          val _tmpTIPO: String
          _tmpTIPO = _stmt.getText(_columnIndexOfTIPO)
          val _tmpCOLOR: String
          _tmpCOLOR = _stmt.getText(_columnIndexOfCOLOR)
          val _tmpTEXT_COLOR: String?
          if (_stmt.isNull(_columnIndexOfTEXTCOLOR)) {
            _tmpTEXT_COLOR = null
          } else {
            _tmpTEXT_COLOR = _stmt.getText(_columnIndexOfTEXTCOLOR)
          }
          val _tmpTIEMPO_AVISO: Int
          _tmpTIEMPO_AVISO = _stmt.getLong(_columnIndexOfTIEMPOAVISO).toInt()
          val _tmpFORMA: String
          _tmpFORMA = _stmt.getText(_columnIndexOfFORMA)
          val _tmpEXPLOTADORA: String
          _tmpEXPLOTADORA = _stmt.getText(_columnIndexOfEXPLOTADORA)
          val _tmpADAPTADA: String
          _tmpADAPTADA = _stmt.getText(_columnIndexOfADAPTADA)
          val _tmpTREAL: String
          _tmpTREAL = _stmt.getText(_columnIndexOfTREAL)
          val _tmpOrder: Int?
          if (_stmt.isNull(_columnIndexOfOrder)) {
            _tmpOrder = null
          } else {
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          }
          val _tmpHasIncident: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasIncident).toInt()
          _tmpHasIncident = _tmp != 0
          _item = Line(_tmpID_LINEA,_tmpID_ZONA,_tmpID_SUBZONA,_tmpID_GRUPO,_tmpID_LINEA_SAE,_tmpID_EXPLOTADORA,_tmpID_UNIDFISC,_tmpID_CONCESION,_tmpCOD_LINEA,_tmpCOD_LINEA_WEB,_tmpDESC_LINEA,_tmpDESC_REDUCIDA,_tmpTIPO,_tmpCOLOR,_tmpTEXT_COLOR,_tmpTIEMPO_AVISO,_tmpFORMA,_tmpEXPLOTADORA,_tmpADAPTADA,_tmpTREAL,_tmpOrder,_tmpHasIncident)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLinesByCode(codes: List<String>): List<Line> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Line WHERE COD_LINEA IN (")
    val _inputSize: Int = codes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in codes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfIDLINEA: Int = getColumnIndexOrThrow(_stmt, "ID_LINEA")
        val _columnIndexOfIDZONA: Int = getColumnIndexOrThrow(_stmt, "ID_ZONA")
        val _columnIndexOfIDSUBZONA: Int = getColumnIndexOrThrow(_stmt, "ID_SUBZONA")
        val _columnIndexOfIDGRUPO: Int = getColumnIndexOrThrow(_stmt, "ID_GRUPO")
        val _columnIndexOfIDLINEASAE: Int = getColumnIndexOrThrow(_stmt, "ID_LINEA_SAE")
        val _columnIndexOfIDEXPLOTADORA: Int = getColumnIndexOrThrow(_stmt, "ID_EXPLOTADORA")
        val _columnIndexOfIDUNIDFISC: Int = getColumnIndexOrThrow(_stmt, "ID_UNIDFISC")
        val _columnIndexOfIDCONCESION: Int = getColumnIndexOrThrow(_stmt, "ID_CONCESION")
        val _columnIndexOfCODLINEA: Int = getColumnIndexOrThrow(_stmt, "COD_LINEA")
        val _columnIndexOfCODLINEAWEB: Int = getColumnIndexOrThrow(_stmt, "COD_LINEA_WEB")
        val _columnIndexOfDESCLINEA: Int = getColumnIndexOrThrow(_stmt, "DESC_LINEA")
        val _columnIndexOfDESCREDUCIDA: Int = getColumnIndexOrThrow(_stmt, "DESC_REDUCIDA")
        val _columnIndexOfTIPO: Int = getColumnIndexOrThrow(_stmt, "TIPO")
        val _columnIndexOfCOLOR: Int = getColumnIndexOrThrow(_stmt, "COLOR")
        val _columnIndexOfTEXTCOLOR: Int = getColumnIndexOrThrow(_stmt, "TEXT_COLOR")
        val _columnIndexOfTIEMPOAVISO: Int = getColumnIndexOrThrow(_stmt, "TIEMPO_AVISO")
        val _columnIndexOfFORMA: Int = getColumnIndexOrThrow(_stmt, "FORMA")
        val _columnIndexOfEXPLOTADORA: Int = getColumnIndexOrThrow(_stmt, "EXPLOTADORA")
        val _columnIndexOfADAPTADA: Int = getColumnIndexOrThrow(_stmt, "ADAPTADA")
        val _columnIndexOfTREAL: Int = getColumnIndexOrThrow(_stmt, "TREAL")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfHasIncident: Int = getColumnIndexOrThrow(_stmt, "hasIncident")
        val _result: MutableList<Line> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Line
          val _tmpID_LINEA: Int
          _tmpID_LINEA = _stmt.getLong(_columnIndexOfIDLINEA).toInt()
          val _tmpID_ZONA: Int
          _tmpID_ZONA = _stmt.getLong(_columnIndexOfIDZONA).toInt()
          val _tmpID_SUBZONA: Int
          _tmpID_SUBZONA = _stmt.getLong(_columnIndexOfIDSUBZONA).toInt()
          val _tmpID_GRUPO: Int
          _tmpID_GRUPO = _stmt.getLong(_columnIndexOfIDGRUPO).toInt()
          val _tmpID_LINEA_SAE: Int
          _tmpID_LINEA_SAE = _stmt.getLong(_columnIndexOfIDLINEASAE).toInt()
          val _tmpID_EXPLOTADORA: Int
          _tmpID_EXPLOTADORA = _stmt.getLong(_columnIndexOfIDEXPLOTADORA).toInt()
          val _tmpID_UNIDFISC: Int
          _tmpID_UNIDFISC = _stmt.getLong(_columnIndexOfIDUNIDFISC).toInt()
          val _tmpID_CONCESION: Int
          _tmpID_CONCESION = _stmt.getLong(_columnIndexOfIDCONCESION).toInt()
          val _tmpCOD_LINEA: String
          _tmpCOD_LINEA = _stmt.getText(_columnIndexOfCODLINEA)
          val _tmpCOD_LINEA_WEB: String
          _tmpCOD_LINEA_WEB = _stmt.getText(_columnIndexOfCODLINEAWEB)
          val _tmpDESC_LINEA: String
          _tmpDESC_LINEA = _stmt.getText(_columnIndexOfDESCLINEA)
          val _tmpDESC_REDUCIDA: String
          _tmpDESC_REDUCIDA = _stmt.getText(_columnIndexOfDESCREDUCIDA)
          val _tmpTIPO: String
          _tmpTIPO = _stmt.getText(_columnIndexOfTIPO)
          val _tmpCOLOR: String
          _tmpCOLOR = _stmt.getText(_columnIndexOfCOLOR)
          val _tmpTEXT_COLOR: String?
          if (_stmt.isNull(_columnIndexOfTEXTCOLOR)) {
            _tmpTEXT_COLOR = null
          } else {
            _tmpTEXT_COLOR = _stmt.getText(_columnIndexOfTEXTCOLOR)
          }
          val _tmpTIEMPO_AVISO: Int
          _tmpTIEMPO_AVISO = _stmt.getLong(_columnIndexOfTIEMPOAVISO).toInt()
          val _tmpFORMA: String
          _tmpFORMA = _stmt.getText(_columnIndexOfFORMA)
          val _tmpEXPLOTADORA: String
          _tmpEXPLOTADORA = _stmt.getText(_columnIndexOfEXPLOTADORA)
          val _tmpADAPTADA: String
          _tmpADAPTADA = _stmt.getText(_columnIndexOfADAPTADA)
          val _tmpTREAL: String
          _tmpTREAL = _stmt.getText(_columnIndexOfTREAL)
          val _tmpOrder: Int?
          if (_stmt.isNull(_columnIndexOfOrder)) {
            _tmpOrder = null
          } else {
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          }
          val _tmpHasIncident: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasIncident).toInt()
          _tmpHasIncident = _tmp != 0
          _item_1 = Line(_tmpID_LINEA,_tmpID_ZONA,_tmpID_SUBZONA,_tmpID_GRUPO,_tmpID_LINEA_SAE,_tmpID_EXPLOTADORA,_tmpID_UNIDFISC,_tmpID_CONCESION,_tmpCOD_LINEA,_tmpCOD_LINEA_WEB,_tmpDESC_LINEA,_tmpDESC_REDUCIDA,_tmpTIPO,_tmpCOLOR,_tmpTEXT_COLOR,_tmpTIEMPO_AVISO,_tmpFORMA,_tmpEXPLOTADORA,_tmpADAPTADA,_tmpTREAL,_tmpOrder,_tmpHasIncident)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLinesByInternalId(ids: List<Int>): List<Line> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Line WHERE ID_LINEA IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfIDLINEA: Int = getColumnIndexOrThrow(_stmt, "ID_LINEA")
        val _columnIndexOfIDZONA: Int = getColumnIndexOrThrow(_stmt, "ID_ZONA")
        val _columnIndexOfIDSUBZONA: Int = getColumnIndexOrThrow(_stmt, "ID_SUBZONA")
        val _columnIndexOfIDGRUPO: Int = getColumnIndexOrThrow(_stmt, "ID_GRUPO")
        val _columnIndexOfIDLINEASAE: Int = getColumnIndexOrThrow(_stmt, "ID_LINEA_SAE")
        val _columnIndexOfIDEXPLOTADORA: Int = getColumnIndexOrThrow(_stmt, "ID_EXPLOTADORA")
        val _columnIndexOfIDUNIDFISC: Int = getColumnIndexOrThrow(_stmt, "ID_UNIDFISC")
        val _columnIndexOfIDCONCESION: Int = getColumnIndexOrThrow(_stmt, "ID_CONCESION")
        val _columnIndexOfCODLINEA: Int = getColumnIndexOrThrow(_stmt, "COD_LINEA")
        val _columnIndexOfCODLINEAWEB: Int = getColumnIndexOrThrow(_stmt, "COD_LINEA_WEB")
        val _columnIndexOfDESCLINEA: Int = getColumnIndexOrThrow(_stmt, "DESC_LINEA")
        val _columnIndexOfDESCREDUCIDA: Int = getColumnIndexOrThrow(_stmt, "DESC_REDUCIDA")
        val _columnIndexOfTIPO: Int = getColumnIndexOrThrow(_stmt, "TIPO")
        val _columnIndexOfCOLOR: Int = getColumnIndexOrThrow(_stmt, "COLOR")
        val _columnIndexOfTEXTCOLOR: Int = getColumnIndexOrThrow(_stmt, "TEXT_COLOR")
        val _columnIndexOfTIEMPOAVISO: Int = getColumnIndexOrThrow(_stmt, "TIEMPO_AVISO")
        val _columnIndexOfFORMA: Int = getColumnIndexOrThrow(_stmt, "FORMA")
        val _columnIndexOfEXPLOTADORA: Int = getColumnIndexOrThrow(_stmt, "EXPLOTADORA")
        val _columnIndexOfADAPTADA: Int = getColumnIndexOrThrow(_stmt, "ADAPTADA")
        val _columnIndexOfTREAL: Int = getColumnIndexOrThrow(_stmt, "TREAL")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfHasIncident: Int = getColumnIndexOrThrow(_stmt, "hasIncident")
        val _result: MutableList<Line> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Line
          val _tmpID_LINEA: Int
          _tmpID_LINEA = _stmt.getLong(_columnIndexOfIDLINEA).toInt()
          val _tmpID_ZONA: Int
          _tmpID_ZONA = _stmt.getLong(_columnIndexOfIDZONA).toInt()
          val _tmpID_SUBZONA: Int
          _tmpID_SUBZONA = _stmt.getLong(_columnIndexOfIDSUBZONA).toInt()
          val _tmpID_GRUPO: Int
          _tmpID_GRUPO = _stmt.getLong(_columnIndexOfIDGRUPO).toInt()
          val _tmpID_LINEA_SAE: Int
          _tmpID_LINEA_SAE = _stmt.getLong(_columnIndexOfIDLINEASAE).toInt()
          val _tmpID_EXPLOTADORA: Int
          _tmpID_EXPLOTADORA = _stmt.getLong(_columnIndexOfIDEXPLOTADORA).toInt()
          val _tmpID_UNIDFISC: Int
          _tmpID_UNIDFISC = _stmt.getLong(_columnIndexOfIDUNIDFISC).toInt()
          val _tmpID_CONCESION: Int
          _tmpID_CONCESION = _stmt.getLong(_columnIndexOfIDCONCESION).toInt()
          val _tmpCOD_LINEA: String
          _tmpCOD_LINEA = _stmt.getText(_columnIndexOfCODLINEA)
          val _tmpCOD_LINEA_WEB: String
          _tmpCOD_LINEA_WEB = _stmt.getText(_columnIndexOfCODLINEAWEB)
          val _tmpDESC_LINEA: String
          _tmpDESC_LINEA = _stmt.getText(_columnIndexOfDESCLINEA)
          val _tmpDESC_REDUCIDA: String
          _tmpDESC_REDUCIDA = _stmt.getText(_columnIndexOfDESCREDUCIDA)
          val _tmpTIPO: String
          _tmpTIPO = _stmt.getText(_columnIndexOfTIPO)
          val _tmpCOLOR: String
          _tmpCOLOR = _stmt.getText(_columnIndexOfCOLOR)
          val _tmpTEXT_COLOR: String?
          if (_stmt.isNull(_columnIndexOfTEXTCOLOR)) {
            _tmpTEXT_COLOR = null
          } else {
            _tmpTEXT_COLOR = _stmt.getText(_columnIndexOfTEXTCOLOR)
          }
          val _tmpTIEMPO_AVISO: Int
          _tmpTIEMPO_AVISO = _stmt.getLong(_columnIndexOfTIEMPOAVISO).toInt()
          val _tmpFORMA: String
          _tmpFORMA = _stmt.getText(_columnIndexOfFORMA)
          val _tmpEXPLOTADORA: String
          _tmpEXPLOTADORA = _stmt.getText(_columnIndexOfEXPLOTADORA)
          val _tmpADAPTADA: String
          _tmpADAPTADA = _stmt.getText(_columnIndexOfADAPTADA)
          val _tmpTREAL: String
          _tmpTREAL = _stmt.getText(_columnIndexOfTREAL)
          val _tmpOrder: Int?
          if (_stmt.isNull(_columnIndexOfOrder)) {
            _tmpOrder = null
          } else {
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          }
          val _tmpHasIncident: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasIncident).toInt()
          _tmpHasIncident = _tmp != 0
          _item_1 = Line(_tmpID_LINEA,_tmpID_ZONA,_tmpID_SUBZONA,_tmpID_GRUPO,_tmpID_LINEA_SAE,_tmpID_EXPLOTADORA,_tmpID_UNIDFISC,_tmpID_CONCESION,_tmpCOD_LINEA,_tmpCOD_LINEA_WEB,_tmpDESC_LINEA,_tmpDESC_REDUCIDA,_tmpTIPO,_tmpCOLOR,_tmpTEXT_COLOR,_tmpTIEMPO_AVISO,_tmpFORMA,_tmpEXPLOTADORA,_tmpADAPTADA,_tmpTREAL,_tmpOrder,_tmpHasIncident)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
