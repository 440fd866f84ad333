/*
 * Room database implementation. It builds the SQLite open helper from the configuration it is
 * given and watches eight tables for change notifications. clearAllTables deletes every row from
 * the same eight tables. Seven DAO accessors each create their DAO lazily on first use and return
 * that same instance afterwards. Every DAO receives this database in its constructor, so all of
 * them share one connection and one transaction state.
 */
package group.flowbird.mpp.db;

import app.db.statement.FlowbirdDBOpenHelperDelegate;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import group.flowbird.mpp.db.country.dao.CountryDao;
import group.flowbird.mpp.db.country.dao.CountryDao_Impl;
import group.flowbird.mpp.db.dao.BookmarkDao;
import group.flowbird.mpp.db.dao.BookmarkDao_Impl;
import group.flowbird.mpp.db.dao.EventDao;
import group.flowbird.mpp.db.dao.EventDao_Impl;
import group.flowbird.mpp.db.dao.PaymentMethodsDao;
import group.flowbird.mpp.db.dao.PaymentMethodsDao_Impl;
import group.flowbird.mpp.db.dao.VehicleDao;
import group.flowbird.mpp.db.dao.VehicleDao_Impl;
import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao;
import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FlowbirdDB_Impl extends FlowbirdDB {
  // This is volatile so that a DAO published inside the synchronized block of its accessor is seen
  // fully built by threads that read the field without the lock. It stays null until first
  // requested, and the same holds for the other DAO fields.
  public volatile ReservationDao_Impl reservationDao_Impl;

  public volatile EventDao_Impl eventDao_Impl;

  public volatile BookmarkDao_Impl bookmarkDao_Impl;

  public volatile VehicleDao_Impl vehicleDao_Impl;

  public volatile CountryDao_Impl countryDao_Impl;

  public volatile PaymentMethodsDao_Impl paymentMethodsDao_Impl;

  public volatile ParkFacilityDao_Impl parkFacilityDao_Impl;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper wraps FlowbirdDBOpenHelperDelegate as the create, open and migration
    // callback. The two strings are passed to it unchanged as its identity and legacy schema
    // hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new FlowbirdDBOpenHelperDelegate(this),
        "09db42d433b3fa3fe57fd7ceb58bf1a9", "ea9b15438c2ea04e1115ce2d74ad18ab");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory carried in the DatabaseConfiguration chooses the helper implementation. The
    // database name and callback come from _sqliteConfig.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables or views are mapped and each listed table is
    // tracked only under its own name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A change to a table left out of this list would not notify observers of queries on that
    // table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_searches","event","bookmark","vehicle","country","paymentMethods","deliveryMethods","park_facility");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the database allows main-thread queries, because the
    // deletes and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction, so a failure partway leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history_searches`");
      _db.execSQL("DELETE FROM `event`");
      _db.execSQL("DELETE FROM `bookmark`");
      _db.execSQL("DELETE FROM `vehicle`");
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `paymentMethods`");
      _db.execSQL("DELETE FROM `deliveryMethods`");
      _db.execSQL("DELETE FROM `park_facility`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE throws, and it rolls back if
      // setTransactionSuccessful was never reached.
      super.endTransaction();
      // A full WAL checkpoint moves committed pages into the main file before VACUUM. The cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes it needs. ReservationDao_Impl, for example,
    // reports an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReservationDao.class, ReservationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentMethodsDao.class, PaymentMethodsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParkFacilityDao.class, ParkFacilityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both methods return new, empty
    // collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ReservationDao reservationDao() {
    // This is the fast path once the DAO exists, and it needs no lock. The second null check
    // inside the lock stops two threads that both saw null from building two instances.
    if (reservationDao_Impl != null) {
      return reservationDao_Impl;
    } else {
      synchronized(this) {
        if(reservationDao_Impl == null) {
          reservationDao_Impl = new ReservationDao_Impl(this);
        }
        return reservationDao_Impl;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    if (eventDao_Impl != null) {
      return eventDao_Impl;
    } else {
      synchronized(this) {
        if(eventDao_Impl == null) {
          eventDao_Impl = new EventDao_Impl(this);
        }
        return eventDao_Impl;
      }
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (bookmarkDao_Impl != null) {
      return bookmarkDao_Impl;
    } else {
      synchronized(this) {
        if(bookmarkDao_Impl == null) {
          bookmarkDao_Impl = new BookmarkDao_Impl(this);
        }
        return bookmarkDao_Impl;
      }
    }
  }

  @Override
  public VehicleDao vehicleDao() {
    if (vehicleDao_Impl != null) {
      return vehicleDao_Impl;
    } else {
      synchronized(this) {
        if(vehicleDao_Impl == null) {
          vehicleDao_Impl = new VehicleDao_Impl(this);
        }
        return vehicleDao_Impl;
      }
    }
  }

  @Override
  public CountryDao countryDao() {
    if (countryDao_Impl != null) {
      return countryDao_Impl;
    } else {
      synchronized(this) {
        if(countryDao_Impl == null) {
          countryDao_Impl = new CountryDao_Impl(this);
        }
        return countryDao_Impl;
      }
    }
  }

  @Override
  public PaymentMethodsDao paymentMethodsDao() {
    if (paymentMethodsDao_Impl != null) {
      return paymentMethodsDao_Impl;
    } else {
      synchronized(this) {
        if(paymentMethodsDao_Impl == null) {
          paymentMethodsDao_Impl = new PaymentMethodsDao_Impl(this);
        }
        return paymentMethodsDao_Impl;
      }
    }
  }

  @Override
  public ParkFacilityDao parkFacilityDao() {
    if (parkFacilityDao_Impl != null) {
      return parkFacilityDao_Impl;
    } else {
      synchronized(this) {
        if(parkFacilityDao_Impl == null) {
          parkFacilityDao_Impl = new ParkFacilityDao_Impl(this);
        }
        return parkFacilityDao_Impl;
      }
    }
  }
}
