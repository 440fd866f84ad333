package group.flowbird.mpp.fragments.parking

import group.flowbird.mpp.model.models.BaseGoogleMapObject

/** What one map search found: the objects and how many kinds of tariff (zone classes) they hold. */
class ParkingItemsInfo(val items: List<BaseGoogleMapObject>?, val tariffTypeCount: Int) {
    /** set once the nearest object was selected for the user */
    var preselectSucceed: Boolean = false

    fun isParkingItemsNullOrEmpty(): Boolean = items.isNullOrEmpty()
}
