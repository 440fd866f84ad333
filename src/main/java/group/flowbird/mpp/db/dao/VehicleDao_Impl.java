/*
 * Room-backed data access for the vehicle table. Reads take a pooled RoomSQLiteQuery, bind any
 * parameters, attach a CancellationSignal and run a VehicleQueryCallable outside a transaction.
 * The public writes insert, update, setFavorite, deleteById and replace each run a function object
 * inside RoomDatabaseKt.withTransaction. insertInternal, updateInternal, deleteByIdInternal,
 * insertAllInternal and deleteAll instead run a callable through CoroutinesRoom.execute with the
 * transaction flag set. setFavoriteInternal is the one blocking write: it runs its prepared
 * statement on the calling thread in its own transaction. The static super* bridges and private
 * callSuper* methods let other classes that hold an instance call the superclass versions of the
 * overridden public writes.
 */
package group.flowbird.mpp.db.dao;

import adapters.InsertionAdapter;
import adapters.ReservationStatementAdapter;

import clearing.ClearAllCallable;

import app.coroutines.SwitchingFunction;

import app.db.statement.MultiEntityDeleteOrUpdateAdapter;

import app.db.tasks.DaoTask;
import app.db.tasks.VehicleDataSourceFactory;
import app.db.tasks.VehicleFunction;
import app.db.tasks.VehicleIdFunction;
import app.db.tasks.VehicleQueryCallable;
import app.db.tasks.VehicleWriteCallable;

