package group.flowbird.mpp.model.pojo.bookmarks

/**
 * The vehicle a bookmark parks, stored in the bookmark row under the "vehicle" column prefix.
 */
data class Vehicle(
    val plate: String?,
    val label: String?,
    val country: String?,
    val id: Int,
    val category: String?,
)
