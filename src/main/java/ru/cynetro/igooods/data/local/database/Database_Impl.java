/*
 * Room database implementation that opens the app's SQLite file, creates or checks its six tables,
 * and hands out one data access object per table group. RoomDatabase calls createOpenHelper during
 * initialization. On the first real open, the delegate either creates the tables (new file) or
 * lets migrations run and then compares the on-disk schema with the expected one. onOpen then
 * stores the connection and starts the invalidation tracker, which observes the same six table
 * names. The DAO accessors lazily build each implementation once per database instance and pass it
 * this object, so every DAO shares one connection, transaction state and tracker. clearAllTables
 * empties every table in one transaction.
 */
package ru.cynetro.igooods.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.cynetro.igooods.data.local.database.dao.address.AddressDao;
import ru.cynetro.igooods.data.local.database.dao.address.AddressDaoImpl;
import ru.cynetro.igooods.data.local.database.checkout.dao.CheckoutTempDataDao;
import ru.cynetro.igooods.data.local.database.checkout.dao.CheckoutTempDataDaoImpl;
import ru.cynetro.igooods.data.local.database.dao.city.CityDao;
import ru.cynetro.igooods.data.local.database.dao.city.CityDaoImpl;
import ru.cynetro.igooods.data.local.database.dao.order.MiddleOrderDao;
import ru.cynetro.igooods.data.local.database.dao.order.MiddleOrderDaoImpl;
import ru.cynetro.igooods.data.local.database.dao.ShopDao;
import ru.cynetro.igooods.data.local.database.dao.ShopDaoImpl;
import ru.cynetro.igooods.data.local.database.timeslot.TimeSlotDao;
import ru.cynetro.igooods.data.local.database.timeslot.TimeSlotDaoImpl;

/**
 * Concrete database whose abstract accessors come from Database; instances are expected to be
 * built through a Room builder so that init supplies the configuration passed to createOpenHelper.
 */
public final class Database_Impl extends Database {
    /**
     * The six DAO caches all stay null until their accessor is first called, and are never reset
     * afterwards. They are volatile so the unlocked first read in each accessor sees either null
     * or a fully constructed DAO, never a half-published object.
     */
    private volatile AddressDao _addressDAO;
    private volatile CheckoutTempDataDao _checkoutTempDataDAO;
    private volatile CityDao _cityDAO;
    private volatile MiddleOrderDao _orderDAO;
    private volatile ShopDao _shopDAO;
    private volatile TimeSlotDao _timeSlotDAO;

