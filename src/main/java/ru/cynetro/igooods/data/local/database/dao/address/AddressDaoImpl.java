/*
 * Room's implementation of AddressDao on top of a RoomDatabase. Each write uses a statement built
 * once in the constructor: an insertion adapter for whole entities, and one shared statement each
 * for delete and the five column setters. Every write binds its arguments, runs inside a
 * transaction and, for shared statements, returns the statement to its pool. get runs a fresh
 * pooled query, reads at most one row and rebuilds an AddressEntity. Along the way it folds the
 * lat and lng columns into a CoordinateDB. Null Java fields map to SQL NULL on the way in and back
 * to null on the way out.
 */
package ru.cynetro.igooods.data.local.database.dao.address;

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

import ru.cynetro.igooods.data.local.database.entities.AddressEntity;
import ru.cynetro.igooods.data.local.database.entities.CoordinateDB;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDaoImpl implements AddressDao {
  // Database every statement runs against and whose transactions wrap each write.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by insert.
  private final EntityInsertionAdapter<AddressEntity> __insertionAdapterOfAddressEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // One statement per setter, compiled on first use and reused while not in use, so each setter
  // avoids reparsing its SQL.
  private final SharedSQLiteStatement __preparedStmtOfSetPorch;

  private final SharedSQLiteStatement __preparedStmtOfSetStage;

  private final SharedSQLiteStatement __preparedStmtOfSetApartment;

  private final SharedSQLiteStatement __preparedStmtOfSetEntrance;

  private final SharedSQLiteStatement __preparedStmtOfSetNote;

  public AddressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's bind writes entity fields in the exact order of the column list in
    // createQuery; changing one without the other shifts values into the wrong columns.
    this.__insertionAdapterOfAddressEntity = new EntityInsertionAdapter<AddressEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns and seventeen placeholders; OR REPLACE matches the REPLACE conflict
        // strategy declared on AddressDao.insert.
        return "INSERT OR REPLACE INTO `AddressEntity` (`indexId`,`id`,`name`,`city`,`street`,`building`,`wing`,`unit`,`apartment`,`stage`,`porch`,`entrance`,`note`,`address`,`fullAddressWithoutFlat`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressEntity value) {
        // indexId is bound as a primitive long, so it is never NULL; the setters and get only see
        // the row where it is 0.
        stmt.bindLong(1, value.getIndexId());
        // Each nullable field follows the same rule: bindNull for null, otherwise the typed bind
        // at the column's position.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCity());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStreet());
        }
        if (value.getBuilding() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBuilding());
        }
        if (value.getWing() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWing());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnit());
        }
        if (value.getApartment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getApartment());
        }
        if (value.getStage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStage());
        }
        if (value.getPorch() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPorch());
        }
        if (value.getEntrance() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEntrance());
        }
        if (value.getNote() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNote());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddress());
        }
        if (value.getFullAddressWithoutFlat() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFullAddressWithoutFlat());
        }
        // The coordinate is stored flattened: lat goes to column 16 and lng to 17. A null
        // coordinate writes NULL to both, which get turns back into a null coordinate.
        final CoordinateDB _tmpCoordinate = value.getCoordinate();
        if (_tmpCoordinate != null) {
          stmt.bindDouble(16, _tmpCoordinate.getLat());
          stmt.bindDouble(17, _tmpCoordinate.getLng());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    // Shared statement for delete; it has no placeholders, so nothing is bound before running it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AddressEntity";
        return _query;
      }
    };
    // Each setter's SQL has a single placeholder for the new value and fixes the target row to
    // indexId 0.
    this.__preparedStmtOfSetPorch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AddressEntity SET porch = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetStage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AddressEntity SET stage = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetApartment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AddressEntity SET apartment = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetEntrance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AddressEntity SET entrance = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AddressEntity SET note = ? WHERE indexId = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AddressEntity entity) {
    // Room check that throws if this blocking call runs inside a coroutine-based transaction on
    // this thread.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddressEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Takes the cached statement, or a new one if it is already in use elsewhere; it must be
    // released afterwards.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, inside finally, so the statement returns to the pool
      // even when the delete fails.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void setApartment(final String apartment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetApartment.acquire();
    // Index 1 is the only placeholder, the value after SET.
    int _argIndex = 1;
    // A null argument stores SQL NULL in the column rather than throwing.
    if (apartment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, apartment);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is ignored; it is 0 when no indexId 0 row exists, and the call
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement lets the next setApartment call reuse it instead of compiling
      // again.
      __preparedStmtOfSetApartment.release(_stmt);
    }
  }

  @Override
  public void setStage(final String stage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetStage.acquire();
    int _argIndex = 1;
    if (stage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stage);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetStage.release(_stmt);
    }
  }

  @Override
  public void setPorch(final String porch) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPorch.acquire();
    int _argIndex = 1;
    if (porch == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, porch);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetPorch.release(_stmt);
    }
  }

  @Override
  public void setEntrance(final String entrance) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetEntrance.acquire();
    int _argIndex = 1;
    if (entrance == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entrance);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetEntrance.release(_stmt);
    }
  }

  @Override
  public void setNote(final String note) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNote.acquire();
    int _argIndex = 1;
    if (note == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, note);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNote.release(_stmt);
    }
  }

  @Override
  public AddressEntity get() {
    // Unlike the writes, the query is not a shared statement; a pooled RoomSQLiteQuery is taken
    // for this call.
    final String _sql = "SELECT * FROM AddressEntity WHERE indexId = 0";
    // Zero bind arguments, because the row filter is the literal 0 in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once. getColumnIndexOrThrow throws if the table
      // lacks a column, for instance after a schema mismatch.
      final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
      final int _cursorIndexOfWing = CursorUtil.getColumnIndexOrThrow(_cursor, "wing");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "apartment");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "porch");
      final int _cursorIndexOfEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfFullAddressWithoutFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAddressWithoutFlat");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final AddressEntity _result;
      // Only the first row is read; with no matching row the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpIndexId;
        // Read directly as a long because the column is bound non-null on insert.
        _tmpIndexId = _cursor.getLong(_cursorIndexOfIndexId);
        final Long _tmpId;
        // Each nullable column is checked with isNull first, because getLong or getString would
        // not give back a Java null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpBuilding;
        if (_cursor.isNull(_cursorIndexOfBuilding)) {
          _tmpBuilding = null;
        } else {
          _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
        }
        final String _tmpWing;
        if (_cursor.isNull(_cursorIndexOfWing)) {
          _tmpWing = null;
        } else {
          _tmpWing = _cursor.getString(_cursorIndexOfWing);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final String _tmpApartment;
        if (_cursor.isNull(_cursorIndexOfApartment)) {
          _tmpApartment = null;
        } else {
          _tmpApartment = _cursor.getString(_cursorIndexOfApartment);
        }
        final String _tmpStage;
        if (_cursor.isNull(_cursorIndexOfStage)) {
          _tmpStage = null;
        } else {
          _tmpStage = _cursor.getString(_cursorIndexOfStage);
        }
        final String _tmpPorch;
        if (_cursor.isNull(_cursorIndexOfPorch)) {
          _tmpPorch = null;
        } else {
          _tmpPorch = _cursor.getString(_cursorIndexOfPorch);
        }
        final String _tmpEntrance;
        if (_cursor.isNull(_cursorIndexOfEntrance)) {
          _tmpEntrance = null;
        } else {
          _tmpEntrance = _cursor.getString(_cursorIndexOfEntrance);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpFullAddressWithoutFlat;
        if (_cursor.isNull(_cursorIndexOfFullAddressWithoutFlat)) {
          _tmpFullAddressWithoutFlat = null;
        } else {
          _tmpFullAddressWithoutFlat = _cursor.getString(_cursorIndexOfFullAddressWithoutFlat);
        }
        final CoordinateDB _tmpCoordinate;
        // The coordinate is null only when both lat and lng are NULL. If just one is NULL, a
        // CoordinateDB is still built from whatever getDouble returns for that column.
        if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng)) {
          _tmpCoordinate = null;
        } else {
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          final double _tmpLng;
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
          _tmpCoordinate = new CoordinateDB(_tmpLat,_tmpLng);
        }
        // The AddressEntity constructor takes the coordinate between entrance and note, an order
        // that differs from the column order used for binding.
        _result = new AddressEntity(_tmpIndexId,_tmpId,_tmpName,_tmpCity,_tmpStreet,_tmpBuilding,_tmpWing,_tmpUnit,_tmpApartment,_tmpStage,_tmpPorch,_tmpEntrance,_tmpCoordinate,_tmpNote,_tmpAddress,_tmpFullAddressWithoutFlat);
      } else {
        // A missing row yields null, so callers must handle the absent-address case.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query return both resources even when reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters, because every column maps to a primitive, String or the two
  // coordinate doubles.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
