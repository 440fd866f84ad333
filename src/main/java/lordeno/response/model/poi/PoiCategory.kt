/*
 * Exposes a point-of-interest category's fields through TicketingResponseData getters; every
 * property calls its getter again on each access and nothing is stored here.
 */
package lordeno.response.model.poi

import lordeno.response.json.TicketingResponseData

class PoiCategory(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val name: String? get() = getString("name")

    val label: String? get() = getString("label")

    val image: String? get() = getString("image")

    val serviceOperatorIds: List<String> get() = getListWithParseJsonElement("serviceOperatorIds", PoiCategoryStringMapper)

    /**
     * A missing filterMode falls back to SINGLE_CHOICE, but a string matching no enum constant
     * makes valueOf throw IllegalArgumentException.
     */
    val filterMode: PoiCategoryFilterMode get() = getString("filterMode")?.let {
        PoiCategoryFilterMode.valueOf(it)
    } ?: PoiCategoryFilterMode.SINGLE_CHOICE

    fun isContainMppOperatorId() = serviceOperatorIds.contains("MPP")
}
