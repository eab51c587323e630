/*
 * Implements TimeSlotDao on a Room database with fixed SQL against the TimeSlotEntity table.
 * insert binds an entity's five columns into an INSERT OR REPLACE statement, delete clears the
 * whole table through a shared prepared statement, and get reads the row whose indexId is 0 back
 * into an entity. Dates pass through the Converters instance held in a field in both directions,
 * and each write runs inside its own transaction.
 */
package ru.cynetro.igooods.data.local.database.timeslot;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.cynetro.igooods.data.local.database.converters.Converters;
import ru.cynetro.igooods.data.local.database.timeslot2.TimeSlotEntity;

@SuppressWarnings({"rawtypes", "unchecked", "deprecation"})
public final class TimeSlotDaoImpl implements TimeSlotDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TimeSlotEntity> __insertionAdapterOfTimeSlotEntity;

  // Used by bind and get to turn Date values into Long column values and back; the same instance
  // serves both directions.
  private final Converters __roomConverters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TimeSlotDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO; the adapter uses the SQL from createQuery and calls bind for each entity
    // it inserts.
    this.__insertionAdapterOfTimeSlotEntity = new EntityInsertionAdapter<TimeSlotEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes on a unique or primary key replace the old row
        // instead of failing with a constraint error.
        return "INSERT OR REPLACE INTO `TimeSlotEntity` (`indexId`,`date`,`endDate`,`status`,`asap`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TimeSlotEntity value) {
        // Parameter indexes are 1-based and follow the column list in createQuery; changing one
        // without the other puts values in the wrong columns.
        stmt.bindLong(1, value.getIndexId());
        // A null date, or a null result from the converter, is bound as SQL NULL rather than a
        // number.
        final Long _tmp = __roomConverters.toTime(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __roomConverters.toTime(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        // SQLite has no boolean type, so asap is stored as 1 for true and 0 for false; get treats
        // any non-zero value as true.
        final int _tmp_2 = value.getAsap() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TimeSlotEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TimeSlotEntity address) {
    // Room's check against running this blocking write from inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw; endTransaction in
    // finally then commits, or rolls back after an exception.
    try {
      __insertionAdapterOfTimeSlotEntity.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public TimeSlotEntity get() {
    // Only the row with indexId 0 is asked for, and only the first row of the result is read; with
    // no such row the method returns null.
    final String _sql = "SELECT * FROM TimeSlotEntity WHERE indexId = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so the column order of SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAsap = CursorUtil.getColumnIndexOrThrow(_cursor, "asap");
      final TimeSlotEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpIndexId;
        _tmpIndexId = _cursor.getLong(_cursorIndexOfIndexId);
        final Date _tmpDate;
        final Long _tmp;
        // A NULL column is passed to the converter as a null Long so it can yield a null Date,
        // instead of a number being read from it.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __roomConverters.toDate(_tmp);
        final Date _tmpEndDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __roomConverters.toDate(_tmp_1);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final boolean _tmpAsap;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAsap);
        _tmpAsap = _tmp_2 != 0;
        _result = new TimeSlotEntity(_tmpIndexId, _tmpDate, _tmpEndDate, _tmpStatus, _tmpAsap);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the acquired query are released in finally, on both the found and the
      // not-found path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; the Converters used by this DAO is created directly in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
