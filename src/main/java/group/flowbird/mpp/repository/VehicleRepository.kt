package group.flowbird.mpp.repository

import group.flowbird.mpp.db.FlowbirdDB
import javax.inject.Inject

class VehicleRepository @Inject constructor(private val db: FlowbirdDB)
