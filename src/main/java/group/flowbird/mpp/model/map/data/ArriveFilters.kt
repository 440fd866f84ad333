package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.pojo.map.pos.Pos

/** How bookable car parks (Arrive) are told apart on the map and in their details. */
object ArriveFilters {

    /** No space is left for the chosen time range. */
    fun isUnavailable(pos: Pos): Boolean = pos.parkingData?.spaceAvailability?.status == "unavailable"

    /** The car park cannot be booked and paid in the app. */
    fun isNotMobilePos(pos: Pos): Boolean = pos.parkingData?.isMobile == false
}
