package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.map.pos.Pos

/**
 * Passes each Pos on to fragment.checkUserCompletingGas.
 */
class CheckUserCompletingGasReference(
    private val fragment: ParkingMapFragment,
): (Pos) -> Unit {

    override fun invoke(p1: Pos) {
        checkUserCompletingGasForPos(p1)
    }

    private fun checkUserCompletingGasForPos(pos: Pos) = fragment.checkUserCompletingGas(pos)
}
