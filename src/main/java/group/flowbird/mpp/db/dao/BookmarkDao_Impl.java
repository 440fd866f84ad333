/*
 * Implements bookmark storage on Room with suspend, blocking and LiveData access side by side.
 * Suspend methods wrap their work in CoroutinesRoom.execute. deleteById and deleteByVehicleId run
 * synchronously on the caller's thread, using pooled shared statements inside an explicit
 * transaction. getByLoginLiveData registers a query that re-runs when the bookmark table changes.
 * refresh runs inside withTransaction, and callSuperRefresh gives outside code a path to the
 * inherited BookmarkDao.refresh through the private super$ accessor.
 */
package group.flowbird.mpp.db.dao;

import adapters.InsertionAdapter;
import adapters.ReservationStatementAdapter;

import clearing.ClearAllCallable;

import app.coroutines.SwitchingFunction;
import app.db.tasks.BookmarkQueryTask;

import database.callables.DaoCallable;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BookmarkDao_Impl extends BookmarkDao {
    public final RoomDatabase database;
    public final InsertionAdapter insertAdapter;
    public final ReservationStatementAdapter deleteByIdStatement;
    public final ReservationStatementAdapter deleteByVehicleIdStatement;
    public final ReservationStatementAdapter clearStatement;

    public BookmarkDao_Impl(@NonNull RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertionAdapter(database, 12);
        deleteByIdStatement = new ReservationStatementAdapter(database, 18);
        deleteByVehicleIdStatement = new ReservationStatementAdapter(database, 19);
        clearStatement = new ReservationStatementAdapter(database, 20);
    }

    // Lets the transaction block run the inherited refresh implementation.
    public static Object callSuperRefresh(BookmarkDao_Impl impl, List list, Continuation continuation) {
        // Going through super$refresh reaches the parent's body; calling impl.refresh here would
        // land in this class's override and open another withTransaction.
        return impl.super$refresh(list, continuation);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ClearAllCallable(this, 2), continuation);
    }

    @Override
    public final void deleteById(int id) {
        final RoomDatabase database = this.database;
        // Room throws here if a suspending transaction is active but this thread is not part of
        // it, since this blocking write would otherwise run outside that transaction.
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement sharedSQLiteStatement = this.deleteByIdStatement;
        // acquire borrows the pooled compiled statement; the outer finally hands it back through
        // release even when the delete throws, so later calls can reuse it.
        final SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindLong(1, id);
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marking success before endTransaction commits the delete; if executeUpdateDelete
                // throws, this line is skipped and endTransaction rolls back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(acquire);
        }
    }

    @Override
    public final void deleteByVehicleId(int vehicleId) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByVehicleIdStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        // Same acquire, transaction and release sequence as deleteById, but on the statement kept
        // for vehicle ids.
        acquire.bindLong(1, vehicleId);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(acquire);
        }
    }

    @Override
    public final Object getById(int id, final String login, Continuation<? super LocalBookmark> continuation) {
        // id is bound as a long but compared with LIKE, so SQLite compares it as text; with no
        // wildcards, id 12 matches only a stored 12. A null login matches no row.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmark WHERE id LIKE ? AND login LIKE ?", 2);
        acquire.bindLong(1, id);
        if (login == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, login);
        }
        // A read, so it runs outside a transaction and can be cancelled through the signal.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new BookmarkQueryTask(this, acquire, 2), continuation);
    }

    @Override
    public final Object getByLogin(final String login, Continuation<? super List<LocalBookmark>> continuation) {
        // ORDER BY id ASC returns the login's bookmarks in ascending id order.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmark WHERE login LIKE ? ORDER BY id ASC", 1);
        if (login == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, login);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new BookmarkQueryTask(this, acquire, 1), continuation);
    }

    @Override
    public final LiveData<List<LocalBookmark>> getByLoginLiveData(final String login) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmark WHERE login LIKE ? ORDER BY id ASC", 1);
        if (login == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, login);
        }
        // Room's invalidation tracker re-runs this query whenever the bookmark table is written,
        // and only while the LiveData has active observers; false means the query does not run in
        // a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"bookmark"}, false, new BookmarkQueryTask(this, acquire, 0));
    }

    @Override
    public final Object insert(final LocalBookmark localBookmark, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(10, this, localBookmark), continuation);
    }

    @Override
    public final Object insertAll(final List<LocalBookmark> list, Continuation<? super Unit> continuation) {
        // Unlike deleteById, this write is suspended and dispatched by Room instead of running on
        // the caller's thread.
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(11, this, list), continuation);
    }

    @Override
    public final Object refresh(final List<LocalBookmark> list, Continuation<? super Unit> continuation) {
        // withTransaction runs the block as one transaction, so its steps commit together or are
        // rolled back on an exception.
        return RoomDatabaseKt.withTransaction(this.database, new SwitchingFunction(2, this, list), continuation);
    }

    /**
     * Exists because super.refresh can only be written inside this class; the static bridge above
     * exposes it.
     */
    private Object super$refresh(List list, Continuation continuation) {
        return super.refresh(list, continuation);
    }
}
