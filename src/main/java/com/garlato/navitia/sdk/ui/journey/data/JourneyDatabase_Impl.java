/*
 * Room database over four history tables: it creates the open helper, the invalidation tracker and
 * the type converter map, wipes all tables on request, and hands out one lazily created
 * HistoryDao_Impl. The static accessors expose the protected callback list and database field of
 * RoomDatabase to code outside the class.
 */
package com.garlato.navitia.sdk.ui.journey.data;

import app.journey.db.JourneyDatabaseOpenHelper;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JourneyDatabase_Impl extends JourneyDatabase {
  /**
   * volatile, so a DAO published by one thread is seen fully built by the unlocked check in
   * historyDao.
   */
  public volatile HistoryDao_Impl _historyDao;

  // Static accessors for the protected RoomDatabase state
  public static List getCallbacks(JourneyDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackList(JourneyDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(JourneyDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
    impl.mDatabase = mDatabase;
  }

  public static List getRegisteredCallbacks(JourneyDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `auto_completion_history`");
      _db.execSQL("DELETE FROM `auto_completion_line_history`");
      _db.execSQL("DELETE FROM `journey_history`");
      _db.execSQL("DELETE FROM `line_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction because SQLite refuses VACUUM inside a
      // transaction, and the inTransaction check skips it while an outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap(0);
    HashMap<String, Set<String>> _viewTables = new HashMap(0);
    // Lists the four tables so that observers of any of them are notified when it changes; no
    // shadow tables or views are mapped.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "auto_completion_history", "auto_completion_line_history", "journey_history", "line_history");
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(
      @NonNull DatabaseConfiguration configuration) {
    // RoomOpenHelper checks the two hash strings against the schema identity stored in the
    // database when it opens it.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new JourneyDatabaseOpenHelper(this), "a049769b6e6128281ddf76e8588ffef6", "2ef04b18addc4bcef0757c4b0429f8b3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
          @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from building separate instances.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
