/*
 * Reads the POI configuration, parsing the poiCategories list on every call; isPoiFromMppBoNeeded
 * is true as soon as any category lists the MPP operator id.
 */
package lordeno.response.model.poi

import lordeno.response.json.TicketingResponseData

class PoiConfig(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    fun getPoiCategories(): List<PoiCategory> = getList("poiCategories", PoiCategoryMapper)
    fun isPoiFromMppBoNeeded(): Boolean = getPoiCategories().firstOrNull { poiCategory ->
        poiCategory.isContainMppOperatorId()
    } != null
}
