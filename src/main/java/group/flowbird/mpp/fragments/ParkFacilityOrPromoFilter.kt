/*
 * Stateless predicate that accepts only map objects that are a ParkFacility or a PromotionPos and
 * rejects every other BaseGoogleMapObject.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos

internal object ParkFacilityOrPromoFilter : (BaseGoogleMapObject) -> Boolean {
    override fun invoke(mapObject: BaseGoogleMapObject): Boolean {
        return mapObject is ParkFacility || mapObject is PromotionPos
    }
}
