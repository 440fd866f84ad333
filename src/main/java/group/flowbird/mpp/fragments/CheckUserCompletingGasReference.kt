/*
 * Function object that passes a point of sale to the fragment's checkUserCompletingGas, so it can
 * be handed around as a callback.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.map.pos.Pos

class CheckUserCompletingGasReference(
    private val fragment: ParkingMapFragment,
): (Pos) -> Unit {

    override fun invoke(pos: Pos) {
        checkUserCompletingGasForPos(pos)
    }

    private fun checkUserCompletingGasForPos(pos: Pos) = fragment.checkUserCompletingGas(pos)
}
