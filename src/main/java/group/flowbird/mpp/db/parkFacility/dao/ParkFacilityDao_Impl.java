/*
 * Room-backed data access for the park_facility table, implementing the DAO interface directly.
 * Every write (insert, insertAll, delete, update, deleteByCustomerId) hands a callable to
 * CoroutinesRoom.execute with the transaction flag set. The single read, getParkFacility, binds
 * the customer id into a pooled query and runs it outside a transaction with a CancellationSignal.
 * The adapters made in the constructor are public, so any holder of this DAO can reach them.
 */
package group.flowbird.mpp.db.parkFacility.dao;

import adapters.InsertionAdapter;
import adapters.ReservationStatementAdapter;

import app.db.statement.MultiEntityDeleteOrUpdateAdapter;

import facilitytasks.ParkFacilityWriteCallable;

import database.callables.DaoCallable;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ParkFacilityDao_Impl implements ParkFacilityDao {
  public final RoomDatabase __db;

  public final InsertionAdapter __insertionAdapterOfParkFacilityLocal;

  public final MultiEntityDeleteOrUpdateAdapter __deleteAdapterOfParkFacilityLocal;

  public final MultiEntityDeleteOrUpdateAdapter __updateAdapterOfParkFacilityLocal;

  public final ReservationStatementAdapter __preparedStmtOfDeleteByCustomerId;

  /**
   * The two MultiEntityDeleteOrUpdateAdapter fields share one class and differ only in their
   * integer argument: 7 for the delete field, 8 for the update field.
   */
  public ParkFacilityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParkFacilityLocal = new InsertionAdapter(__db, 17);
    this.__deleteAdapterOfParkFacilityLocal = new MultiEntityDeleteOrUpdateAdapter(__db, 7);
    this.__updateAdapterOfParkFacilityLocal = new MultiEntityDeleteOrUpdateAdapter(__db, 8);
    this.__preparedStmtOfDeleteByCustomerId = new ReservationStatementAdapter(__db, 28);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * insert, delete and update all build ParkFacilityWriteCallable and differ only in the integer
   * argument: 0, 1 and 2 in that order.
   */
  @Override
  public Object insert(final ParkFacilityLocal parkFacility,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new ParkFacilityWriteCallable(this, parkFacility, 0), $completion);
  }

  /**
   * The array goes to DaoCallable as it is, with no null or length check here.
   */
  @Override
  public Object insertAll(final ParkFacilityLocal[] parkFacility,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DaoCallable(16, this, parkFacility), $completion);
  }

  @Override
  public Object delete(final ParkFacilityLocal parkFacility,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new ParkFacilityWriteCallable(this, parkFacility, 1), $completion);
  }

  @Override
  public Object update(final ParkFacilityLocal parkFacility,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new ParkFacilityWriteCallable(this, parkFacility, 2), $completion);
  }

  /**
   * The id goes to DaoCallable unchecked. getParkFacility, by contrast, handles a null id
   * explicitly.
   */
  @Override
  public Object deleteByCustomerId(final String id,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DaoCallable(17, this, id), $completion);
  }

  @Override
  public Object getParkFacility(final String customerId,
      @NonNull final Continuation<? super ParkFacilityLocal> $completion) {
    // SQLite's LIKE matches ASCII letters without regard to case, and any % or _ inside the
    // customer id acts as a wildcard.
    final String _sql = "SELECT * FROM park_facility WHERE customer_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. LIKE NULL is never true, so no row matches.
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DaoCallable(15, this, _statement),
        $completion);
  }
}
