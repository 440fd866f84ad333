/*
 * Clears a whole table through the DAO's shared delete statement on the calling thread, then
 * returns Unit.INSTANCE for Kotlin callers. The statement is acquired before the transaction and
 * released in the outer finally. The delete commits only if executeUpdateDelete returns normally.
 */
package clearing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.country.dao.CountryDao_Impl;
import group.flowbird.mpp.db.dao.BookmarkDao_Impl;
import group.flowbird.mpp.db.dao.VehicleDao_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Empties one table in its own transaction: kind 1 the countries, 2 the bookmarks, any other kind
 * the vehicles.
 */
public final class ClearAllCallable implements Callable {
    /**
     * Declared as Object and cast per kind, so kind must match the DAO passed in. A
     * CountryDao_Impl passed with kind 3, for example, takes the default branch and fails with
     * ClassCastException.
     */
    public final Object dao;
    public final int kind;

    public ClearAllCallable(Object dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        RoomDatabase db;
        SharedSQLiteStatement stmt;
        switch (kind) {
            case 1:
                db = ((CountryDao_Impl) dao).database;
                stmt = ((CountryDao_Impl) dao).deleteAdapter;
                break;
            case 2:
                db = ((BookmarkDao_Impl) dao).database;
                stmt = ((BookmarkDao_Impl) dao).clearStatement;
                break;
            default:
                db = ((VehicleDao_Impl) dao).__db;
                stmt = ((VehicleDao_Impl) dao).__preparedStmtOfDeleteAll;
                break;
        }
        // The statement is acquired from the DAO chosen above and returned to the same one in the
        // finally.
        SupportSQLiteStatement stmtSql = stmt.acquire();
        try {
            db.beginTransaction();
            try {
                stmtSql.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            stmt.release(stmtSql);
        }
    }
}
