/*
 * Inserts a list through one of the DAO's insert adapters inside a single transaction and returns
 * Unit: index 1 uses deliveryMethodInsertAdapter, while index 0 and every other index use
 * paymentMethodInsertAdapter. Because the whole list shares one transaction, a throw before
 * setTransactionSuccessful leaves endTransaction to roll back every row of that call.
 */
package app.db.tasks;

import androidx.room.RoomDatabase;

import group.flowbird.mpp.db.dao.PaymentMethodsDao_Impl;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PaymentMethodsInsertTask implements Callable {

    public final PaymentMethodsDao_Impl dao;
    public final int index;
    /**
     * Passed as-is to the chosen adapter's insert.
     */
    public final List items;

    public PaymentMethodsInsertTask(PaymentMethodsDao_Impl dao, List items, int index) {
        this.index = index;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() {
        switch (index) {
            case 0: {
                // Inserts the items inside a transaction
                PaymentMethodsDao_Impl dao = this.dao;
                RoomDatabase db = dao.database;
                // Nothing is acquired first here, so beginTransaction sits outside the only try
                // block and endTransaction is the only cleanup.
                db.beginTransaction();
                try {
                    dao.paymentMethodInsertAdapter.insert(items);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
            case 1: {
                // Inserts the items inside a transaction
                PaymentMethodsDao_Impl dao = this.dao;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.deliveryMethodInsertAdapter.insert(items);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
            // Any index besides 0 and 1, e.g. 2, repeats the index 0 path with
            // paymentMethodInsertAdapter.
            default: {
                // Inserts the items inside a transaction
                PaymentMethodsDao_Impl dao = this.dao;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.paymentMethodInsertAdapter.insert(items);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }
    }
}