    /**
     * Builds the helper that SQLite opening goes through. RoomOpenHelper receives the delegate
     * below, the schema version, and two identity hash strings. On each open it compares the hash
     * stored in room_master_table with these to decide whether the file already matches this
     * schema or must be validated.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is the schema version. If an existing file reports another version, Room runs
        // the migrations from the configuration, or drops and recreates all tables when
        // destructive migration is allowed; otherwise opening fails.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every table uses the integer column indexId as its single-column primary key,
                // and IF NOT EXISTS makes each statement a no-op when the table is already there.
                // Any change to a column type, nullability or name here must be mirrored in
                // onValidateSchema, or every open of an existing file will fail validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CityEntity` (`indexId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `supportPhone` TEXT NOT NULL, `deliveryCostUrl` TEXT NOT NULL, `supportSocialNetworks` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`indexId`))");
                // Each table also gets a non-unique index on indexId; onValidateSchema expects
                // exactly this index name, so renaming it requires changing both places.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CityEntity_indexId` ON `CityEntity` (`indexId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AddressEntity` (`indexId` INTEGER NOT NULL, `id` INTEGER, `name` TEXT, `city` TEXT, `street` TEXT, `building` TEXT, `wing` TEXT, `unit` TEXT, `apartment` TEXT, `stage` TEXT, `porch` TEXT, `entrance` TEXT, `note` TEXT, `address` TEXT, `fullAddressWithoutFlat` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`indexId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AddressEntity_indexId` ON `AddressEntity` (`indexId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MiddleOrderEntity` (`indexId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `shopId` INTEGER NOT NULL, `serviceInfo` TEXT NOT NULL, `lastModified` TEXT, `totalPrice` REAL NOT NULL, `minimumPrice` REAL NOT NULL, `promoCode` TEXT, `products` TEXT, `weight` INTEGER NOT NULL, `points` INTEGER, `zoneId` INTEGER, `isFirstOrder` INTEGER, `isConsistency` INTEGER NOT NULL, `date` INTEGER, `endDate` INTEGER, `time_slot_status` TEXT, PRIMARY KEY(`indexId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MiddleOrderEntity_indexId` ON `MiddleOrderEntity` (`indexId`)");
                // The column named group is backquoted like all the others, which also keeps it
                // from clashing with the SQL keyword GROUP.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShopEntity` (`indexId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `group` TEXT NOT NULL, `groupEn` TEXT NOT NULL, `headerColor` TEXT, `shortAddress` TEXT NOT NULL, `roundedLogo` TEXT, `logo` TEXT, `arrowLogo` TEXT, `squareLogo` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `delivery_zone_id` INTEGER, `type` TEXT, `service_info_name` TEXT, `description` TEXT, `price` REAL, `oldPrice` REAL, `date` INTEGER, `endDate` INTEGER, `time_slot_status` TEXT, `cash` INTEGER NOT NULL, `online` INTEGER NOT NULL, `card` INTEGER NOT NULL, `googlePay` INTEGER NOT NULL, PRIMARY KEY(`indexId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ShopEntity_indexId` ON `ShopEntity` (`indexId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeSlotEntity` (`indexId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `endDate` INTEGER, `status` TEXT, `asap` INTEGER NOT NULL, PRIMARY KEY(`indexId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TimeSlotEntity_indexId` ON `TimeSlotEntity` (`indexId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckoutTempDataEntity` (`indexId` INTEGER NOT NULL, `orderId` INTEGER, `orderComment` TEXT, `isEarlyDelivery` INTEGER NOT NULL, `isAgreeServiceAgreement` INTEGER NOT NULL, `shortChange` TEXT, `phoneDestination` TEXT, `onlinePaymentCardId` INTEGER, `onlinePaymentCardBrand` TEXT, `onlinePaymentCardPan` TEXT, PRIMARY KEY(`indexId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CheckoutTempDataEntity_indexId` ON `CheckoutTempDataEntity` (`indexId`)");
                // Room's bookkeeping table holds one row whose identity_hash records which schema
                // the file was created with.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row, so recreating the tables
                // overwrites the stored hash instead of adding a second one. The stored value
                // equals the first hash passed to RoomOpenHelper below, so a later open of this
                // file passes the hash check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '42787254c0e21f4baf50965c70a07961')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called during destructive migration, before createAllTables runs again. Drop
                // order does not matter because none of the tables declares foreign keys; the
                // validation sets for foreign keys are all empty.
                _db.execSQL("DROP TABLE IF EXISTS `CityEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `AddressEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `MiddleOrderEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ShopEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TimeSlotEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `CheckoutTempDataEntity`");
                // mCallbacks is null when no callback was added on the builder, so the null check
                // avoids a NullPointerException. Callbacks are notified after all six drops, in
                // the order they were registered.
                if (Database_Impl.this.mCallbacks != null) {
                    int _size = Database_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) Database_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs only when the file was just created, after createAllTables, and forwards the
            // event to each registered callback in order.
            @Override // androidx.room.RoomOpenHelper.Delegate
        protected void onCreate(SupportSQLiteDatabase _db) {
            if (Database_Impl.this.mCallbacks != null) {
                int _size = Database_Impl.this.mCallbacks.size();
                for (int _i = 0; _i < _size; _i++) {
                    ((RoomDatabase.Callback) Database_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onOpen(SupportSQLiteDatabase _db) {
            // Stores the open connection first so the database object can serve queries. The
            // tracker then sets up its change tracking on this connection before any callback
            // runs, so callback code already sees a fully initialized database.
            Database_Impl.this.mDatabase = _db;
            Database_Impl.this.internalInitInvalidationTracker(_db);
            if (Database_Impl.this.mCallbacks != null) {
                int _size = Database_Impl.this.mCallbacks.size();
                for (int _i = 0; _i < _size; _i++) {
                    ((RoomDatabase.Callback) Database_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPreMigrate(SupportSQLiteDatabase _db) {
            // Runs before migrations. It removes Room's FTS content sync triggers so migrations
            // can alter tables freely. The tables created above include no FTS tables, so normally
            // there is nothing to drop.
            DBUtil.dropFtsSyncTriggers(_db);
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPostMigrate(SupportSQLiteDatabase _db) {
        }

        // Runs after migrations on an existing file. For each table it builds the expected
        // TableInfo, reads the actual one from the database with TableInfo.read, and compares them
        // with equals. The first mismatch returns an invalid result, and Room then refuses to open
        // the database, reporting the expected and found layouts. Tables are checked in creation
        // order, so later tables are not inspected once one fails.
        @Override // androidx.room.RoomOpenHelper.Delegate
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // Sized to the table's column count, 8 here; the map is keyed by column name, so
            // column order in the file does not affect the comparison.
            HashMap<String, TableInfo.Column> _columnsCityEntity = new HashMap<>(8);
            // Column arguments are name, type affinity, not-null flag, primary key position and
            // default value. Position 1 marks the first and only key column, 0 means not part of
            // the key, and null means no DEFAULT clause is expected.
            _columnsCityEntity.put("indexId", new TableInfo.Column("indexId", "INTEGER", true, 1, null, 1));
            _columnsCityEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
            _columnsCityEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            _columnsCityEntity.put("supportPhone", new TableInfo.Column("supportPhone", "TEXT", true, 0, null, 1));
            _columnsCityEntity.put("deliveryCostUrl", new TableInfo.Column("deliveryCostUrl", "TEXT", true, 0, null, 1));
            _columnsCityEntity.put("supportSocialNetworks", new TableInfo.Column("supportSocialNetworks", "TEXT", true, 0, null, 1));
            _columnsCityEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
            _columnsCityEntity.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
            // An empty set means the existing table must also have no foreign keys; one added by a
            // migration would fail the comparison.
            HashSet<TableInfo.ForeignKey> _foreignKeysCityEntity = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesCityEntity = new HashSet<>(1);
            // The index must be non-unique, cover only indexId, and carry exactly this name to
            // match what createAllTables made.
            _indicesCityEntity.add(new TableInfo.Index("index_CityEntity_indexId", false, Arrays.asList("indexId")));
            TableInfo _infoCityEntity = new TableInfo("CityEntity", _columnsCityEntity, _foreignKeysCityEntity, _indicesCityEntity);
            TableInfo _existingCityEntity = TableInfo.read(_db, "CityEntity");
            // Example: if an older file had name declared as TEXT without NOT NULL, the read
            // column has notNull false while the expected one has true. equals is then false, and
            // the method returns here with both descriptions in the message.
            if (!_infoCityEntity.equals(_existingCityEntity)) {
                // The message names the table and the entity class, then lists the expected and
                // found layouts so the differing column or index can be spotted.
                return new RoomOpenHelper.ValidationResult(false, "CityEntity(ru.cynetro.igooods.data.local.database.entity.city.CityEntity).\n Expected:\n" + _infoCityEntity + "\n Found:\n" + _existingCityEntity);
            }
            HashMap<String, TableInfo.Column> _columnsAddressEntity = new HashMap<>(17);
            _columnsAddressEntity.put("indexId", new TableInfo.Column("indexId", "INTEGER", true, 1, null, 1));
            // In AddressEntity only indexId, lat and lng are NOT NULL, and every other column is
            // nullable. Making an entity field non-null here without a migration that rebuilds the
            // table would fail validation.
            _columnsAddressEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
            _columnsAddressEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("building", new TableInfo.Column("building", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("wing", new TableInfo.Column("wing", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("apartment", new TableInfo.Column("apartment", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("stage", new TableInfo.Column("stage", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("porch", new TableInfo.Column("porch", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("entrance", new TableInfo.Column("entrance", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("fullAddressWithoutFlat", new TableInfo.Column("fullAddressWithoutFlat", "TEXT", false, 0, null, 1));
            _columnsAddressEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
            _columnsAddressEntity.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysAddressEntity = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesAddressEntity = new HashSet<>(1);
            _indicesAddressEntity.add(new TableInfo.Index("index_AddressEntity_indexId", false, Arrays.asList("indexId")));
            TableInfo _infoAddressEntity = new TableInfo("AddressEntity", _columnsAddressEntity, _foreignKeysAddressEntity, _indicesAddressEntity);
            TableInfo _existingAddressEntity = TableInfo.read(_db, "AddressEntity");
            if (!_infoAddressEntity.equals(_existingAddressEntity)) {
                return new RoomOpenHelper.ValidationResult(false, "AddressEntity(ru.cynetro.igooods.data.local.database.entity.address.AddressEntity).\n Expected:\n" + _infoAddressEntity + "\n Found:\n" + _existingAddressEntity);
            }
            // Expects 17 columns, matching the MiddleOrderEntity create statement. Here id,
            // shopId, serviceInfo, totalPrice, minimumPrice, weight and isConsistency are the only
            // required columns apart from the key.
            HashMap<String, TableInfo.Column> _columnsMiddleOrderEntity = new HashMap<>(17);
            _columnsMiddleOrderEntity.put("indexId", new TableInfo.Column("indexId", "INTEGER", true, 1, null, 1));
            _columnsMiddleOrderEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
            _columnsMiddleOrderEntity.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 0, null, 1));
            _columnsMiddleOrderEntity.put("serviceInfo", new TableInfo.Column("serviceInfo", "TEXT", true, 0, null, 1));
            _columnsMiddleOrderEntity.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, 1));
            _columnsMiddleOrderEntity.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", true, 0, null, 1));
            _columnsMiddleOrderEntity.put("minimumPrice", new TableInfo.Column("minimumPrice", "REAL", true, 0, null, 1));
            _columnsMiddleOrderEntity.put("promoCode", new TableInfo.Column("promoCode", "TEXT", false, 0, null, 1));
            _columnsMiddleOrderEntity.put("products", new TableInfo.Column("products", "TEXT", false, 0, null, 1));
            _columnsMiddleOrderEntity.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
            _columnsMiddleOrderEntity.put("points", new TableInfo.Column("points", "INTEGER", false, 0, null, 1));
            _columnsMiddleOrderEntity.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", false, 0, null, 1));
            _columnsMiddleOrderEntity.put("isFirstOrder", new TableInfo.Column("isFirstOrder", "INTEGER", false, 0, null, 1));
            _columnsMiddleOrderEntity.put("isConsistency", new TableInfo.Column("isConsistency", "INTEGER", true, 0, null, 1));
            _columnsMiddleOrderEntity.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
            _columnsMiddleOrderEntity.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
            _columnsMiddleOrderEntity.put("time_slot_status", new TableInfo.Column("time_slot_status", "TEXT", false, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysMiddleOrderEntity = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesMiddleOrderEntity = new HashSet<>(1);
            _indicesMiddleOrderEntity.add(new TableInfo.Index("index_MiddleOrderEntity_indexId", false, Arrays.asList("indexId")));
            TableInfo _infoMiddleOrderEntity = new TableInfo("MiddleOrderEntity", _columnsMiddleOrderEntity, _foreignKeysMiddleOrderEntity, _indicesMiddleOrderEntity);
            TableInfo _existingMiddleOrderEntity = TableInfo.read(_db, "MiddleOrderEntity");
            if (!_infoMiddleOrderEntity.equals(_existingMiddleOrderEntity)) {
                return new RoomOpenHelper.ValidationResult(false, "MiddleOrderEntity(ru.cynetro.igooods.data.local.database.entity.order.MiddleOrderEntity).\n Expected:\n" + _infoMiddleOrderEntity + "\n Found:\n" + _existingMiddleOrderEntity);
            }
            // ShopEntity has the widest layout, 26 columns. The four INTEGER flags at the end are
            // NOT NULL, so rows must always carry a value for each of them.
            HashMap<String, TableInfo.Column> _columnsShopEntity = new HashMap<>(26);
            _columnsShopEntity.put("indexId", new TableInfo.Column("indexId", "INTEGER", true, 1, null, 1));
            _columnsShopEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
            _columnsShopEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            _columnsShopEntity.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
            _columnsShopEntity.put("groupEn", new TableInfo.Column("groupEn", "TEXT", true, 0, null, 1));
            _columnsShopEntity.put("headerColor", new TableInfo.Column("headerColor", "TEXT", false, 0, null, 1));
            _columnsShopEntity.put("shortAddress", new TableInfo.Column("shortAddress", "TEXT", true, 0, null, 1));
            _columnsShopEntity.put("roundedLogo", new TableInfo.Column("roundedLogo", "TEXT", false, 0, null, 1));
            _columnsShopEntity.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
            _columnsShopEntity.put("arrowLogo", new TableInfo.Column("arrowLogo", "TEXT", false, 0, null, 1));
            _columnsShopEntity.put("squareLogo", new TableInfo.Column("squareLogo", "TEXT", false, 0, null, 1));
            _columnsShopEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
            _columnsShopEntity.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
            _columnsShopEntity.put("delivery_zone_id", new TableInfo.Column("delivery_zone_id", "INTEGER", false, 0, null, 1));
            _columnsShopEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
            _columnsShopEntity.put("service_info_name", new TableInfo.Column("service_info_name", "TEXT", false, 0, null, 1));
            _columnsShopEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
            _columnsShopEntity.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
            _columnsShopEntity.put("oldPrice", new TableInfo.Column("oldPrice", "REAL", false, 0, null, 1));
            _columnsShopEntity.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
            _columnsShopEntity.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
            _columnsShopEntity.put("time_slot_status", new TableInfo.Column("time_slot_status", "TEXT", false, 0, null, 1));
            _columnsShopEntity.put("cash", new TableInfo.Column("cash", "INTEGER", true, 0, null, 1));
            _columnsShopEntity.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, 1));
            _columnsShopEntity.put("card", new TableInfo.Column("card", "INTEGER", true, 0, null, 1));
            _columnsShopEntity.put("googlePay", new TableInfo.Column("googlePay", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysShopEntity = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesShopEntity = new HashSet<>(1);
            _indicesShopEntity.add(new TableInfo.Index("index_ShopEntity_indexId", false, Arrays.asList("indexId")));
            TableInfo _infoShopEntity = new TableInfo("ShopEntity", _columnsShopEntity, _foreignKeysShopEntity, _indicesShopEntity);
            TableInfo _existingShopEntity = TableInfo.read(_db, "ShopEntity");
            if (!_infoShopEntity.equals(_existingShopEntity)) {
                return new RoomOpenHelper.ValidationResult(false, "ShopEntity(ru.cynetro.igooods.data.local.database.entity.shop.ShopEntity).\n Expected:\n" + _infoShopEntity + "\n Found:\n" + _existingShopEntity);
            }
            // TimeSlotEntity requires date and asap, while endDate and status may be null.
            HashMap<String, TableInfo.Column> _columnsTimeSlotEntity = new HashMap<>(5);
            _columnsTimeSlotEntity.put("indexId", new TableInfo.Column("indexId", "INTEGER", true, 1, null, 1));
            _columnsTimeSlotEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
            _columnsTimeSlotEntity.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
            _columnsTimeSlotEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
            _columnsTimeSlotEntity.put("asap", new TableInfo.Column("asap", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysTimeSlotEntity = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesTimeSlotEntity = new HashSet<>(1);
            _indicesTimeSlotEntity.add(new TableInfo.Index("index_TimeSlotEntity_indexId", false, Arrays.asList("indexId")));
            TableInfo _infoTimeSlotEntity = new TableInfo("TimeSlotEntity", _columnsTimeSlotEntity, _foreignKeysTimeSlotEntity, _indicesTimeSlotEntity);
            TableInfo _existingTimeSlotEntity = TableInfo.read(_db, "TimeSlotEntity");
            if (!_infoTimeSlotEntity.equals(_existingTimeSlotEntity)) {
                return new RoomOpenHelper.ValidationResult(false, "TimeSlotEntity(ru.cynetro.igooods.data.local.database.entity.timeslot.TimeSlotEntity).\n Expected:\n" + _infoTimeSlotEntity + "\n Found:\n" + _existingTimeSlotEntity);
            }
            // CheckoutTempDataEntity requires only the key and its two INTEGER flags,
            // isEarlyDelivery and isAgreeServiceAgreement; the order and payment card fields may
            // all be null.
            HashMap<String, TableInfo.Column> _columnsCheckoutTempDataEntity = new HashMap<>(10);
            _columnsCheckoutTempDataEntity.put("indexId", new TableInfo.Column("indexId", "INTEGER", true, 1, null, 1));
            _columnsCheckoutTempDataEntity.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, 1));
            _columnsCheckoutTempDataEntity.put("orderComment", new TableInfo.Column("orderComment", "TEXT", false, 0, null, 1));
            _columnsCheckoutTempDataEntity.put("isEarlyDelivery", new TableInfo.Column("isEarlyDelivery", "INTEGER", true, 0, null, 1));
            _columnsCheckoutTempDataEntity.put("isAgreeServiceAgreement", new TableInfo.Column("isAgreeServiceAgreement", "INTEGER", true, 0, null, 1));
            _columnsCheckoutTempDataEntity.put("shortChange", new TableInfo.Column("shortChange", "TEXT", false, 0, null, 1));
            _columnsCheckoutTempDataEntity.put("phoneDestination", new TableInfo.Column("phoneDestination", "TEXT", false, 0, null, 1));
            _columnsCheckoutTempDataEntity.put("onlinePaymentCardId", new TableInfo.Column("onlinePaymentCardId", "INTEGER", false, 0, null, 1));
            _columnsCheckoutTempDataEntity.put("onlinePaymentCardBrand", new TableInfo.Column("onlinePaymentCardBrand", "TEXT", false, 0, null, 1));
            _columnsCheckoutTempDataEntity.put("onlinePaymentCardPan", new TableInfo.Column("onlinePaymentCardPan", "TEXT", false, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysCheckoutTempDataEntity = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesCheckoutTempDataEntity = new HashSet<>(1);
            _indicesCheckoutTempDataEntity.add(new TableInfo.Index("index_CheckoutTempDataEntity_indexId", false, Arrays.asList("indexId")));
            TableInfo _infoCheckoutTempDataEntity = new TableInfo("CheckoutTempDataEntity", _columnsCheckoutTempDataEntity, _foreignKeysCheckoutTempDataEntity, _indicesCheckoutTempDataEntity);
            TableInfo _existingCheckoutTempDataEntity = TableInfo.read(_db, "CheckoutTempDataEntity");
            if (!_infoCheckoutTempDataEntity.equals(_existingCheckoutTempDataEntity)) {
                return new RoomOpenHelper.ValidationResult(false, "CheckoutTempDataEntity(ru.cynetro.igooods.data.local.database.entity.checkout.CheckoutTempDataEntity).\n Expected:\n" + _infoCheckoutTempDataEntity + "\n Found:\n" + _existingCheckoutTempDataEntity);
            }
            // Reached only when all six tables matched; Room then accepts the file and proceeds to
            // onOpen.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }, "42787254c0e21f4baf50965c70a07961", "05e3b22a9aab588ec50450cbc5ddf601");
        // The SQLite configuration carries the application context, the file name from the Room
        // configuration (a null name is the usual way to request an in-memory database) and the
        // callback that drives the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory comes from the Room configuration, so a custom factory set on the builder
        // replaces the default SQLite helper without changes here.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * The tracker watches the six listed tables. Both maps are empty because the schema has no FTS
     * shadow tables and no views that would need mapping onto base tables. Observers must refer to
     * these table names; a table added to the schema must be appended here too, or writes to it
     * will not notify anyone.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CityEntity", "AddressEntity", "MiddleOrderEntity", "ShopEntity", "TimeSlotEntity", "CheckoutTempDataEntity");
    }

    /**
     * Deletes every row but keeps the tables. This must not run on the main thread:
     * assertNotMainThread throws unless main-thread queries were allowed on the builder.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so a failure part way leaves every table
            // unchanged rather than half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CityEntity`");
            _db.execSQL("DELETE FROM `AddressEntity`");
            _db.execSQL("DELETE FROM `MiddleOrderEntity`");
            _db.execSQL("DELETE FROM `ShopEntity`");
            _db.execSQL("DELETE FROM `TimeSlotEntity`");
            _db.execSQL("DELETE FROM `CheckoutTempDataEntity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached and otherwise
            // rolls back, so it sits in finally to release the transaction on any exception.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When clearAllTables is called inside an
            // outer transaction, endTransaction leaves that transaction open, so the compaction is
            // skipped and only the deletes take effect once the outer transaction commits.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // ru.cynetro.igooods.data.local.database.Database
    public CityDao cityDao() {
        // Fast path: once set, the cached DAO is returned without taking the lock.
        if (this._cityDAO != null) {
            return this._cityDAO;
        }
        // Locking on this database serializes first-time creation across all six accessors, and
        // the second null check stops a thread that waited for the lock from building a second
        // instance.
        synchronized (this) {
            if (this._cityDAO == null) {
                // The DAO receives this database, so its queries use the connection, transactions
                // and invalidation tracker set up above.
                this._cityDAO = new CityDaoImpl(this);
            }
            return this._cityDAO;
        }
    }

    @Override // ru.cynetro.igooods.data.local.database.Database
    public AddressDao addressDao() {
        // Same double-checked pattern: at most one AddressDaoImpl exists per database instance.
        if (this._addressDAO != null) {
            return this._addressDAO;
        }
        synchronized (this) {
            if (this._addressDAO == null) {
                this._addressDAO = new AddressDaoImpl(this);
            }
            return this._addressDAO;
        }
    }

    @Override // ru.cynetro.igooods.data.local.database.Database
    public MiddleOrderDao orderDao() {
        // The accessor is named orderDao but caches and returns the MiddleOrderDao implementation.
        if (this._orderDAO != null) {
            return this._orderDAO;
        }
        synchronized (this) {
            if (this._orderDAO == null) {
                this._orderDAO = new MiddleOrderDaoImpl(this);
            }
            return this._orderDAO;
        }
    }

    @Override // ru.cynetro.igooods.data.local.database.Database
    public ShopDao shopDao() {
        // A ShopDaoImpl is created at most once per database and then reused by every caller.
        if (this._shopDAO != null) {
            return this._shopDAO;
        }
        synchronized (this) {
            if (this._shopDAO == null) {
                this._shopDAO = new ShopDaoImpl(this);
            }
            return this._shopDAO;
        }
    }

    @Override // ru.cynetro.igooods.data.local.database.Database
    public TimeSlotDao timeSlotDao() {
        // The TimeSlotDao is cached in the same way, so callers may call this accessor repeatedly
        // without cost.
        if (this._timeSlotDAO != null) {
            return this._timeSlotDAO;
        }
        synchronized (this) {
            if (this._timeSlotDAO == null) {
                this._timeSlotDAO = new TimeSlotDaoImpl(this);
            }
            return this._timeSlotDAO;
        }
    }

    @Override // ru.cynetro.igooods.data.local.database.Database
    public CheckoutTempDataDao checkoutTempDataDao() {
        // Last of the six accessors; like the others, its field never returns to null once set.
        if (this._checkoutTempDataDAO != null) {
            return this._checkoutTempDataDAO;
        }
        synchronized (this) {
            if (this._checkoutTempDataDAO == null) {
                this._checkoutTempDataDAO = new CheckoutTempDataDaoImpl(this);
            }
            return this._checkoutTempDataDAO;
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation declares through
     * getRequiredConverters. RoomDatabase reads this map during initialization to match those DAOs
     * with type converter instances supplied on the builder.
     */
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A DAO added to the database needs its own entry here, or any converters it declares are
        // not checked or supplied.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(CityDao.class, CityDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AddressDao.class, AddressDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MiddleOrderDao.class, MiddleOrderDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ShopDao.class, ShopDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TimeSlotDao.class, TimeSlotDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CheckoutTempDataDao.class, CheckoutTempDataDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
