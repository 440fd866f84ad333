/*
 * Map-object predicate that defers entirely to the fragment's closestObjectHidingPredicate, which
 * is evaluated anew on each call.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.models.BaseGoogleMapObject

class ClosestObjectHidingFunction(private val fragment: ParkingMapFragment): (
    BaseGoogleMapObject,
) -> Boolean {

    override fun invoke(mapObject: BaseGoogleMapObject): Boolean {
        return fragment.closestObjectHidingPredicate(mapObject)
    }
}
