/*
 * Packs one of four small jobs into a Callable picked by kind: kinds 0 and 1 bind value to the
 * first placeholder of a shared statement on an event or vehicle DAO and run it in a transaction,
 * while kind 2 and every other kind build a replaying stream from a Flowable or Observable target.
 * Each case casts target without a check, so a target that does not match its kind throws
 * ClassCastException.
 */
package app.db.tasks;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.dao.EventDao_Impl;
import group.flowbird.mpp.db.dao.VehicleDao_Impl;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DaoTask implements Callable {

    public final int kind;
    public final Object target;
    public final int value;

    public DaoTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                // Runs the shared statement bound to the value inside a transaction
                EventDao_Impl dao = (EventDao_Impl) target;
                androidx.room.SharedSQLiteStatement stmt = dao.insertStatement;
                RoomDatabase db = dao.database;
                SupportSQLiteStatement stmtSql = stmt.acquire();
                // The int value is widened to long for placeholder 1; acquiring before
                // beginTransaction lets the outer finally release the statement even when the
                // transaction cannot start.
                stmtSql.bindLong(1, value);
                try {
                    db.beginTransaction();
                    try {
                        stmtSql.executeUpdateDelete();
                        // Only a transaction marked here commits in endTransaction; if
                        // executeUpdateDelete throws, this step is skipped and the change rolls
                        // back.
                        db.setTransactionSuccessful();
                        return null;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    stmt.release(stmtSql);
                }
            }
            case 1: {
                // Runs the shared statement bound to the value inside a transaction
                VehicleDao_Impl dao = (VehicleDao_Impl) target;
                androidx.room.SharedSQLiteStatement stmt = dao.__preparedStmtOfDeleteById;
                RoomDatabase db = dao.__db;
                SupportSQLiteStatement stmtSql = stmt.acquire();
                stmtSql.bindLong(1, value);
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
            case 2: {
                // replay(value) keeps up to value items for late subscribers and emits nothing
                // until connected, e.g. value 1 gives each new subscriber only the latest item.
                return ((Flowable) target).replay(value);
            }
            default: {
                return ((Observable) target).replay(value);
            }
        }
    }
}
