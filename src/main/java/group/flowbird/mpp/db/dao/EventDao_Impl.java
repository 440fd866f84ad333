/*
 * Implements event storage with RxJava instead of coroutines. Each write returns a Completable
 * built from a callable, so nothing touches the database until someone subscribes, and the
 * subscriber's scheduler picks the thread. getAllQueries returns a paging DataSource.Factory over
 * all events, newest time_stamp first. The callables receive this DAO and reach its public
 * adapters and statements.
 */
package group.flowbird.mpp.db.dao;

import adapters.InsertionAdapter;
import adapters.ReservationStatementAdapter;

import app.db.statement.MultiEntityDeleteOrUpdateAdapter;

import app.db.tasks.DaoTask;
import app.db.tasks.EventDaoClearTask;
import app.db.tasks.EventDataSourceFactory2;
import app.db.tasks.EventWriteTask;

import database.callables.DaoCallable;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import group.flowbird.mpp.model.pojo.events.Event;

import io.reactivex.Completable;

import java.util.Collections;
import java.util.List;

public final class EventDao_Impl implements EventDao {
    public final RoomDatabase database;
    public final InsertionAdapter insertAdapter;
    public final MultiEntityDeleteOrUpdateAdapter deleteAllStatement;
    public final MultiEntityDeleteOrUpdateAdapter deleteOldestStatement;
    public final ReservationStatementAdapter insertStatement;
    public final ReservationStatementAdapter updateStatement;
    public final ReservationStatementAdapter deleteStatement;

    public EventDao_Impl(@NonNull RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertionAdapter(database, 13);
        deleteAllStatement = new MultiEntityDeleteOrUpdateAdapter(database, 4);
        deleteOldestStatement = new MultiEntityDeleteOrUpdateAdapter(database, 5);
        insertStatement = new ReservationStatementAdapter(database, 21);
        updateStatement = new ReservationStatementAdapter(database, 22);
        deleteStatement = new ReservationStatementAdapter(database, 23);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public final Completable deleteAll() {
        // fromCallable runs the task again for each subscription, so subscribing twice repeats the
        // delete.
        return Completable.fromCallable(new EventDaoClearTask(this, 1));
    }

    @Override
    public final Completable deleteOldest() {
        return Completable.fromCallable(new EventDaoClearTask(this, 0));
    }

    @Override
    public final DataSource.Factory<Integer, Event> getAllQueries() {
        // DESC puts the newest events at the start of the first page; the factory builds each
        // paged data source from this query.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM event ORDER BY time_stamp DESC ", 0);
        return new EventDataSourceFactory2(this, acquire);
    }

    @Override
    public final Completable delete(final Event event) {
        // update, insert and delete share EventWriteTask; only the trailing number passed with the
        // event tells them apart.
        return Completable.fromCallable(new EventWriteTask(this, event, 2));
    }

    @Override
    public final Completable insert(final Event event) {
        return Completable.fromCallable(new EventWriteTask(this, event, 1));
    }

    @Override
    public final Completable insertAll(final Event... array) {
        // array is the varargs array, so insertAll() with no arguments passes an empty array.
        return Completable.fromCallable(new DaoCallable(12, this, array));
    }

    @Override
    public final Completable update(final Event event) {
        return Completable.fromCallable(new EventWriteTask(this, event, 0));
    }

    @Override
    public final Completable delete(final int n) {
        // Overload of delete that takes an int instead of an Event; n is handed to DaoTask
        // together with this DAO.
        return Completable.fromCallable(new DaoTask(this, n, 0));
    }
}
