package group.flowbird.mpp.model.pojo.trademark

/**
 * A feature switched on for one app brand: [textContent] lists the customer categories it applies
 * to (e.g. "PERSONAL BUSINESS"); [trigger] says when it runs, where the feature has a moment.
 */
data class BrandActive(
    val brand: String? = null,
    val textContent: String? = null,
    val trigger: String? = null,
)
