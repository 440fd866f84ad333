/*
 * Updates a Pos in place and returns the same object, setting its city and, if occupancy data was
 * loaded, its occupied flag and status.
 */
package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PosOccupancy
import group.flowbird.mpp.model.pojo.map.getPosOccupancyStatus
import group.flowbird.mpp.model.pojo.map.pos.Pos

internal class PosEnrichLambda(
    private val facilities: List<ParkFacility>,
    private val occupancies: List<PosOccupancy>?
) : (Pos) -> Pos {
    override fun invoke(pos: Pos): Pos {
        // This is a prefix match, so facility id "A1" matches pos id "A12"; find keeps the first
        // match in list order.
        val facility = facilities.find { it.id != null && pos.id.startsWith(it.id) }

        // city becomes null when no facility matches, overwriting any earlier value.
        pos.city = facility?.name
        // Occupancy data is only applied when it was loaded
        if (occupancies != null) {
            val occupancy = occupancies.firstOrNull {
                it.spaceId == pos.shortId
            }
            // A Pos with no occupancy entry for its shortId is treated as unoccupied.
            pos.occupied = occupancy?.isOccupied ?: false

            pos.status = getPosOccupancyStatus(occupancy?.status)
        }

        return pos
    }
}
