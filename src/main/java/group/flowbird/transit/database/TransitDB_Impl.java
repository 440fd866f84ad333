/*
 * Implements the Room database TransitDB over a single table, basket_model, whose rows are reached
 * through one lazily created BasketDAO_Impl. Room calls createOpenHelper() to wrap the
 * configuration's SQLite helper factory with a RoomOpenHelper, and createInvalidationTracker() to
 * watch basket_model for changes. clearAllTables() empties the table inside a transaction, then
 * checkpoints and compacts the file. Static helpers read the protected callback list and assign
 * the protected database handle of a given instance.
 */
package group.flowbird.transit.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import delegates.AdditionalInfoObserver;

import group.flowbird.transit.database.dao.BasketDAO;
import group.flowbird.transit.database.dao.BasketDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransitDB_Impl extends TransitDB {
  /**
   * Null until the first basketDao() call. It is volatile so that the unlocked first check in
   * basketDao() sees a fully built DAO that another thread published.
   */
  public volatile BasketDAO_Impl basketDaoImpl;

  // Static access to the protected RoomDatabase state
  public static List getCallbacks(TransitDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackList(TransitDB_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Assigns the protected mDatabase field of the given instance directly, with no check on the
   * handle passed in.
   */
  public static void setDatabase(TransitDB_Impl impl, SupportSQLiteDatabase mDatabase) {
    impl.mDatabase = mDatabase;
  }

  public static List getDatabaseCallbacks(TransitDB_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The observer receives this database. The two strings are passed as RoomOpenHelper's identity
    // hashes for its schema check when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new AdditionalInfoObserver(this), "46094a95c052d41c0a29a46f23d9ac00", "115f3707cbbafbec2fa22812e6dd8377");
    // config.name is passed through unchanged; Room uses a null name for an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so basket_model is the
    // only table the tracker reports on.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "basket_model");
  }

  @Override
  public void clearAllTables() {
    // The delete, checkpoint and VACUUM all block on disk I/O, so calling this on the main thread
    // is rejected up front.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `basket_model`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it runs even when the delete throws. A FULL checkpoint copies the
      // write-ahead log back into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had one open,
      // endTransaction() only closes the inner level, inTransaction() stays true, and VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // BasketDAO_Impl reports an empty list, so the DAO is registered with no required type
    // converters.
    _typeConvertersMap.put(BasketDAO.class, BasketDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so Room is given an empty set.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so the list stays empty whatever specs are passed in.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BasketDAO basketDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second null
    // check inside the lock makes sure that two threads racing here create only one
    // BasketDAO_Impl.
    if (basketDaoImpl != null) {
      return basketDaoImpl;
    } else {
      synchronized(this) {
        if(basketDaoImpl == null) {
          basketDaoImpl = new BasketDAO_Impl(this);
        }
        return basketDaoImpl;
      }
    }
  }
}
