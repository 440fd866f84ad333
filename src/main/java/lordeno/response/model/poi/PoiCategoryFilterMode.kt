/*
 * Whether a point-of-interest category filter takes one choice or several.
 */
package lordeno.response.model.poi

enum class PoiCategoryFilterMode {
    SINGLE_CHOICE,
    MULTIPLE_CHOICE
}
