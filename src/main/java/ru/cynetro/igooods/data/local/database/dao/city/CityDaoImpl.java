/*
 * Stores and loads a city record through Room. insert binds every CityEntity field to an INSERT OR
 * REPLACE inside a transaction, delete empties the CityEntity table, and get maps only the row
 * with indexId 0, returning null when it is absent. The social-network list is kept as one string
 * made by Converters, and the coordinate is split into lat and lng columns and rebuilt on read.
 * Both statements are prepared once in the constructor and reused, and insert, delete and get each
 * assert first that they are not inside a suspending transaction.
 */
package ru.cynetro.igooods.data.local.database.dao.city;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.cynetro.igooods.data.local.database.converters.Converters;
import ru.cynetro.igooods.data.local.database.city.CityEntity;
import ru.cynetro.igooods.data.local.database.city.SupportSocialNetworkDB;
import ru.cynetro.igooods.data.local.database.entities.CoordinateDB;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDaoImpl implements CityDao {
  private final RoomDatabase __db;

  // Holds the insert SQL and the mapping from a CityEntity to its eight placeholders.
  private final EntityInsertionAdapter<CityEntity> __insertionAdapterOfCityEntity;

  // Turns the social-network list into the text stored in its column and back; the same instance
  // serves insert and get.
  private final Converters __roomConverters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CityDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityEntity = new EntityInsertionAdapter<CityEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes on a key overwrite the old row instead of
        // failing; get reads only indexId 0, so a city saved under another indexId is stored but
        // never returned.
        return "INSERT OR REPLACE INTO `CityEntity` (`indexId`,`id`,`name`,`supportPhone`,`deliveryCostUrl`,`supportSocialNetworks`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CityEntity value) {
        // Positions are 1-based and must follow the column order in the query above; moving one
        // shifts every later binding.
        statement.bindLong(1, value.getIndexId());
        statement.bindLong(2, value.getId());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getSupportPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSupportPhone());
        }
        if (value.getDeliveryCostUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDeliveryCostUrl());
        }
        final String _tmp;
        // The list is flattened to one string; a null result is stored as NULL, which get passes
        // back to the converter on read.
        _tmp = __roomConverters.supportSocialNetworksToString(value.getSupportSocialNetworks());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final CoordinateDB _tmpCoordinate = value.getCoordinate();
        // A missing coordinate writes NULL to both columns, which get turns back into a null
        // coordinate.
        if (_tmpCoordinate != null) {
          statement.bindDouble(7, _tmpCoordinate.getLat());
          statement.bindDouble(8, _tmpCoordinate.getLng());
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
        }
      }
    };
    // Compiled once and shared; it takes no arguments, so it clears every row, not only the one
    // get reads.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM CityEntity";
      }
    };
  }

  @Override
  public void insert(final CityEntity city) {
    this.__db.assertNotSuspendingTransaction();
    // Because the insert runs in a transaction, endTransaction in finally rolls it back when it
    // throws before setTransactionSuccessful.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfCityEntity.insert(city);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete() {
    this.__db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the next call can
    // reuse the same statement.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public CityEntity get() {
    // The query has no placeholders, so it is acquired with zero arguments.
    final String _sql = "SELECT * FROM CityEntity WHERE indexId = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Columns are found by name, so a table missing any of them makes this throw before any row
      // is read.
      final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSupportPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPhone");
      final int _cursorIndexOfDeliveryCostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCostUrl");
      final int _cursorIndexOfSupportSocialNetworks = CursorUtil.getColumnIndexOrThrow(_cursor, "supportSocialNetworks");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final CityEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpIndexId;
        _tmpIndexId = _cursor.getLong(_cursorIndexOfIndexId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSupportPhone;
        if (_cursor.isNull(_cursorIndexOfSupportPhone)) {
          _tmpSupportPhone = null;
        } else {
          _tmpSupportPhone = _cursor.getString(_cursorIndexOfSupportPhone);
        }
        final String _tmpDeliveryCostUrl;
        if (_cursor.isNull(_cursorIndexOfDeliveryCostUrl)) {
          _tmpDeliveryCostUrl = null;
        } else {
          _tmpDeliveryCostUrl = _cursor.getString(_cursorIndexOfDeliveryCostUrl);
        }
        final String _tmpSupportSocialNetworks;
        if (_cursor.isNull(_cursorIndexOfSupportSocialNetworks)) {
          _tmpSupportSocialNetworks = null;
        } else {
          _tmpSupportSocialNetworks = _cursor.getString(_cursorIndexOfSupportSocialNetworks);
        }
        final List<SupportSocialNetworkDB> _tmpSupportSocialNetworks_1;
        _tmpSupportSocialNetworks_1 = __roomConverters.stringToSupportSocialNetworks(_tmpSupportSocialNetworks);
        // The embedded coordinate is null only when all of its columns are null
        final CoordinateDB _tmpCoordinate;
        if ((_cursor.isNull(_cursorIndexOfLat)) && (_cursor.isNull(_cursorIndexOfLng))) {
          _tmpCoordinate = null;
        } else {
          // When only one of lat and lng is null the coordinate is still built, and the null
          // column read through getDouble yields 0.0 on Android's SQLite cursor.
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          final double _tmpLng;
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
          _tmpCoordinate = new CoordinateDB(_tmpLat,_tmpLng);
        }
        // Argument order differs from column order: the coordinate comes before supportPhone and
        // deliveryCostUrl, and the converted list is last.
        _result = new CityEntity(_tmpIndexId,_tmpId,_tmpName,_tmpCoordinate,_tmpSupportPhone,_tmpDeliveryCostUrl,_tmpSupportSocialNetworks_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query object are freed in finally even when mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no classes: no converter has to be supplied from outside, since this DAO creates its
  // own Converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
