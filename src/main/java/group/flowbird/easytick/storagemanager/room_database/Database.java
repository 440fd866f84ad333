/*
 * Declares the Room database of block rows and cached answers at schema version 3. Its migrations
 * create or rebuild the cache table by hand, and a converter stores Date values as epoch
 * milliseconds.
 */
package group.flowbird.easytick.storagemanager.room_database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import group.flowbird.easytick.storagemanager.StoredObject;

import java.util.Date;

@androidx.room.Database(entities = {StoredObject.class, CachedData.class}, version = 3, exportSchema = false)
@TypeConverters(Database.DateConverter.class)
public abstract class Database extends RoomDatabase {

    // The columns must match the CachedData entity exactly, since Room validates the migrated
    // table against it and fails on a mismatch.
    private static final String CREATE_CACHED_DATA = "CREATE TABLE IF NOT EXISTS `CachedData` (`url` TEXT NOT NULL, "
            + "`data` TEXT, `storedAt` INTEGER NOT NULL, `dataTTLInSeconds` INTEGER NOT NULL, "
            + "`errorTTLInSeconds` INTEGER NOT NULL, PRIMARY KEY(`url`))";

    /** Version 2 added the answer cache. */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL(CREATE_CACHED_DATA);
        }
    };

    /** Version 3 changed the cache's columns; cached answers need not survive, so the table is rebuilt. */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Dropping first discards rows with the old layout; because the create uses IF NOT
            // EXISTS, it would otherwise keep the old columns.
            database.execSQL("DROP TABLE IF EXISTS `CachedData`");
            database.execSQL(CREATE_CACHED_DATA);
        }
    };

    public abstract StorageDao storageDao();

    public static class DateConverter {
        /**
         * Null passes through in both directions, so a missing date stays null in the column.
         */
        @TypeConverter
        public static Date fromTimestamp(Long value) {
            return value == null ? null : new Date(value);
        }

        @TypeConverter
        public static Long toTimestamp(Date date) {
            return date == null ? null : date.getTime();
        }
    }
}