import database.callables.DaoCallable;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VehicleDao_Impl extends VehicleDao {
  /**
   * Every statement and transaction in this DAO runs against this database, and each adapter below
   * is built on it too.
   */
  public final RoomDatabase __db;

  /**
   * The adapters are created once in the constructor and shared by every call on this instance.
   * They are public, so any object holding this DAO can reach them, including the callables built
   * with this.
   */
  public final InsertionAdapter __insertionAdapterOfLocalVehicle;

  public final MultiEntityDeleteOrUpdateAdapter __updateAdapterOfLocalVehicle;

  /**
   * These hold the fixed-SQL writes. setFavoriteInternal shows the contract: acquire() before
   * binding and release() in a finally block, so the statement can be used again.
   */
  public final ReservationStatementAdapter __preparedStmtOfDeleteAll;

  public final ReservationStatementAdapter __preparedStmtOfSetFavoriteInternal;

  public final ReservationStatementAdapter __preparedStmtOfDeleteById;

  /**
   * Must finish before any DAO method runs, since every method reads these final fields. Each
   * adapter gets the same __db and its own fixed integer.
   */
  public VehicleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalVehicle = new InsertionAdapter(__db, 16);
    this.__updateAdapterOfLocalVehicle = new MultiEntityDeleteOrUpdateAdapter(__db, 6);
    this.__preparedStmtOfDeleteAll = new ReservationStatementAdapter(__db, 25);
    this.__preparedStmtOfSetFavoriteInternal = new ReservationStatementAdapter(__db, 26);
    this.__preparedStmtOfDeleteById = new ReservationStatementAdapter(__db, 27);
  }

  /**
   * Returns an immutable empty list, meaning this DAO declares no required type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Static bridges to the superclass implementations.
  public static Object superSetFavorite(VehicleDao_Impl impl, int id, Continuation continuation) {
    // Goes through the private callSuperSetFavorite because super.setFavorite cannot be called
    // from a static method. The other bridges below follow the same pattern.
    return impl.callSuperSetFavorite(id, continuation);
  }

  public static Object superDeleteById(VehicleDao_Impl impl, int id, Continuation continuation) {
    return impl.callSuperDeleteById(id, continuation);
  }

  public static Object superInsert(VehicleDao_Impl impl, LocalVehicle vehicle, Continuation continuation) {
    return impl.callSuperInsert(vehicle, continuation);
  }

  public static Object superReplace(VehicleDao_Impl impl, List list, Continuation continuation) {
    return impl.callSuperReplace(list, continuation);
  }

  public static Object superUpdate(VehicleDao_Impl impl, LocalVehicle vehicle, Continuation continuation) {
    return impl.callSuperUpdate(vehicle, continuation);
  }

  /**
   * The second argument true runs the callable inside a transaction. The returned Object is either
   * the result or the coroutine-suspended marker, as with any Kotlin suspend function seen from
   * Java.
   */
  @Override
  public Object insertInternal(final LocalVehicle vehicle, @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new VehicleWriteCallable(this, vehicle, 0), $completion);
  }

  /**
   * Public API: safe insert wrapped in a transaction.
   */
  @Override
  public Object insert(final LocalVehicle vehicle, @NonNull final Continuation<? super Unit> $completion) {
    // Whatever the function object does commits or rolls back as one transaction. The same
    // VehicleFunction class is used by update, and only the integer argument differs: 1 here, 0
    // there.
    return RoomDatabaseKt.withTransaction(__db, new VehicleFunction(this, vehicle, 1),
        $completion);
  }

  /**
   * Same path as insertInternal. It builds the same VehicleWriteCallable class and differs only in
   * the integer argument, 1 instead of 0.
   */
  @Override
  public Object updateInternal(final LocalVehicle vehicle,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new VehicleWriteCallable(this, vehicle, 1), $completion);
  }

  /**
   * Public API: safe update wrapped in a transaction.
   */
  @Override
  public Object update(final LocalVehicle vehicle, @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new VehicleFunction(this, vehicle, 0),
        $completion);
  }

  /**
   * Runs ClearAllCallable through CoroutinesRoom.execute with the transaction flag set. Unlike
   * insert or deleteById, there is no withTransaction wrapper here.
   */
  @Override
  public Object deleteAll(@NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new ClearAllCallable(this, 3), $completion);
  }

  /**
   * Wraps the id-based function in a suspending transaction. deleteById uses the same
   * VehicleIdFunction class with 0 instead of 1.
   */
  @Override
  public Object setFavorite(final int id, @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new VehicleIdFunction(this, id, 1),
        $completion);
  }

  /**
   * Blocking write on the caller's thread: binds the id as the only parameter, runs the statement
   * in its own transaction, then hands the statement back. The affected-row count from
   * executeUpdateDelete is discarded, so the caller cannot tell whether any row changed.
   */
  @Override
  public void setFavoriteInternal(final int id) {
    // Room throws here if this blocking call is made from a coroutine context inherited from a
    // suspending transaction on another thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavoriteInternal.acquire();
    // Bind positions start at 1. The int id is widened to long.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      // The transaction starts after binding but inside the outer try, so a failure at any point
      // still releases the statement.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Must come before endTransaction, or endTransaction rolls the update back. If
        // executeUpdateDelete throws, this line is skipped and the change is discarded.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetFavoriteInternal.release(_stmt);
    }
  }

  /**
   * Runs a DaoTask carrying the id in a transaction on Room's coroutine path. deleteById below
   * reaches the table through VehicleIdFunction inside withTransaction instead.
   */
  @Override
  public Object deleteByIdInternal(final int id, @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DaoTask(this, id, 1), $completion);
  }

  @Override
  public Object deleteById(final int id, @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new VehicleIdFunction(this, id, 0),
        $completion);
  }

  /**
   * No query runs here. The statement, which has no parameters, goes to a factory that builds
   * paged sources when the paging library asks for them. The word order is in backticks because
   * ORDER is an SQL keyword.
   */
  @Override
  public DataSource.Factory<Integer, LocalVehicle> selectPaged() {
    final String _sql = "SELECT * FROM vehicle ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new VehicleDataSourceFactory(this, _statement);
  }

  /**
   * This is the read pattern shared by the queries below. false means no transaction, and the
   * CancellationSignal lets a cancelled coroutine abort the query. With no ORDER BY, rows come
   * back in whatever order SQLite returns them.
   */
  @Override
  public Object getAllVehicles(
      @NonNull final Continuation<? super List<LocalVehicle>> $completion) {
    final String _sql = "SELECT * FROM vehicle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new VehicleQueryCallable(this, _statement, 1),
        $completion);
  }

  /**
   * DaoCallable is also used by the park-facility DAO with other integer arguments. Here it gets
   * 14, this DAO and the list.
   */
  @Override
  public Object insertAllInternal(final List<LocalVehicle> vehicle,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DaoCallable(14, this, vehicle), $completion);
  }

  /**
   * Whatever SwitchingFunction does with the list commits or rolls back as a single transaction.
   */
  @Override
  public Object replace(final List<LocalVehicle> vehicle,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new SwitchingFunction(6, this, vehicle),
        $completion);
  }

  /**
   * A private helper like this is the only way to call the overridden superclass method. The
   * static bridges above forward to the helpers of this kind.
   */
  @NonNull
  private Object callSuperReplace(final List<LocalVehicle> vehicle,
      @NonNull final Continuation<? super Unit> $completion) {
    return super.replace(vehicle, $completion);
  }

  /**
   * The query was acquired with one parameter slot to match the single ?. The vehicle id is bound
   * there as a long.
   */
  @Override
  public Object getById(final int vehicleId,
      @NonNull final Continuation<? super LocalVehicle> $completion) {
    final String _sql = "SELECT * FROM vehicle WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vehicleId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new VehicleQueryCallable(this, _statement, 0),
        $completion);
  }

  /**
   * COUNT(*) always yields exactly one row, which is 0 for an empty table.
   */
  @Override
  public Object getCount(@NonNull final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM vehicle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new VehicleQueryCallable(this, _statement, 3),
        $completion);
  }

  /**
   * With no ORDER BY, if several rows have isDefault = 1, which one LIMIT 1 keeps is not defined.
   */
  @Override
  public Object getDefault(@NonNull final Continuation<? super LocalVehicle> $completion) {
    final String _sql = "SELECT * FROM vehicle WHERE isDefault = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new VehicleQueryCallable(this, _statement, 2),
        $completion);
  }

  @Override
  public Object getFavorite(@NonNull final Continuation<? super LocalVehicle> $completion) {
    final String _sql = "SELECT * FROM vehicle WHERE isFavorite = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new VehicleQueryCallable(this, _statement, 4),
        $completion);
  }

  /**
   * Returns the row with the lowest order value. If two rows share that value, either may come
   * back.
   */
  @Override
  public Object getFirst(@NonNull final Continuation<? super LocalVehicle> $completion) {
    final String _sql = "SELECT * FROM vehicle ORDER BY `order` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new VehicleQueryCallable(this, _statement, 5),
        $completion);
  }

  /**
   * The comparison is strict: with order 3, a row whose order is 3 never qualifies, and rows with
   * 4 or more do.
   */
  @Override
  public Object getNext(final int order, @NonNull final Continuation<? super LocalVehicle> $completion) {
    final String _sql = "SELECT * FROM vehicle WHERE `order` > ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new VehicleQueryCallable(this, _statement, 6),
        $completion);
  }

  @NonNull
  private Object callSuperInsert(final LocalVehicle vehicle,
      @NonNull final Continuation<? super Unit> $completion) {
    return super.insert(vehicle, $completion);
  }

  @NonNull
  private Object callSuperDeleteById(final int id,
      @NonNull final Continuation<? super Unit> $completion) {
    return super.deleteById(id, $completion);
  }

  @NonNull
  private Object callSuperSetFavorite(final int id,
      @NonNull final Continuation<? super Unit> $completion) {
    return super.setFavorite(id, $completion);
  }

  @NonNull
  private Object callSuperUpdate(final LocalVehicle vehicle,
      @NonNull final Continuation<? super Unit> $completion) {
    return super.update(vehicle, $completion);
  }
}
