/*
 * Holds the schema upgrade steps for the local database. Version 1 to 2 adds four payment-related
 * integer columns to ShopEntity, and version 2 to 3 drops two filter tables. A caller reaches both
 * Migration objects through the INSTANCE singleton's getters and registers them with Room. Room
 * then chains them, so a version-1 database runs 1→2 and then 2→3.
 */
package ru.cynetro.igooods.data.local.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migrations {

    /**
     * Single shared instance; the private constructor prevents others, so getters are called as
     * INSTANCE.getMIGRATION_1_2().
     */
    public static final Migrations INSTANCE = new Migrations();

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            // Kotlin runtime check that throws at once if Room passed a null database, instead of
            // failing inside execSQL.
            Intrinsics.checkNotNullParameter(database, "database");
            // Each column is NOT NULL with DEFAULT 0, so rows that already exist get 0 and the
            // upgrade does not reject them for missing values.
            database.execSQL("ALTER TABLE ShopEntity ADD COLUMN cash INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE ShopEntity ADD COLUMN online INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE ShopEntity ADD COLUMN card INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE ShopEntity ADD COLUMN googlePay INTEGER DEFAULT 0 NOT NULL");
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");

            // Both tables and their rows are discarded, not copied elsewhere.
            database.execSQL("DROP TABLE FilterEntity");
            database.execSQL("DROP TABLE AppliedFilterEntity");
        }
    };

    private Migrations() {
    }

    public final Migration getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }

    public final Migration getMIGRATION_2_3() {
        return MIGRATION_2_3;
    }
}
