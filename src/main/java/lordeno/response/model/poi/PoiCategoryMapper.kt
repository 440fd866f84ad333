/*
 * Wraps a JSON string in a PoiCategory, usable as a function value.
 */
package lordeno.response.model.poi

internal object PoiCategoryMapper : (String) -> PoiCategory {
    override fun invoke(jsonData: String): PoiCategory {
        return PoiCategory(jsonData)
    }
}
