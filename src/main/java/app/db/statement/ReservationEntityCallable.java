/*
 * Wraps one HistorySearches write from ReservationDao_Impl to run as a Callable, picking the DAO's
 * insertion, deletion or update adapter by kind. The write runs between beginTransaction and
 * endTransaction. setTransactionSuccessful is reached only if the adapter returns normally, so a
 * thrown exception rolls the write back and propagates to the caller. The result is always null.
 */
package app.db.statement;

import group.flowbird.mpp.db.ReservationDao_Impl;
import group.flowbird.mpp.db.entities.HistorySearches;

import java.util.concurrent.Callable;

/**
 * Writes one search in its own transaction: kind 1 inserts, 2 deletes, any other kind updates.
 */
public final class ReservationEntityCallable implements Callable {
    public final ReservationDao_Impl dao;
    public final HistorySearches search;
    public final int kind;

    public ReservationEntityCallable(ReservationDao_Impl dao, HistorySearches search, int kind) {
        this.dao = dao;
        this.search = search;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        dao.__db.beginTransaction();
        try {
            switch (kind) {
                case 1:
                    dao.__insertionAdapterOfHistorySearches.insert(search);
                    break;
                case 2:
                    dao.__deletionAdapterOfHistorySearches.handle(search);
                    break;
                default:
                    dao.__updateAdapterOfHistorySearches.handle(search);
                    break;
            }
            dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
