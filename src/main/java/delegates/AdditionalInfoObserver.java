/*
 * Gives Room's open helper the schema steps of TransitDB: it creates and drops the basket_model
 * table and passes create, open and destructive-migration events on to the callbacks registered on
 * the database. onOpen stores the opened connection on the TransitDB_Impl and starts its
 * invalidation tracker before any open callback runs. Schema validation accepts whatever it finds.
 */
package delegates;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import group.flowbird.transit.database.TransitDB;
import group.flowbird.transit.database.TransitDB_Impl;

import java.util.List;

/**
 * Room open-helper delegate of TransitDB (the basket_model table).
 */
public final class AdditionalInfoObserver extends RoomOpenHelper.Delegate {
    public final TransitDB_Impl database;

    public AdditionalInfoObserver(TransitDB_Impl database) {
        // The open helper compares this version with the one stored in the file to decide whether
        // to create, migrate or just open the database.
        super(TransitDB.VERSION);
        this.database = database;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `basket_model` (`id` INTEGER NOT NULL, `basket` TEXT, PRIMARY KEY(`id`))");
        // Room's master table holds the schema identity hash in row 42, which the open helper
        // reads on later opens to check the schema; INSERT OR REPLACE keeps it at a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46094a95c052d41c0a29a46f23d9ac00')");
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `basket_model`");
        // Callbacks hear of the destructive migration only after the table is gone; a null list
        // means none are registered.
        List<RoomDatabase.Callback> callbacks = TransitDB_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        List<RoomDatabase.Callback> callbacks = TransitDB_Impl.getCallbackList(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The connection has to be stored before the invalidation tracker is started and the open
        // callbacks run, because both work through the database.
        TransitDB_Impl.setDatabase(database, db);
        database.initInvalidationTracker(db);
        List<RoomDatabase.Callback> callbacks = TransitDB_Impl.getDatabaseCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // Clears the full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
    }

    @NonNull
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Reports the schema as valid without looking at the tables, so a mismatch on disk is not
        // caught here.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
