/*
 * Performs one write of a single LocalVehicle inside a Room transaction. Kind 0 inserts through
 * the DAO's insertion adapter, any other kind updates through its update adapter, and both return
 * Kotlin's Unit.
 */
package app.db.tasks;

import androidx.room.RoomDatabase;

import group.flowbird.mpp.db.dao.VehicleDao_Impl;
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class VehicleWriteCallable implements Callable {
    public final VehicleDao_Impl dao;
    public final LocalVehicle vehicle;
    public final int writeKind;

    public VehicleWriteCallable(VehicleDao_Impl dao, LocalVehicle vehicle, int writeKind) {
        this.writeKind = writeKind;
        this.dao = dao;
        this.vehicle = vehicle;
    }

    @Override
    public Object call() {
        switch (writeKind) {
            case 0: {
                VehicleDao_Impl vehicleDao_impl = this.dao;
                RoomDatabase __db = vehicleDao_impl.__db;
                __db.beginTransaction();
                try {
                    vehicleDao_impl.__insertionAdapterOfLocalVehicle.insert(vehicle);
                    // Marking success before the finally block is what commits the write. If
                    // insert or handle throws, this line is skipped and endTransaction rolls the
                    // write back.
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE fills the Callable's Object return for Kotlin callers that
                    // expect no value.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
            default: {
                VehicleDao_Impl vehicleDao_impl = this.dao;
                RoomDatabase __db = vehicleDao_impl.__db;
                __db.beginTransaction();
                try {
                    vehicleDao_impl.__updateAdapterOfLocalVehicle.handle(vehicle);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }
    }
}
