/*
 * Stores a ShopEntity in the ShopEntity table of a Room database. On write it flattens the nested
 * logo, coordinate, delivery zone (with its service info and time slot) and payment types into 26
 * columns, and on read it rebuilds them from those columns. insert binds every field through an
 * INSERT OR REPLACE adapter inside a transaction, and delete removes all rows with a reusable
 * shared statement. get reads only the row whose indexId is 0. All three methods use the same
 * RoomDatabase and call its suspend-transaction guard first, and time slot dates pass through one
 * shared Converters instance in both directions.
 */
package ru.cynetro.igooods.data.local.database.dao;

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
import ru.cynetro.igooods.data.local.database.entities.CoordinateDB;
import ru.cynetro.igooods.data.local.database.entities.DeliveryZoneDB;
import ru.cynetro.igooods.data.local.database.entity.ServiceInfoDB;
import ru.cynetro.igooods.data.local.database.entity.TimeSlotDB;
import ru.cynetro.igooods.data.local.database.entity2.LogoEntity;
import ru.cynetro.igooods.data.local.database.entity2.PaymentTypesEntity;
import ru.cynetro.igooods.data.local.database.entity2.ShopEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopDaoImpl implements ShopDao {
  // Database on which every statement and transaction runs; it is set by the constructor and never
  // replaced.
  private final RoomDatabase __db;

  // Builds the INSERT statement once and binds one ShopEntity into it on each insert call.
  private final EntityInsertionAdapter<ShopEntity> __insertionAdapterOfShopEntity;

  // Turns time slot dates into Long values for binding and back into Date when reading; one
  // instance serves both insert and get.
  private final Converters __roomConverters = new Converters();

  // Reusable DELETE statement; delete must acquire it and then release it so that later calls can
  // use it again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only prepares the insert adapter and the delete statement; no SQL runs until a DAO method is
  // called.
  public ShopDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL, and bind fills its placeholders from one
    // ShopEntity.
    this.__insertionAdapterOfShopEntity = new EntityInsertionAdapter<ShopEntity>(__db) {
      @Override
      public String createQuery() {
        // The 26 placeholders follow the column order listed here, and bind fills them by the same
        // positions, so adding or moving a column means changing both this list and every index in
        // bind. INSERT OR REPLACE removes a row that conflicts on a unique key and writes the new
        // one instead of failing.
        return "INSERT OR REPLACE INTO `ShopEntity` (`indexId`,`id`,`name`,`group`,`groupEn`,`headerColor`,`shortAddress`,`roundedLogo`,`logo`,`arrowLogo`,`squareLogo`,`lat`,`lng`,`delivery_zone_id`,`type`,`service_info_name`,`description`,`price`,`oldPrice`,`date`,`endDate`,`time_slot_status`,`cash`,`online`,`card`,`googlePay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopEntity value) {
        // indexId and id are primitives and are always bound; each text field below is stored as
        // SQL NULL when it is null.
        stmt.bindLong(1, value.getIndexId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroup());
        }
        if (value.getGroupEn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupEn());
        }
        if (value.getHeaderColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeaderColor());
        }
        if (value.getShortAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShortAddress());
        }
        // Logo fields go to positions 8–11. A null LogoEntity stores four NULLs, the same as a
        // LogoEntity whose four strings are all null, and get turns both back into a null logo.
        LogoEntity _tmpLogo = value.getLogo();
        if (_tmpLogo != null) {
          if (_tmpLogo.getRoundedLogo() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpLogo.getRoundedLogo());
          }
          if (_tmpLogo.getLogo() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLogo.getLogo());
          }
          if (_tmpLogo.getArrowLogo() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLogo.getArrowLogo());
          }
          if (_tmpLogo.getSquareLogo() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLogo.getSquareLogo());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // lat and lng are primitive doubles, so a present coordinate always stores two numbers;
        // only a missing CoordinateDB stores NULLs.
        CoordinateDB _tmpCoordinate = value.getCoordinate();
        if (_tmpCoordinate != null) {
          stmt.bindDouble(12, _tmpCoordinate.getLat());
          stmt.bindDouble(13, _tmpCoordinate.getLng());
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // The delivery zone spans positions 14–22: its id, then service info at 15–19 and time
        // slot at 20–22. Example: a zone with id 5 but no service info or time slot binds 5 and
        // eight NULLs; get sees a non-null id, rebuilds the zone with id 5 and leaves both inner
        // objects null.
        DeliveryZoneDB _tmpDeliveryZone = value.getDeliveryZone();
        if (_tmpDeliveryZone != null) {
          stmt.bindLong(14, _tmpDeliveryZone.getId());
          ServiceInfoDB _tmpServiceInfo = _tmpDeliveryZone.getServiceInfo();
          if (_tmpServiceInfo != null) {
            if (_tmpServiceInfo.getType() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpServiceInfo.getType());
            }
            if (_tmpServiceInfo.getName() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpServiceInfo.getName());
            }
            if (_tmpServiceInfo.getDescription() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpServiceInfo.getDescription());
            }
            // price is a primitive and is always bound when service info is present, so get always
            // rebuilds that ServiceInfoDB; oldPrice is a nullable Double.
            stmt.bindDouble(18, _tmpServiceInfo.getPrice());
            if (_tmpServiceInfo.getOldPrice() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindDouble(19, _tmpServiceInfo.getOldPrice());
            }
          } else {
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
          // The time slot fills positions 20–22: start and end dates as Longs, then the status
          // string.
          TimeSlotDB _tmpTimeSlot = _tmpDeliveryZone.getTimeSlot();
          if (_tmpTimeSlot != null) {
            // Converters.toTime turns the Date into a Long; a null result is stored as NULL.
            Long _tmp = __roomConverters.toTime(_tmpTimeSlot.getDate());
            if (_tmp == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindLong(20, _tmp);
            }
            Long _tmp_1 = __roomConverters.toTime(_tmpTimeSlot.getEndDate());
            if (_tmp_1 == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindLong(21, _tmp_1);
            }
            if (_tmpTimeSlot.getStatus() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpTimeSlot.getStatus());
            }
          } else {
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
        } else {
          // Without a delivery zone, its id and both nested groups are all stored as NULL, which
          // is exactly the condition get uses to leave the zone null.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Payment types fill the last four positions, 23–26.
        PaymentTypesEntity _tmpPaymentTypes = value.getPaymentTypes();
        if (_tmpPaymentTypes != null) {
          // Booleans are stored as 1 or 0, and get treats any non-zero value as true, so a present
          // PaymentTypesEntity always comes back non-null.
          stmt.bindLong(23, _tmpPaymentTypes.getCash() ? 1 : 0);
          stmt.bindLong(24, _tmpPaymentTypes.getOnline() ? 1 : 0);
          stmt.bindLong(25, _tmpPaymentTypes.getCard() ? 1 : 0);
          stmt.bindLong(26, _tmpPaymentTypes.getGooglePay() ? 1 : 0);
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // Deletes every row in the table, not just the one with indexId 0 that get reads.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ShopEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ShopEntity shopEntity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only if setTransactionSuccessful was reached; if the
    // adapter throws, the write is rolled back and the exception still propagates.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfShopEntity.insert(shopEntity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete() {
    this.__db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    this.__db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is discarded, because delete
      // returns nothing.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public ShopEntity get() {
    // The query has no bind arguments, hence the 0 passed to acquire; it can match only rows whose
    // indexId is 0.
    final String _sql = "SELECT * FROM ShopEntity WHERE indexId = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // Runs the query against the shared database; the cursor opened here is closed in finally.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any value is read;
      // getColumnIndexOrThrow throws if the result lacks any of these columns.
      final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "indexId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfGroupEn = CursorUtil.getColumnIndexOrThrow(_cursor, "groupEn");
      final int _cursorIndexOfHeaderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerColor");
      final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
      final int _cursorIndexOfRoundedLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedLogo");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfArrowLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "arrowLogo");
      final int _cursorIndexOfSquareLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "squareLogo");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_zone_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "service_info_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPrice");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot_status");
      final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, "cash");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
      final int _cursorIndexOfGooglePay = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePay");
      final ShopEntity _result;
      // An empty result gives null; when rows exist, only the first one is read.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final String _tmpGroupEn;
        if (_cursor.isNull(_cursorIndexOfGroupEn)) {
          _tmpGroupEn = null;
        } else {
          _tmpGroupEn = _cursor.getString(_cursorIndexOfGroupEn);
        }
        final String _tmpHeaderColor;
        if (_cursor.isNull(_cursorIndexOfHeaderColor)) {
          _tmpHeaderColor = null;
        } else {
          _tmpHeaderColor = _cursor.getString(_cursorIndexOfHeaderColor);
        }
        final String _tmpShortAddress;
        if (_cursor.isNull(_cursorIndexOfShortAddress)) {
          _tmpShortAddress = null;
        } else {
          _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
        }
        // An embedded object is left null when all of its columns are null
        final LogoEntity _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfRoundedLogo) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfArrowLogo) && _cursor.isNull(_cursorIndexOfSquareLogo)) {
          _tmpLogo = null;
        } else {
          final String _tmpRoundedLogo;
          if (_cursor.isNull(_cursorIndexOfRoundedLogo)) {
            _tmpRoundedLogo = null;
          } else {
            _tmpRoundedLogo = _cursor.getString(_cursorIndexOfRoundedLogo);
          }
          final String _tmpLogo_1;
          if (_cursor.isNull(_cursorIndexOfLogo)) {
            _tmpLogo_1 = null;
          } else {
            _tmpLogo_1 = _cursor.getString(_cursorIndexOfLogo);
          }
          final String _tmpArrowLogo;
          if (_cursor.isNull(_cursorIndexOfArrowLogo)) {
            _tmpArrowLogo = null;
          } else {
            _tmpArrowLogo = _cursor.getString(_cursorIndexOfArrowLogo);
          }
          final String _tmpSquareLogo;
          if (_cursor.isNull(_cursorIndexOfSquareLogo)) {
            _tmpSquareLogo = null;
          } else {
            _tmpSquareLogo = _cursor.getString(_cursorIndexOfSquareLogo);
          }
          _tmpLogo = new LogoEntity(_tmpRoundedLogo,_tmpLogo_1,_tmpArrowLogo,_tmpSquareLogo);
        }
        final CoordinateDB _tmpCoordinate;
        // A coordinate is built when at least one of lat and lng is non-null.
        if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng)) {
          _tmpCoordinate = null;
        } else {
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          final double _tmpLng;
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
          _tmpCoordinate = new CoordinateDB(_tmpLat,_tmpLng);
        }
        final DeliveryZoneDB _tmpDeliveryZone;
        // The zone is null only when all nine of its columns are null; a value in any one of them
        // makes get build a zone.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfOldPrice) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfStatus)) {
          _tmpDeliveryZone = null;
        } else {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId_1);
          final ServiceInfoDB _tmpServiceInfo;
          // Service info and the time slot are each rebuilt from their own column group, so a zone
          // can come back with either one null.
          if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfOldPrice)) {
            _tmpServiceInfo = null;
          } else {
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfName_1)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final Double _tmpOldPrice;
            if (_cursor.isNull(_cursorIndexOfOldPrice)) {
              _tmpOldPrice = null;
            } else {
              _tmpOldPrice = _cursor.getDouble(_cursorIndexOfOldPrice);
            }
            _tmpServiceInfo = new ServiceInfoDB(_tmpType,_tmpName_1,_tmpDescription,_tmpPrice,_tmpOldPrice);
          }
          final TimeSlotDB _tmpTimeSlot;
          // A time slot is rebuilt when any of date, endDate or status is non-null, so a slot
          // holding only a status survives the round trip.
          if (_cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfStatus)) {
            _tmpTimeSlot = null;
          } else {
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // Converters.toDate receives the nullable Long, including null when the column is
            // null.
            final Date _tmpDate = __roomConverters.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate = __roomConverters.toDate(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpTimeSlot = new TimeSlotDB(_tmpDate,_tmpEndDate,_tmpStatus);
          }
          _tmpDeliveryZone = new DeliveryZoneDB(_tmpId,_tmpServiceInfo,_tmpTimeSlot);
        }
        final PaymentTypesEntity _tmpPaymentTypes;
        if (_cursor.isNull(_cursorIndexOfCash) && _cursor.isNull(_cursorIndexOfOnline) && _cursor.isNull(_cursorIndexOfCard) && _cursor.isNull(_cursorIndexOfGooglePay)) {
          _tmpPaymentTypes = null;
        } else {
          final boolean _tmpCash;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfCash);
          // Example: a stored 1 gives true and a stored 0 gives false.
          _tmpCash = _tmp_2 != 0;
          final boolean _tmpOnline;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfOnline);
          _tmpOnline = _tmp_3 != 0;
          final boolean _tmpCard;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCard);
          _tmpCard = _tmp_4 != 0;
          final boolean _tmpGooglePay;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfGooglePay);
          _tmpGooglePay = _tmp_5 != 0;
          _tmpPaymentTypes = new PaymentTypesEntity(_tmpCash,_tmpOnline,_tmpCard,_tmpGooglePay);
        }
        // indexId and id are read last and passed, together with the rebuilt parts, to the
        // ShopEntity constructor in its parameter order.
        final long _tmpIndexId;
        _tmpIndexId = _cursor.getLong(_cursorIndexOfIndexId);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _result = new ShopEntity(_tmpIndexId,_tmpId_1,_tmpName,_tmpGroup,_tmpGroupEn,_tmpHeaderColor,_tmpShortAddress,_tmpLogo,_tmpCoordinate,_tmpDeliveryZone,_tmpPaymentTypes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; the Converters that this DAO uses is created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
