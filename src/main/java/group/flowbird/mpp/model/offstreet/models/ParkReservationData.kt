package group.flowbird.mpp.model.offstreet.models

import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import java.time.OffsetDateTime

/**
 * A car-park booking being set up on the map: the place, the shared start and end time holders,
 * and [onPosChanged], called when another place is picked for the same times.
 */
class ParkReservationData(
    var pos: Pos?,
    val startTimeData: MutableLiveData<OffsetDateTime>,
    val endTimeData: MutableLiveData<OffsetDateTime>,
    val isExtension: Boolean,
    val onPosChanged: (Pos) -> Unit,
)
