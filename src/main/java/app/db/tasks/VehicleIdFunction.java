/*
 * Exposes two DAO calls over a stored vehicle id as a one-argument Kotlin function: invoke casts
 * its argument to Continuation and returns the result of superDeleteById for index 0 or
 * superSetFavorite for any other index, passing the DAO and vehicleId each time.
 */
package app.db.tasks;

import group.flowbird.mpp.db.dao.VehicleDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class VehicleIdFunction implements Function1 {

    public final VehicleDao_Impl dao;
    public final int index;
    public final int vehicleId;

    public VehicleIdFunction(VehicleDao_Impl dao, int vehicleId, int index) {
        this.index = index;
        this.dao = dao;
        this.vehicleId = vehicleId;
    }

    @Override
    public final Object invoke(Object continuation) {
        switch (index) {
            case 0: {
                return VehicleDao_Impl.superDeleteById(this.dao, this.vehicleId, (Continuation) continuation);
            }
            default: {
                return VehicleDao_Impl.superSetFavorite(this.dao, this.vehicleId, (Continuation) continuation);
            }
        }
    }
}
