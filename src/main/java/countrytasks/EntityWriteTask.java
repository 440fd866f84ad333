/*
 * Writes one country row through the DAO's insert, delete or update adapter inside a transaction
 * on the DAO's database, so a caller can run the write as a Callable. The constructor only stores
 * its three values. call() opens the transaction, picks the adapter from kind, marks success, ends
 * the transaction and returns Kotlin's Unit.
 */
package countrytasks;

import group.flowbird.mpp.db.country.dao.CountryDao_Impl;
import group.flowbird.mpp.db.country.entity.CountryLocal;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes one country in its own transaction: kind 0 inserts, 1 deletes, any other kind updates.
 */
public final class EntityWriteTask implements Callable {
    public final CountryDao_Impl dao;
    public final CountryLocal country;
    public final int kind;

    public EntityWriteTask(CountryDao_Impl dao, CountryLocal country, int kind) {
        this.dao = dao;
        this.country = country;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        dao.database.beginTransaction();
        try {
            // Any kind other than 0 or 1, such as 2 or -1, reaches the update branch.
            switch (kind) {
                case 0:
                    dao.insertAdapter.insert(country);
                    break;
                case 1:
                    dao.deleteStatement.handle(country);
                    break;
                default:
                    dao.updateStatement.handle(country);
                    break;
            }
            // Reached only when the adapter call did not throw; without this call, endTransaction
            // rolls the write back.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs whether the write succeeded or threw, so no transaction is left open on the
            // shared database.
            dao.database.endTransaction();
        }
    }
}
