/*
 * Keeps one checkout draft record in the CheckoutTempDataEntity table through a RoomDatabase. The
 * constructor builds an insertion adapter and one reusable statement for each write. Each write
 * method binds its argument, runs the statement inside a transaction and hands the statement back
 * in a finally block. Reads and single-field updates touch only the row whose indexId is 0, while
 * insert can store any indexId and delete empties the whole table. A setter called before any row
 * with indexId 0 exists changes nothing, so insert must run first for the setters to have an
 * effect.
 */
package ru.cynetro.igooods.data.local.database.checkout.dao;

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

import ru.cynetro.igooods.data.local.database.checkout.CheckoutTempDataEntity;

@SuppressWarnings("unchecked")
public final class CheckoutTempDataDaoImpl implements CheckoutTempDataDao {
  /**
   * Supplies the transactions and statements used by every method in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity using the INSERT OR REPLACE query defined in the constructor.
   */
  private final EntityInsertionAdapter<CheckoutTempDataEntity> __insertionAdapterOfCheckoutTempDataEntity;

  /**
   * Reusable statement that empties the table; like the fields below, it is acquired for one call
   * and released when that call ends.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Each of these fields holds the UPDATE for one column; each takes a single parameter at
   * position 1 and matches only the row with indexId 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetOrderComment;

  private final SharedSQLiteStatement __preparedStmtOfSetEarlyDelivery;

  private final SharedSQLiteStatement __preparedStmtOfSetAgreeServiceAgreement;

  private final SharedSQLiteStatement __preparedStmtOfSetShortChange;

  private final SharedSQLiteStatement __preparedStmtOfSetPhoneDestination;

  private final SharedSQLiteStatement __preparedStmtOfSetOnlinePaymentCardId;

  private final SharedSQLiteStatement __preparedStmtOfSetOnlinePaymentCardBrand;

  private final SharedSQLiteStatement __preparedStmtOfSetOnlinePaymentCardPan;

  /**
   * Ties every statement to __db; the SQL for each one comes from its createQuery override.
   */
  public CheckoutTempDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckoutTempDataEntity = new EntityInsertionAdapter<CheckoutTempDataEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is replaced by the new
        // values rather than making the insert fail.
        return "INSERT OR REPLACE INTO `CheckoutTempDataEntity` (`indexId`,`orderId`,`orderComment`,`isEarlyDelivery`,`isAgreeServiceAgreement`,`shortChange`,`phoneDestination`,`onlinePaymentCardId`,`onlinePaymentCardBrand`,`onlinePaymentCardPan`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckoutTempDataEntity value) {
        stmt.bindLong(1, value.getIndexId());
        // orderId is a boxed Long, so a null value is written as SQL NULL; calling bindLong on it
        // directly would unbox the null and throw.
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrderId());
        }
        if (value.getOrderComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderComment());
        }
        // Booleans are stored as integers, true as 1 and false as 0; get() turns them back with a
        // nonzero test.
        final int _tmp;
        _tmp = value.isEarlyDelivery() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAgreeServiceAgreement() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getShortChange() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShortChange());
        }
        if (value.getPhoneDestination() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneDestination());
        }
        // The card id is also a boxed Long and takes the same null handling as orderId; a stored
        // NULL reads back as null in get().
        if (value.getOnlinePaymentCardId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOnlinePaymentCardId());
        }
        if (value.getOnlinePaymentCardBrand() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOnlinePaymentCardBrand());
        }
        if (value.getOnlinePaymentCardPan() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOnlinePaymentCardPan());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed, not only the row with indexId 0.
        final String _query = "DELETE FROM CheckoutTempDataEntity";
        return _query;
      }
    };
    this.__preparedStmtOfSetOrderComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches only indexId 0; when that row is absent the update changes zero rows and raises
        // no error.
        final String _query = "UPDATE CheckoutTempDataEntity SET orderComment = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetEarlyDelivery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stores 1 or 0, the same encoding that insert uses, so get() reads the flag back
        // unchanged.
        final String _query = "UPDATE CheckoutTempDataEntity SET isEarlyDelivery = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetAgreeServiceAgreement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CheckoutTempDataEntity SET isAgreeServiceAgreement = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetShortChange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CheckoutTempDataEntity SET shortChange = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetPhoneDestination = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CheckoutTempDataEntity SET phoneDestination = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetOnlinePaymentCardId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The setter binds a primitive long here, so this statement can never store NULL; only
        // insert can leave the card id empty.
        final String _query = "UPDATE CheckoutTempDataEntity SET onlinePaymentCardId = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetOnlinePaymentCardBrand = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CheckoutTempDataEntity SET onlinePaymentCardBrand = ? WHERE indexId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetOnlinePaymentCardPan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CheckoutTempDataEntity SET onlinePaymentCardPan = ? WHERE indexId = 0";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful runs only if the adapter's insert does not throw, so endTransaction
   * commits the write on success and rolls it back on failure.
   */
  @Override
  public void insert(CheckoutTempDataEntity tempData) {
    // Throws if the calling thread is inside a suspending transaction context, which this blocking
    // call must not share; every method here begins with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckoutTempDataEntity.insert(tempData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, and the release in finally must always pair with it
    // so the next delete can reuse the statement, even after a throw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The count of affected rows that executeUpdateDelete returns is not used, so callers cannot
      // tell whether any row was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void setOrderComment(String comment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetOrderComment.acquire();
    // The value is bound before the transaction opens; a null comment binds NULL and clears the
    // stored comment.
    if (comment == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, comment);
    }
    // The statement runs in a transaction so that a failure rolls back, which follows the same
    // pattern as every other write.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetOrderComment.release(_stmt);
    }
  }

  @Override
  public void setEarlyDelivery(boolean isEarlyDelivery) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetEarlyDelivery.acquire();
    int _argIndex = 1;
    // Example: true binds 1 and false binds 0, so get() then returns the same boolean.
    final int _tmp = isEarlyDelivery ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetEarlyDelivery.release(_stmt);
    }
  }

  @Override
  public void setAgreeServiceAgreement(boolean isAgreeServiceAgreement) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAgreeServiceAgreement.acquire();
    int _argIndex = 1;
    // The agreement flag uses the same 1 or 0 encoding as isEarlyDelivery.
    final int _tmp = isAgreeServiceAgreement ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAgreeServiceAgreement.release(_stmt);
    }
  }

  @Override
  public void setShortChange(String shortChange) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetShortChange.acquire();
    // Null binds NULL and clears the stored value; any other string is stored unchanged.
    if (shortChange == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, shortChange);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetShortChange.release(_stmt);
    }
  }

  @Override
  public void setPhoneDestination(String phoneDestination) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPhoneDestination.acquire();
    // Same null handling as the other string setters: null clears the phone destination.
    if (phoneDestination == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, phoneDestination);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetPhoneDestination.release(_stmt);
    }
  }

  @Override
  public void setOnlinePaymentCardId(long onlinePaymentCardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetOnlinePaymentCardId.acquire();
    int _argIndex = 1;
    // Example: passing 0 stores 0, not NULL, so after this call get() returns a card id of 0 and
    // never null.
    _stmt.bindLong(_argIndex, onlinePaymentCardId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetOnlinePaymentCardId.release(_stmt);
    }
  }

  @Override
  public void setOnlinePaymentCardBrand(String onlinePaymentCardBrand) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetOnlinePaymentCardBrand.acquire();
    // A null brand binds NULL and clears the column, so callers can reset the brand without
    // touching the card id.
    if (onlinePaymentCardBrand == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, onlinePaymentCardBrand);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetOnlinePaymentCardBrand.release(_stmt);
    }
  }

  @Override
  public void setOnlinePaymentCardPan(String onlinePaymentCardPan) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetOnlinePaymentCardPan.acquire();
    // Null clears onlinePaymentCardPan; the other card columns keep their values, because each
    // setter updates only its own column.
    if (onlinePaymentCardPan == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, onlinePaymentCardPan);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The release comes after endTransaction, so the statement is returned even when the commit
      // or rollback throws.
      __db.endTransaction();
      __preparedStmtOfSetOnlinePaymentCardPan.release(_stmt);
    }
  }

  /**
   * Reads the row with indexId 0 into a new entity, or returns null when that row is missing.
   */
  @Override
  public CheckoutTempDataEntity get() {
    final String _sql = "SELECT * FROM CheckoutTempDataEntity WHERE indexId = 0";
    // The query takes zero bind arguments; the object comes from a pool, which is why finally
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name, so the column order of SELECT * does not matter; a
      // missing column throws instead of reading the wrong field.
      final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfOrderComment = CursorUtil.getColumnIndexOrThrow(_cursor, "orderComment");
      final int _cursorIndexOfIsEarlyDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "isEarlyDelivery");
      final int _cursorIndexOfIsAgreeServiceAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgreeServiceAgreement");
      final int _cursorIndexOfShortChange = CursorUtil.getColumnIndexOrThrow(_cursor, "shortChange");
      final int _cursorIndexOfPhoneDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneDestination");
      final int _cursorIndexOfOnlinePaymentCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlinePaymentCardId");
      final int _cursorIndexOfOnlinePaymentCardBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "onlinePaymentCardBrand");
      final int _cursorIndexOfOnlinePaymentCardPan = CursorUtil.getColumnIndexOrThrow(_cursor, "onlinePaymentCardPan");
      final CheckoutTempDataEntity _result;
      // Only the first row is read; an empty result gives null instead of an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpIndexId;
        _tmpIndexId = _cursor.getLong(_cursorIndexOfIndexId);
        final Long _tmpOrderId;
        // isNull is checked first because getLong cannot return null; without the check a NULL
        // orderId would not come back as null.
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        }
        final String _tmpOrderComment;
        if (_cursor.isNull(_cursorIndexOfOrderComment)) {
          _tmpOrderComment = null;
        } else {
          _tmpOrderComment = _cursor.getString(_cursorIndexOfOrderComment);
        }
        final boolean _tmpIsEarlyDelivery;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEarlyDelivery);
        // Any nonzero integer reads as true, so a stored 1 gives true and 0 gives false.
        _tmpIsEarlyDelivery = _tmp != 0;
        final boolean _tmpIsAgreeServiceAgreement;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAgreeServiceAgreement);
        _tmpIsAgreeServiceAgreement = _tmp_1 != 0;
        final String _tmpShortChange;
        if (_cursor.isNull(_cursorIndexOfShortChange)) {
          _tmpShortChange = null;
        } else {
          _tmpShortChange = _cursor.getString(_cursorIndexOfShortChange);
        }
        final String _tmpPhoneDestination;
        if (_cursor.isNull(_cursorIndexOfPhoneDestination)) {
          _tmpPhoneDestination = null;
        } else {
          _tmpPhoneDestination = _cursor.getString(_cursorIndexOfPhoneDestination);
        }
        final Long _tmpOnlinePaymentCardId;
        if (_cursor.isNull(_cursorIndexOfOnlinePaymentCardId)) {
          _tmpOnlinePaymentCardId = null;
        } else {
          _tmpOnlinePaymentCardId = _cursor.getLong(_cursorIndexOfOnlinePaymentCardId);
        }
        final String _tmpOnlinePaymentCardBrand;
        if (_cursor.isNull(_cursorIndexOfOnlinePaymentCardBrand)) {
          _tmpOnlinePaymentCardBrand = null;
        } else {
          _tmpOnlinePaymentCardBrand = _cursor.getString(_cursorIndexOfOnlinePaymentCardBrand);
        }
        final String _tmpOnlinePaymentCardPan;
        if (_cursor.isNull(_cursorIndexOfOnlinePaymentCardPan)) {
          _tmpOnlinePaymentCardPan = null;
        } else {
          _tmpOnlinePaymentCardPan = _cursor.getString(_cursorIndexOfOnlinePaymentCardPan);
        }
        // The order of these arguments must match the entity constructor's parameters; swapping
        // two String arguments would still compile but put values in the wrong fields.
        _result = new CheckoutTempDataEntity(_tmpIndexId,_tmpOrderId,_tmpOrderComment,_tmpIsEarlyDelivery,_tmpIsAgreeServiceAgreement,_tmpShortChange,_tmpPhoneDestination,_tmpOnlinePaymentCardId,_tmpOnlinePaymentCardBrand,_tmpOnlinePaymentCardPan);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to its pool on every path, including a throw from
      // the column lookups.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because every column maps directly to long, Long, String or boolean and
   * needs no converter class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
