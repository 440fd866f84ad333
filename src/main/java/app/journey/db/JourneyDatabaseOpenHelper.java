/*
 * Creates, drops, opens and checks the SQLite schema of a Room journey database at schema version
 * 9. The schema holds four history tables: place auto-completions, a pairing of completions with
 * lines, journeys, and lines. Room's open helper calls createAllTables on a fresh file and
 * dropAllTables on a destructive migration. It calls onPreMigrate and onPostMigrate around
 * migrations, onValidateSchema to compare each stored table with the expected layout, and onOpen
 * once the database is usable. The JourneyDatabase_Impl given to the constructor is shared by
 * every callback: it supplies the listener lists that get notified, and it receives the opened
 * database.
 */
package app.journey.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garlato.navitia.sdk.ui.journey.data.JourneyDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import formatting.StringFormatter2;

public final class JourneyDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    /**
     * Database object whose callback lists are notified from the drop, create and open steps, and
     * which is handed the opened SupportSQLiteDatabase in onOpen.
     */
    public final JourneyDatabase_Impl journeyDatabase;

    public JourneyDatabaseOpenHelper(JourneyDatabase_Impl journeyDatabase_Impl) {
        // Room compares this schema version, 9, with the version stored in the file to decide
        // whether migrations or a destructive rebuild must run.
        super(9);
        this.journeyDatabase = journeyDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // IF NOT EXISTS makes each statement harmless when the table already exists. uid is an
        // AUTOINCREMENT key without NOT NULL, so validation declares it nullable with primary-key
        // position 1. lat and lon are the only nullable data columns here.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `auto_completion_history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `navitia_auto_completion_id` TEXT NOT NULL, `address` TEXT NOT NULL, `coverage` TEXT NOT NULL, `lat` REAL, `lon` REAL, `osmRegionId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL)");
        // A second row with the same navitia_auto_completion_id violates this unique index, so
        // each completion id is stored at most once.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_auto_completion_history_navitia_auto_completion_id` ON `auto_completion_history` (`navitia_auto_completion_id`)");
        // The composite primary key allows exactly one row per (completion id, line id) pair;
        // validation mirrors it with key positions 1 and 2.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `auto_completion_line_history` (`navitia_auto_completion_id` TEXT NOT NULL, `navitia_line_id` TEXT NOT NULL, `coverage` TEXT NOT NULL, PRIMARY KEY(`navitia_auto_completion_id`, `navitia_line_id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `journey_history` (`journey_uid` INTEGER PRIMARY KEY AUTOINCREMENT, `history_id` TEXT NOT NULL, `from` TEXT NOT NULL, `from_id` TEXT NOT NULL, `to` TEXT NOT NULL, `to_id` TEXT NOT NULL, `coverage` TEXT NOT NULL)");
        // journey_uid is already the primary key, yet this unique index is created as well.
        // onValidateSchema expects it, so a database built without it would fail validation.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_journey_history_journey_uid` ON `journey_history` (`journey_uid`)");
        // history_id must be unique across all stored journeys.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_journey_history_history_id` ON `journey_history` (`history_id`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `line_history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `navitia_line_id` TEXT NOT NULL, `code` TEXT NOT NULL, `color` TEXT NOT NULL, `coverage` TEXT NOT NULL, `commercial_mode` TEXT NOT NULL, `physical_mode` TEXT NOT NULL, `textColor` TEXT NOT NULL)");
        // line_history gets unique indexes on its line id and on uid, and both are listed again in
        // the validation below.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_line_history_navitia_line_id` ON `line_history` (`navitia_line_id`)");
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_line_history_uid` ON `line_history` (`uid`)");
        // This is Room's bookkeeping table; Room reads the identity hash written next on later
        // opens to detect a schema that no longer matches the entities.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, overwriting any earlier hash
        // instead of failing.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a049769b6e6128281ddf76e8588ffef6')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Only the four entity tables are dropped; room_master_table is left in place.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `auto_completion_history`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `auto_completion_line_history`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `journey_history`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `line_history`");
        // After the drop, each callback in the list gets onDestructiveMigration; a null list skips
        // notification entirely.
        List list = JourneyDatabase_Impl.getCallbacks(this.journeyDatabase);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Room runs this after createAllTables. Every callback in the database's list gets
        // onCreate, and a null list means none are called.
        List list = JourneyDatabase_Impl.getCallbackList(this.journeyDatabase);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The opened database is stored in journeyDatabase first and the invalidation tracker is
        // set up on it. Only then are open callbacks notified, so they run against a fully
        // initialised database object.
        JourneyDatabase_Impl.setDatabase(this.journeyDatabase, supportSQLiteDatabase);
        this.journeyDatabase.initInvalidationTracker(supportSQLiteDatabase);
        List list = JourneyDatabase_Impl.getRegisteredCallbacks(this.journeyDatabase);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes Room's FTS sync triggers before migrations run. No table created here is FTS,
        // and onPostMigrate does nothing afterwards.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Expected layout of auto_completion_history. Each Column gives name, SQL type, not-null
        // flag, primary-key position (0 when outside the key), default value (none) and creation
        // source. Capacity 9 matches the nine columns: eight are put directly, and the ninth,
        // type, is passed to StringFormatter2.putColumnAndEmptySet, whose returned set is used as
        // the table's foreign-key set.
        HashMap hashMap = new HashMap(9);
        hashMap.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, 1));
        hashMap.put("navitia_auto_completion_id", new TableInfo.Column("navitia_auto_completion_id", "TEXT", true, 0, null, 1));
        hashMap.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        hashMap.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, 1));
        hashMap.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, 1));
        hashMap.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, 1));
        hashMap.put("osmRegionId", new TableInfo.Column("osmRegionId", "TEXT", true, 0, null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        HashSet foreignKeys = StringFormatter2.putColumnAndEmptySet(hashMap, "type", new TableInfo.Column("type", "TEXT", true, 0, null, 1), 0);
        HashSet hashSet = new HashSet(1);
        // Only the unique ascending index on navitia_auto_completion_id is expected; an extra or
        // missing index in the file makes the descriptions unequal.
        hashSet.add(new TableInfo.Index("index_auto_completion_history_navitia_auto_completion_id", true, Arrays.asList("navitia_auto_completion_id"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("auto_completion_history", hashMap, foreignKeys, hashSet);
        // TableInfo.read builds the same kind of description from the database file itself. equals
        // then compares name, columns, foreign keys and indexes.
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "auto_completion_history");
        // Checking stops at the first table that differs, so the failure message describes only
        // that table, built from its expected and found layouts.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, StringFormatter2.buildMismatchMessage("auto_completion_history(com.garlato.navitia.sdk.ui.journey.data.AutoCompletionEntity).\n Expected:\n", tableInfo, "\n Found:\n", read));
        }
        HashMap hashMap2 = new HashMap(3);
        // Key positions 1 and 2 reproduce the composite primary key in the order declared in
        // createAllTables; swapping them would fail validation.
        hashMap2.put("navitia_auto_completion_id", new TableInfo.Column("navitia_auto_completion_id", "TEXT", true, 1, null, 1));
        hashMap2.put("navitia_line_id", new TableInfo.Column("navitia_line_id", "TEXT", true, 2, null, 1));
        HashSet foreignKeys2 = StringFormatter2.putColumnAndEmptySet(hashMap2, "coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, 1), 0);
        // No indexes are expected for this table, so an empty index set is given.
        TableInfo tableInfo2 = new TableInfo("auto_completion_line_history", hashMap2, foreignKeys2, new HashSet(0));
        TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "auto_completion_line_history");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, StringFormatter2.buildMismatchMessage("auto_completion_line_history(com.garlato.navitia.sdk.ui.journey.data.AutoCompletionLinesCrossRefEntity).\n Expected:\n", tableInfo2, "\n Found:\n", read2));
        }
        HashMap hashMap3 = new HashMap(7);
        // journey_uid is nullable in this metadata for the same reason as uid above: INTEGER
        // PRIMARY KEY AUTOINCREMENT without NOT NULL.
        hashMap3.put("journey_uid", new TableInfo.Column("journey_uid", "INTEGER", false, 1, null, 1));
        hashMap3.put("history_id", new TableInfo.Column("history_id", "TEXT", true, 0, null, 1));
        hashMap3.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, 1));
        hashMap3.put("from_id", new TableInfo.Column("from_id", "TEXT", true, 0, null, 1));
        hashMap3.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, 1));
        hashMap3.put("to_id", new TableInfo.Column("to_id", "TEXT", true, 0, null, 1));
        HashSet foreignKeys3 = StringFormatter2.putColumnAndEmptySet(hashMap3, "coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, 1), 0);
        // Both unique indexes from createAllTables must be present, including the one on the
        // primary key journey_uid.
        HashSet hashSet2 = new HashSet(2);
        hashSet2.add(new TableInfo.Index("index_journey_history_journey_uid", true, Arrays.asList("journey_uid"), Arrays.asList("ASC")));
        hashSet2.add(new TableInfo.Index("index_journey_history_history_id", true, Arrays.asList("history_id"), Arrays.asList("ASC")));
        TableInfo tableInfo3 = new TableInfo("journey_history", hashMap3, foreignKeys3, hashSet2);
        TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "journey_history");
        if (!tableInfo3.equals(read3)) {
            return new RoomOpenHelper.ValidationResult(false, StringFormatter2.buildMismatchMessage("journey_history(com.garlato.navitia.sdk.ui.journey.data.JourneyEntity).\n Expected:\n", tableInfo3, "\n Found:\n", read3));
        }
        // This follows the same pattern as the first table: seven columns are put directly,
        // textColor goes through StringFormatter2, and two unique indexes are expected.
        HashMap hashMap4 = new HashMap(8);
        hashMap4.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, 1));
        hashMap4.put("navitia_line_id", new TableInfo.Column("navitia_line_id", "TEXT", true, 0, null, 1));
        hashMap4.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        hashMap4.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        hashMap4.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, 1));
        hashMap4.put("commercial_mode", new TableInfo.Column("commercial_mode", "TEXT", true, 0, null, 1));
        hashMap4.put("physical_mode", new TableInfo.Column("physical_mode", "TEXT", true, 0, null, 1));
        HashSet foreignKeys4 = StringFormatter2.putColumnAndEmptySet(hashMap4, "textColor", new TableInfo.Column("textColor", "TEXT", true, 0, null, 1), 0);
        HashSet hashSet3 = new HashSet(2);
        hashSet3.add(new TableInfo.Index("index_line_history_navitia_line_id", true, Arrays.asList("navitia_line_id"), Arrays.asList("ASC")));
        hashSet3.add(new TableInfo.Index("index_line_history_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        TableInfo tableInfo4 = new TableInfo("line_history", hashMap4, foreignKeys4, hashSet3);
        TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "line_history");
        // The last table is tested the other way round. Only when line_history also matches, after
        // the three earlier tables passed, does validation report success with no message.
        if (tableInfo4.equals(read4)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, StringFormatter2.buildMismatchMessage("line_history(com.garlato.navitia.sdk.ui.journey.data.LineEntity).\n Expected:\n", tableInfo4, "\n Found:\n", read4));
    }
}
