/*
 * Wraps a vehicle DAO and one LocalVehicle as a one-argument Kotlin function that takes a
 * Continuation: index 0 forwards to VehicleDao_Impl.superUpdate and any other index to
 * superInsert, returning that call's result unchanged. An argument that is not a Continuation
 * fails the cast with ClassCastException.
 */
package app.db.tasks;

import group.flowbird.mpp.db.dao.VehicleDao_Impl;
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class VehicleFunction implements Function1 {

    public final VehicleDao_Impl dao;
    public final int index;
    public final LocalVehicle vehicle;

    public VehicleFunction(VehicleDao_Impl dao, LocalVehicle vehicle, int index) {
        this.index = index;
        this.dao = dao;
        this.vehicle = vehicle;
    }

    @Override
    public final Object invoke(Object continuation) {
        switch (index) {
            case 0: {
                return VehicleDao_Impl.superUpdate(this.dao, this.vehicle, (Continuation) continuation);
            }
            default: {
                return VehicleDao_Impl.superInsert(this.dao, this.vehicle, (Continuation) continuation);
            }
        }
    }
}
