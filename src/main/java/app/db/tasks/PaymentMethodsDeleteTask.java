/*
 * Pairs a payment-methods DAO with an index so a clear can be handed to anything that runs a
 * Callable; the index is read on every call, and each call acquires and releases the statement
 * itself, so the same task can be called more than once.
 */
package app.db.tasks;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.dao.PaymentMethodsDao_Impl;

import java.util.concurrent.Callable;

/**
 * Runs the DAO's clearStatement (index 0, payment methods) or clearDeliveryStatement (any other
 * index, delivery methods) in a transaction and returns null.
 */
public final class PaymentMethodsDeleteTask implements Callable {

    public final PaymentMethodsDao_Impl dao;
    public final int index;

    public PaymentMethodsDeleteTask(PaymentMethodsDao_Impl dao, int index) {
        this.index = index;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (index) {
            case 0: {
                // Runs the shared statement inside a transaction
                PaymentMethodsDao_Impl dao = this.dao;
                androidx.room.SharedSQLiteStatement stmt = dao.clearStatement;
                RoomDatabase db = dao.database;
                // acquire hands out the DAO's shared compiled statement; the outer finally pairs
                // it with release so a later call can reuse it even if the transaction fails to
                // start.
                SupportSQLiteStatement stmtSql = stmt.acquire();
                try {
                    db.beginTransaction();
                    try {
                        stmtSql.executeUpdateDelete();
                        // Without setTransactionSuccessful, the endTransaction in the inner
                        // finally rolls back, which is what happens when executeUpdateDelete
                        // throws.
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
                PaymentMethodsDao_Impl dao = this.dao;
                // Any index other than 0, e.g. 1 or -1, runs clearDeliveryStatement with the same
                // acquire, transaction and release steps.
                androidx.room.SharedSQLiteStatement stmt = dao.clearDeliveryStatement;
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
