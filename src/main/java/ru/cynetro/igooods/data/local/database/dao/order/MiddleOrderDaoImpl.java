/*
 * Stores and loads an order record through Room. insert binds every field to an INSERT OR REPLACE
 * inside a transaction, delete empties the MiddleOrderEntity table, and get maps only the row with
 * indexId 0, returning null when it is absent. The service-info and product lists travel as
 * strings made by Converters, the two flags as integers, and the time slot is spread across the
 * date, endDate and time_slot_status columns with its dates held as Long values. Statements are
 * prepared once in the constructor and reused, and insert, delete and get each assert first that
 * they are not inside a suspending transaction.
 */
package ru.cynetro.igooods.data.local.database.dao.order;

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
import ru.cynetro.igooods.data.local.database.entity.MiddleOrderEntity;
import ru.cynetro.igooods.data.local.database.entity.ProductDB;
import ru.cynetro.igooods.data.local.database.entity.ServiceInfoDB;
import ru.cynetro.igooods.data.local.database.entity.TimeSlotDB;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MiddleOrderDaoImpl implements MiddleOrderDao {
  private final RoomDatabase __db;

  // Holds the insert SQL and the mapping from a MiddleOrderEntity to its seventeen placeholders.
  private final EntityInsertionAdapter<MiddleOrderEntity> __insertionAdapterOfMiddleOrderEntity;

  // Turns the two lists and the time-slot dates into storable values and back; the same instance
  // serves insert and get.
  private final Converters __roomConverters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MiddleOrderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMiddleOrderEntity = new EntityInsertionAdapter<MiddleOrderEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose key clashes instead of failing; get only reads indexId
        // 0, so an order saved with another indexId is never loaded.
        return "INSERT OR REPLACE INTO `MiddleOrderEntity` (`indexId`,`id`,`shopId`,`serviceInfo`,`lastModified`,`totalPrice`,`minimumPrice`,`promoCode`,`products`,`weight`,`points`,`zoneId`,`isFirstOrder`,`isConsistency`,`date`,`endDate`,`time_slot_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MiddleOrderEntity value) {
        // Positions are 1-based and follow the column list above; adding or moving a column means
        // shifting every later index here and the column names read in get.
        statement.bindLong(1, value.getIndexId());
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getShopId());
        final String _tmp;
        // A null string from the converter is stored as NULL rather than bound as text.
        _tmp = __roomConverters.toServiceInfoJson(value.getServiceInfo());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (value.getLastModified() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastModified());
        }
        // Prices are primitive doubles and weight a primitive int, so insert never writes NULL to
        // these columns.
        statement.bindDouble(6, value.getTotalPrice());
        statement.bindDouble(7, value.getMinimumPrice());
        if (value.getPromoCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPromoCode());
        }
        final String _tmp_1;
        _tmp_1 = __roomConverters.toProductJson(value.getProducts());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        statement.bindLong(10, value.getWeight());
        // points and zoneId are boxed, so a null value is checked first and stored as NULL instead
        // of being unboxed, which would throw.
        if (value.getPoints() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getPoints());
        }
        if (value.getZoneId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, value.getZoneId());
        }
        final Integer _tmp_2;
        // The nullable flag is stored in three states: true becomes 1, false becomes 0 and null
        // stays NULL.
        if (value.isFirstOrder() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isFirstOrder() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        final int _tmp_3;
        // A primitive boolean, so this column always receives 1 or 0.
        _tmp_3 = value.isConsistency() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        final TimeSlotDB _tmpTimeSlot = value.getTimeSlot();
        if (_tmpTimeSlot != null) {
          final Long _tmp_4;
          // The converter turns each date into a Long; a null result leaves the column NULL.
          _tmp_4 = __roomConverters.toTime(_tmpTimeSlot.getDate());
          if (_tmp_4 == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmp_4);
          }
          final Long _tmp_5;
          _tmp_5 = __roomConverters.toTime(_tmpTimeSlot.getEndDate());
          if (_tmp_5 == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmp_5);
          }
          if (_tmpTimeSlot.getStatus() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpTimeSlot.getStatus());
          }
        } else {
          // A missing time slot writes NULL to all three of its columns, which get reads back as a
          // null time slot.
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
      }
    };
    // Takes no arguments and is reused across calls; it removes every row, not only the indexId 0
    // row that get reads.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MiddleOrderEntity";
      }
    };
  }

  @Override
  public void insert(final MiddleOrderEntity middleOrder) {
    this.__db.assertNotSuspendingTransaction();
    // endTransaction in finally rolls the insert back when it throws before
    // setTransactionSuccessful is reached.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfMiddleOrderEntity.insert(middleOrder);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete() {
    this.__db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after it ends, so the next call can reuse
    // it.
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
  public MiddleOrderEntity get() {
    // Fixed query without placeholders, hence the zero argument count.
    final String _sql = "SELECT * FROM MiddleOrderEntity WHERE indexId = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Each column is found by name; a table missing any of them makes this throw before any row
      // is read.
      final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
      final int _cursorIndexOfServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceInfo");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
      final int _cursorIndexOfMinimumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumPrice");
      final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
      final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
      final int _cursorIndexOfIsFirstOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstOrder");
      final int _cursorIndexOfIsConsistency = CursorUtil.getColumnIndexOrThrow(_cursor, "isConsistency");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot_status");
      final MiddleOrderEntity _result;
      // Only the first row is mapped; no matching row gives null.
      if (_cursor.moveToFirst()) {
        final long _tmpIndexId;
        _tmpIndexId = _cursor.getLong(_cursorIndexOfIndexId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpShopId;
        _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServiceInfo)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServiceInfo);
        }
        final List<ServiceInfoDB> _tmpServiceInfo;
        // The stored string, or null for a NULL column, goes straight to the converter, which
        // decides what an absent list becomes.
        _tmpServiceInfo = __roomConverters.fromServiceInfoJson(_tmp);
        final String _tmpLastModified;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmpLastModified = null;
        } else {
          _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
        }
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final double _tmpMinimumPrice;
        _tmpMinimumPrice = _cursor.getDouble(_cursorIndexOfMinimumPrice);
        final String _tmpPromoCode;
        if (_cursor.isNull(_cursorIndexOfPromoCode)) {
          _tmpPromoCode = null;
        } else {
          _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfProducts)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfProducts);
        }
        final List<ProductDB> _tmpProducts;
        _tmpProducts = __roomConverters.fromProductJson(_tmp_1);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final Integer _tmpPoints;
        // NULL is checked before reading so that points stays null instead of becoming 0; zoneId
        // below follows the same rule.
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        }
        final Long _tmpZoneId;
        if (_cursor.isNull(_cursorIndexOfZoneId)) {
          _tmpZoneId = null;
        } else {
          _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        }
        final Boolean _tmpIsFirstOrder;
        final Integer _tmp_2;
        // Reverses the three-state encoding: NULL gives null, 0 gives false and any other value
        // gives true, so a stored 2 also reads as true.
        if (_cursor.isNull(_cursorIndexOfIsFirstOrder)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFirstOrder);
        }
        if (_tmp_2 == null) {
          _tmpIsFirstOrder = null;
        } else {
          _tmpIsFirstOrder = _tmp_2 != 0;
        }
        final boolean _tmpIsConsistency;
        final int _tmp_3;
        // No NULL check here, because insert always writes 1 or 0 for this column.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsConsistency);
        _tmpIsConsistency = _tmp_3 != 0;
        // The embedded time slot is null only when all of its columns are null
        final TimeSlotDB _tmpTimeSlot;
        if ((_cursor.isNull(_cursorIndexOfDate)) && (_cursor.isNull(_cursorIndexOfEndDate)) && (_cursor.isNull(_cursorIndexOfStatus))) {
          _tmpTimeSlot = null;
        } else {
          // Each part is decoded on its own, so a slot with a date but no status is built with a
          // null status.
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
          }
          final Date _tmpDate;
          // The converter turns the stored Long, or null, back into a Date.
          _tmpDate = __roomConverters.toDate(_tmp_4);
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          final Date _tmpEndDate;
          _tmpEndDate = __roomConverters.toDate(_tmp_5);
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          _tmpTimeSlot = new TimeSlotDB(_tmpDate,_tmpEndDate,_tmpStatus);
        }
        // Argument order differs from column order: the time slot comes fourth, before the service
        // info, and the two lists are not adjacent.
        _result = new MiddleOrderEntity(_tmpIndexId,_tmpId,_tmpShopId,_tmpTimeSlot,_tmpServiceInfo,_tmpLastModified,_tmpTotalPrice,_tmpMinimumPrice,_tmpPromoCode,_tmpProducts,_tmpWeight,_tmpPoints,_tmpZoneId,_tmpIsFirstOrder,_tmpIsConsistency);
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

  // Empty: no converter has to be supplied from outside, since this DAO builds its own Converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
