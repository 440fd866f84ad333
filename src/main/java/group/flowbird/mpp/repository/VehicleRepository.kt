/*
 * Exposes the database's vehicle DAO, fetched from the database on each property read.
 */
package group.flowbird.mpp.repository

import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.db.dao.VehicleDao
import javax.inject.Inject

class VehicleRepository @Inject constructor(private val db: FlowbirdDB) {

    val vehicleDao: VehicleDao get() = db.vehicleDao()
}
