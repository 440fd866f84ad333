package group.flowbird.mpp.model.offstreet.models

import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import java.time.OffsetDateTime

/**
 * A car-park booking being set up on the map: the place, the shared start and end time holders,
 * and [reservationAction], run with the place when the customer asks to book it.
 */
class ParkReservationData(
    var pos: Pos?,
    val startTimeData: MutableLiveData<OffsetDateTime>,
    val endTimeData: MutableLiveData<OffsetDateTime>,
    val isExtension: Boolean,
    val reservationAction: (Pos) -> Unit,
)
