/*
 * Implements the country DAO on Room, where each method builds a query or a write task and hands
 * it to CoroutinesRoom.execute, which runs it on Room's executors and resumes the given
 * Continuation with the result. Writes pass true for the in-transaction flag. Reads pass false
 * plus a cancellation signal, so cancelling the coroutine can abort the running SQLite query. The
 * statement adapters made in the constructor are public fields, which the task objects can reach
 * because each task receives this DAO.
 */
package group.flowbird.mpp.db.country.dao;

import adapters.InsertionAdapter;
import adapters.ReservationStatementAdapter;

import clearing.ClearAllCallable;

import countrytasks.EntityWriteTask;
import countrytasks.QueryCallable;

import app.db.statement.MultiEntityDeleteOrUpdateAdapter;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import database.callables.DaoCallable;

import group.flowbird.mpp.db.country.entity.CountryLocal;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CountryDao_Impl implements CountryDao {
    public final RoomDatabase database;
    public final InsertionAdapter insertAdapter;
    public final MultiEntityDeleteOrUpdateAdapter deleteStatement;
    public final MultiEntityDeleteOrUpdateAdapter updateStatement;
    public final ReservationStatementAdapter deleteAdapter;

    /**
     * Every adapter is built on the same database instance passed in here, so all statements and
     * tasks of this DAO work on one connection pool.
     */
    public CountryDao_Impl(@NonNull RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertionAdapter(database, 11);
        deleteStatement = new MultiEntityDeleteOrUpdateAdapter(database, 2);
        updateStatement = new MultiEntityDeleteOrUpdateAdapter(database, 3);
        deleteAdapter = new ReservationStatementAdapter(database, 17);
    }

    /**
     * Room asks each DAO which type converters it needs; none are listed, so an immutable empty
     * list is returned.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public final Object add(final List<CountryLocal> list, Continuation<? super Unit> continuation) {
        // Passing true makes Room run the callable on its transaction dispatcher rather than its
        // plain query executor.
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(9, this, list), continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ClearAllCallable(this, 1), continuation);
    }

    @Override
    public final Object getCount(Continuation<? super Integer> continuation) {
        // The statement has no placeholders, hence the argument count of 0 passed to acquire.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM country", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new QueryCallable(this, acquire, 3), continuation);
    }

    @Override
    public final Object getCountries(Continuation<? super List<CountryLocal>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM country", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new QueryCallable(this, acquire, 1), continuation);
    }

    @Override
    public final Object getCountry(final String iso, Continuation<? super CountryLocal> continuation) {
        // LIKE rather than = makes % and _ in iso act as wildcards, and SQLite compares ASCII
        // letters case-insensitively, so for example "de" matches a row stored as "DE".
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM country WHERE iso LIKE ?", 1);
        // A null iso is bound as SQL NULL; NULL LIKE anything is NULL, so no row matches.
        if (iso == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, iso);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new QueryCallable(this, acquire, 0), continuation);
    }

    @Override
    public final Object getFirstCountry(Continuation<? super CountryLocal> continuation) {
        // LIMIT 1 without ORDER BY leaves it to SQLite which row comes back first.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM country LIMIT 1", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new QueryCallable(this, acquire, 2), continuation);
    }

    @Override
    public final Object delete(final CountryLocal countryLocal, Continuation<? super Unit> continuation) {
        // delete, insert and update share one task class; the trailing number passed with the
        // entity is the only thing that separates them.
        return CoroutinesRoom.execute(this.database, true, new EntityWriteTask(this, countryLocal, 1), continuation);
    }

    @Override
    public final Object insert(final CountryLocal countryLocal, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new EntityWriteTask(this, countryLocal, 0), continuation);
    }

    @Override
    public final Object insertAll(final CountryLocal[] array, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoCallable(8, this, array), continuation);
    }

    @Override
    public final Object update(final CountryLocal countryLocal, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new EntityWriteTask(this, countryLocal, 2), continuation);
    }
}
