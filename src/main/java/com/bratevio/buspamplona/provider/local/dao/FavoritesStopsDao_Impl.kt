package com.bratevio.buspamplona.provider.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.provider.local.DataBaseConvertes
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class FavoritesStopsDao_Impl(
  __db: RoomDatabase,
) : FavoritesStopsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFavoriteStop: EntityInsertAdapter<FavoriteStop>

  private val __dataBaseConvertes: DataBaseConvertes = DataBaseConvertes()

  private val __deleteAdapterOfFavoriteStop: EntityDeleteOrUpdateAdapter<FavoriteStop>

  init {
    this.__db = __db
    this.__insertAdapterOfFavoriteStop = object : EntityInsertAdapter<FavoriteStop>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FavoriteStop` (`ID_PARADA`,`DESC_PARADA`,`COD_PARADA`,`LATITUD`,`LONGITUD`,`CORRESPONDENCES`,`isFavoriteStop`,`customizedStopName`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteStop) {
        statement.bindLong(1, entity.ID_PARADA.toLong())
        statement.bindText(2, entity.DESC_PARADA)
        statement.bindLong(3, entity.COD_PARADA.toLong())
        statement.bindDouble(4, entity.LATITUD)
        statement.bindDouble(5, entity.LONGITUD)
        val _tmp: String? = __dataBaseConvertes.listCorrespondencesToJson(entity.CORRESPONDENCES)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        val _tmp_1: Int = if (entity.isFavoriteStop) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        statement.bindText(8, entity.customizedStopName)
      }
    }
    this.__deleteAdapterOfFavoriteStop = object : EntityDeleteOrUpdateAdapter<FavoriteStop>() {
      protected override fun createQuery(): String = "DELETE FROM `FavoriteStop` WHERE `ID_PARADA` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteStop) {
        statement.bindLong(1, entity.ID_PARADA.toLong())
      }
    }
  }

  public override fun insert(favoriteStop: FavoriteStop): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteStop.insert(_connection, favoriteStop)
  }

  public override fun delete(favoriteStop: FavoriteStop): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfFavoriteStop.handle(_connection, favoriteStop)
  }

  public override fun getFavoriteStops(): List<FavoriteStop> {
    val _sql: String = "SELECT * FROM FavoriteStop"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfIDPARADA: Int = getColumnIndexOrThrow(_stmt, "ID_PARADA")
        val _columnIndexOfDESCPARADA: Int = getColumnIndexOrThrow(_stmt, "DESC_PARADA")
        val _columnIndexOfCODPARADA: Int = getColumnIndexOrThrow(_stmt, "COD_PARADA")
        val _columnIndexOfLATITUD: Int = getColumnIndexOrThrow(_stmt, "LATITUD")
        val _columnIndexOfLONGITUD: Int = getColumnIndexOrThrow(_stmt, "LONGITUD")
        val _columnIndexOfCORRESPONDENCES: Int = getColumnIndexOrThrow(_stmt, "CORRESPONDENCES")
        val _columnIndexOfIsFavoriteStop: Int = getColumnIndexOrThrow(_stmt, "isFavoriteStop")
        val _columnIndexOfCustomizedStopName: Int = getColumnIndexOrThrow(_stmt, "customizedStopName")
        val _result: MutableList<FavoriteStop> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoriteStop
          val _tmpIDPARADA: Int
          _tmpIDPARADA = _stmt.getLong(_columnIndexOfIDPARADA).toInt()
          val _tmpDESCPARADA: String
          _tmpDESCPARADA = _stmt.getText(_columnIndexOfDESCPARADA)
          val _tmpCODPARADA: Int
          _tmpCODPARADA = _stmt.getLong(_columnIndexOfCODPARADA).toInt()
          val _tmpLATITUD: Double
          _tmpLATITUD = _stmt.getDouble(_columnIndexOfLATITUD)
          val _tmpLONGITUD: Double
          _tmpLONGITUD = _stmt.getDouble(_columnIndexOfLONGITUD)
          val _tmpCORRESPONDENCES: List<Connections>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCORRESPONDENCES)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCORRESPONDENCES)
          }
          _tmpCORRESPONDENCES = __dataBaseConvertes.listCorrespondencesFromJson(_tmp)
          val _tmpIsFavoriteStop: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFavoriteStop).toInt()
          _tmpIsFavoriteStop = _tmp_1 != 0
          val _tmpCustomizedStopName: String
          _tmpCustomizedStopName = _stmt.getText(_columnIndexOfCustomizedStopName)
          _item = FavoriteStop(_tmpIDPARADA,_tmpDESCPARADA,_tmpCODPARADA,_tmpLATITUD,_tmpLONGITUD,_tmpCORRESPONDENCES,_tmpIsFavoriteStop,_tmpCustomizedStopName)
          _result.add(_item)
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
