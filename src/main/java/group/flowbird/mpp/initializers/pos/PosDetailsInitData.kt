package group.flowbird.mpp.initializers.pos

import android.location.Location
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.views.CustomBottomSheet

/** What a [PosDetailsInitializer] needs to fill the bottom sheet ([parent]) with the details of [pos]. */
class PosDetailsInitData(
    val context: AbstractActivity,
    val pos: Pos,
    val parent: CustomBottomSheet? = null,
    val isWithEvent: Boolean = false,
    val currentLocation: Location? = null,
    val selectedVehicle: IdentifiedVehicle? = null,
    val continueAction: (Pos) -> Unit = {},
    val continueAsPmrAction: ((Pos) -> Unit)? = null,
)
