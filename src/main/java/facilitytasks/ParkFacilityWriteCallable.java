/*
 * Writes one park facility row through the DAO's insertion, delete or update adapter inside a
 * transaction on the DAO's database, so the write can run as a Callable. call() begins the
 * transaction, picks the adapter from kind, marks success and always ends the transaction,
 * returning Kotlin's Unit.
 */
package facilitytasks;

import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao_Impl;
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes one park facility in its own transaction: kind 0 inserts, 1 deletes, any other kind
 * updates.
 */
public final class ParkFacilityWriteCallable implements Callable {
    public final ParkFacilityDao_Impl dao;
    public final ParkFacilityLocal parkFacility;
    public final int kind;

    public ParkFacilityWriteCallable(ParkFacilityDao_Impl dao, ParkFacilityLocal parkFacility, int kind) {
        this.dao = dao;
        this.parkFacility = parkFacility;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        dao.__db.beginTransaction();
        try {
            // Any kind besides 0 and 1, such as 2, reaches the update adapter.
            switch (kind) {
                case 0:
                    dao.__insertionAdapterOfParkFacilityLocal.insert(parkFacility);
                    break;
                case 1:
                    dao.__deleteAdapterOfParkFacilityLocal.handle(parkFacility);
                    break;
                default:
                    dao.__updateAdapterOfParkFacilityLocal.handle(parkFacility);
                    break;
            }
            // Only reached when the adapter did not throw; without it, ending the transaction
            // rolls the change back.
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs on success and on exception, so a failing adapter call never leaves the
            // transaction open.
            dao.__db.endTransaction();
        }
    }
}
