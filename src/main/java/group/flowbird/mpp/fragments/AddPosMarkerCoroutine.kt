/*
 * Shows a single marker for pos, selects it and clears currentLocationButtonAction2.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.map.pos.Pos

internal suspend fun ParkingMapFragment.addPosMarker(pos: Pos) {
    googleMapHelper.setMarkers(listOf(pos))
    selectPos(pos)
    currentLocationButtonAction2 = null
}
