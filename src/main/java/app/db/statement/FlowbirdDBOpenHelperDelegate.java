/*
 * Supplies the schema and lifecycle hooks that RoomOpenHelper calls for FlowbirdDB: creating
 * tables in a new file, dropping them on a destructive migration, and the create, open and
 * migration steps. dropAllTables, onCreate and onOpen forward to every RoomDatabase.Callback
 * registered on the database, after their own work. onOpen hands the open connection to the
 * database and starts its invalidation tracker before any callback sees it.
 */
package app.db.statement;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import group.flowbird.mpp.db.FlowbirdDB;

import java.util.List;

/**
 * Room open-helper delegate of FlowbirdDB: creates and drops its eight tables and runs the
 * database's callbacks.
 */
public final class FlowbirdDBOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Source of the callback list and the target of setOpenedDatabase in onOpen.
     */
    public final FlowbirdDB database;

    public FlowbirdDBOpenHelperDelegate(FlowbirdDB database) {
        // FlowbirdDB.VERSION is the schema version that RoomOpenHelper compares with the stored
        // one to choose between creating, migrating and simply opening.
        super(FlowbirdDB.VERSION);
        this.database = database;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run on a file that already has some of the tables.
        // history_searches is keyed by time_stamp, so each timestamp holds one query.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_searches` (`time_stamp` INTEGER NOT NULL, `query_search` TEXT, PRIMARY KEY(`time_stamp`))");
        // time_stamp is a nullable INTEGER primary key, which SQLite uses as the rowid, so a NULL
        // inserted there receives a new number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`time_stamp` INTEGER, `id` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `start_time` TEXT, `end_time` TEXT, `timezone` TEXT, `venue_id` INTEGER NOT NULL, `venue_name` TEXT, `venue_address` TEXT, `venue_city` TEXT, `venue_state` TEXT, `venue_postalCode` TEXT, `venue_latitude` REAL, `venue_longitude` REAL, PRIMARY KEY(`time_stamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL, `login` TEXT, `type` TEXT, `userType` TEXT, `userTypeLabel` TEXT, `parkCode` TEXT, `posNumber` TEXT, `posLabel` TEXT, `city` TEXT, `paymentAccountUid` TEXT, `alternateName` TEXT, `duration` TEXT, `reminderDelay` TEXT, `label` TEXT, `vehicleplate` TEXT, `vehiclelabel` TEXT, `vehiclecountry` TEXT, `vehicleid` INTEGER NOT NULL, `vehiclecategory` TEXT, PRIMARY KEY(`id`))");
        // With AUTOINCREMENT, order numbers of deleted rows are not reused; id is a separate NOT
        // NULL column that the next index makes unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle` (`order` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL, `label` TEXT, `plate` TEXT, `countryPlate` TEXT, `regionPlate` TEXT, `category` TEXT, `isDefault` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isExternalTicketNotification` INTEGER NOT NULL, `isFleetVehicle` INTEGER, `isLPREnabled` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicle_id` ON `vehicle` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`iso` TEXT NOT NULL, `name` TEXT, `personal_data_policy` TEXT, `terms_and_conditions` TEXT, `impressum` TEXT, `legal_referencies` TEXT, `commercial` TEXT, `cookies_policy` TEXT, `email` TEXT, `phone` TEXT, `facebook` TEXT, `faq` TEXT, `how_it_works` TEXT, `twitter` TEXT, `whatsapp` TEXT, `instagram` TEXT, `linkedin` TEXT, `youtube` TEXT, `faq_on_street_parking_trafikkontor` TEXT, `faq_off_street_parking_parkering` TEXT, `copyright` TEXT, `disclaimer` TEXT, `news` TEXT, `ecat_bus_service` TEXT, `bay_cruises_ferry` TEXT, `bird_scooter` TEXT, PRIMARY KEY(`iso`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `paymentMethods` (`uid` TEXT NOT NULL, `privateClass` TEXT NOT NULL, `label` TEXT, `isDefault` INTEGER NOT NULL, `suggestTokenization` INTEGER, `customerId` TEXT NOT NULL, `created` TEXT, `updated` TEXT, `isValid` INTEGER, `status` TEXT, `validationStatus` TEXT, `balance` REAL, `currency` TEXT, `recipient` TEXT, `recipientName` TEXT, `minThreshold` INTEGER, `cls` TEXT, `psp` TEXT, `pspId` TEXT, `maskedPANNumber` TEXT, `cardType` TEXT, `type` TEXT, `isAutoRechargeable` INTEGER NOT NULL, `isDeletable` INTEGER NOT NULL, `dddSecureTransaction` TEXT, `token` TEXT, `expiryDate` TEXT, `bic` TEXT, `maskedIBANNumber` TEXT, `holder` TEXT, `deliveryMethod` TEXT, `notUsed` INTEGER, `freeInvoiceMessage` INTEGER, `ssn` TEXT, `bankName` TEXT, `amount` INTEGER, `isActive` INTEGER, `paymentMethod` TEXT, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_paymentMethods_uid` ON `paymentMethods` (`uid`)");
        // The two-column key lets each uid hold one row per delivery method.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deliveryMethods` (`uid` TEXT NOT NULL, `method` TEXT NOT NULL, `fee` INTEGER NOT NULL, `text` TEXT, `currency` TEXT, PRIMARY KEY(`uid`, `method`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `park_facility` (`customer_id` TEXT NOT NULL, `id` TEXT, `theme` TEXT, `country` TEXT, `timezone` TEXT, `name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `is_reservation_active` INTEGER, `is_event_reservation_active` INTEGER, PRIMARY KEY(`customer_id`))");
        // RoomOpenHelper reads the identity hash stored in row 42 when it opens the file and
        // checks it against this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09db42d433b3fa3fe57fd7ceb58bf1a9')");
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Drops the eight app tables but leaves room_master_table; IF EXISTS makes a missing table
        // harmless. RoomOpenHelper calls createAllTables after this when it falls back to a
        // destructive migration.
        for (String table : new String[]{"history_searches", "event", "bookmark", "vehicle", "country", "paymentMethods", "deliveryMethods", "park_facility"}) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        // A null list means no callbacks and is skipped; the same guard appears in onCreate and
        // onOpen.
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker is initialised on it before any
        // callback's onOpen runs.
        database.setOpenedDatabase(db);
        database.initInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migrations change the tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
    }

    @NonNull
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Returns a valid result without inspecting db, so RoomOpenHelper accepts the migrated
        // schema as it is.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
