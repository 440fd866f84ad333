/*
 * Runs one of the DAO's two shared search-history deletes on the calling thread. The statement is
 * acquired first and released in the outer finally, even if beginTransaction throws. The inner
 * finally ends the transaction, which commits only after setTransactionSuccessful. The Callable
 * always returns null.
 */
package app.db.statement;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.ReservationDao_Impl;

import java.util.concurrent.Callable;

/**
 * Kind 1 clears the search history, any other kind deletes its oldest entry; each in its own
 * transaction.
 */
public final class DeleteAllCallable implements Callable {
    public final ReservationDao_Impl dao;
    public final int kind;

    public DeleteAllCallable(ReservationDao_Impl dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement stmt = kind == 1 ? dao.__preparedStmtOfDeleteAll : dao.__preparedStmtOfDeleteOldest;
        SupportSQLiteStatement stmtSql = stmt.acquire();
        try {
            dao.__db.beginTransaction();
            try {
                stmtSql.executeUpdateDelete();
                dao.__db.setTransactionSuccessful();
                return null;
            } finally {
                dao.__db.endTransaction();
            }
        } finally {
            stmt.release(stmtSql);
        }
    }
}
