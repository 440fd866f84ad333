/*
 * Implements the history-search DAO over the history_searches table. Each write method returns a
 * Completable and the read method returns a Single; each wraps a callable that is given this DAO,
 * so no database work happens until something subscribes. The constructor builds one insertion
 * adapter, two delete/update adapters and three prepared-statement adapters, all on the shared
 * RoomDatabase.
 */
package group.flowbird.mpp.db;

import adapters.InsertionAdapter;
import adapters.ReservationStatementAdapter;

import app.db.statement.DeleteAllCallable;
import app.db.statement.MultiEntityDeleteOrUpdateAdapter;
import app.db.statement.ReservationEntityCallable;

import database.callables.DaoCallable;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import group.flowbird.mpp.db.entities.HistorySearches;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservationDao_Impl implements ReservationDao {
  public final RoomDatabase __db;

  public final InsertionAdapter __insertionAdapterOfHistorySearches;

  public final MultiEntityDeleteOrUpdateAdapter __deletionAdapterOfHistorySearches;

  public final MultiEntityDeleteOrUpdateAdapter __updateAdapterOfHistorySearches;

  public final ReservationStatementAdapter __preparedStmtOfDeleteAll;

  public final ReservationStatementAdapter __preparedStmtOfDeleteOldest;

  public final ReservationStatementAdapter __preparedStmtOfDelete;

  // The two MultiEntityDeleteOrUpdateAdapter fields are told apart only by the integer passed
  // here, and the same is true of the three ReservationStatementAdapter fields.
  public ReservationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistorySearches = new InsertionAdapter(__db, 10);
    this.__deletionAdapterOfHistorySearches = new MultiEntityDeleteOrUpdateAdapter(__db, 0);
    this.__updateAdapterOfHistorySearches = new MultiEntityDeleteOrUpdateAdapter(__db, 1);
    this.__preparedStmtOfDeleteAll = new ReservationStatementAdapter(__db, 14);
    this.__preparedStmtOfDeleteOldest = new ReservationStatementAdapter(__db, 15);
    this.__preparedStmtOfDelete = new ReservationStatementAdapter(__db, 16);
  }

  @Override
  public Completable insert(final HistorySearches vararg) {
    // Completable.fromCallable defers the work and calls it again on every subscription, so
    // subscribing twice repeats the insert.
    return Completable.fromCallable(new ReservationEntityCallable(this, vararg, 1));
  }

  @Override
  public Completable delete(final HistorySearches vararg) {
    return Completable.fromCallable(new ReservationEntityCallable(this, vararg, 2));
  }

  @Override
  public Completable update(final HistorySearches vararg) {
    return Completable.fromCallable(new ReservationEntityCallable(this, vararg, 0));
  }

  @Override
  public Completable deleteAll() {
    // deleteAll and deleteOldest share one callable class and differ only in the integer they
    // pass.
    return Completable.fromCallable(new DeleteAllCallable(this, 1));
  }

  @Override
  public Completable deleteOldest() {
    return Completable.fromCallable(new DeleteAllCallable(this, 0));
  }

  @Override
  public Completable delete(final String name) {
    return Completable.fromCallable(new DaoCallable(5, this, name));
  }

  @Override
  public Completable insertAll(final HistorySearches... searches) {
    return Completable.fromCallable(new DaoCallable(7, this, searches));
  }

  @Override
  public Single<List<HistorySearches>> getAllQueries() {
    final String _sql = "SELECT * FROM history_searches ORDER BY time_stamp DESC ";
    // The query is acquired when getAllQueries is called, not when a subscriber runs it, and it
    // takes zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new DaoCallable(6, this, _statement));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters, and FlowbirdDB_Impl records that empty list in its
    // converter map.
    return Collections.emptyList();
  }
}
