/*
 * Function object that hands a point of sale to the fragment's parkAsPmr when invoked.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.map.pos.Pos

class ParkAsPmrReference(
    private val fragment: ParkingMapFragment,
): (Pos) -> Unit {
    override fun invoke(pos: Pos) = onParkAsPmr(pos)

    fun onParkAsPmr(pos: Pos) {
        fragment.parkAsPmr(pos)
    }
}
