/*
 * Map-object predicate that accepts only points of sale whose category is ARRIVE; every other map
 * object yields false.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory

object ArrivePosFilter: (
    BaseGoogleMapObject,
) -> Boolean {
    override fun invoke(it: BaseGoogleMapObject): Boolean {
        return it is Pos && it.category == PosCategory.ARRIVE
    }
}
