/*
 * Runs one of two parameterless shared statements of an event DAO in a transaction and returns
 * null: index 0 uses updateStatement, any other index deleteStatement. Each run acquires the
 * statement, executes it between beginTransaction and endTransaction, and releases it in an outer
 * finally so the shared statement is handed back even when the update fails.
 */
package app.db.tasks;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.dao.EventDao_Impl;

import java.util.concurrent.Callable;

public final class EventDaoClearTask implements Callable {

    public final EventDao_Impl dao;
    public final int index;

    public EventDaoClearTask(EventDao_Impl dao, int index) {
        this.index = index;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (index) {
            case 0: {
                // Runs the shared statement inside a transaction
                EventDao_Impl dao = this.dao;
                androidx.room.SharedSQLiteStatement stmt = dao.updateStatement;
                RoomDatabase db = dao.database;
                // No parameters are bound here, so the statement runs exactly as the DAO prepared
                // it.
                SupportSQLiteStatement stmtSql = stmt.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmtSql.executeUpdateDelete();
                        // Marking success before endTransaction commits the change; a throw from
                        // executeUpdateDelete skips this and the change is rolled back.
                        db.setTransactionSuccessful();
                        return null;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    stmt.release(stmtSql);
                }
            }
            default: {
                // Runs the shared statement inside a transaction
                EventDao_Impl dao = this.dao;
                // Same steps as index 0 with only the statement swapped, so any index other than
                // 0, e.g. 1 or -1, lands here.
                androidx.room.SharedSQLiteStatement stmt = dao.deleteStatement;
                RoomDatabase db = dao.database;
                SupportSQLiteStatement stmtSql = stmt.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmtSql.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return null;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    stmt.release(stmtSql);
                }
            }
        }
    }
}
