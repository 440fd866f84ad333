package group.flowbird.mpp.model.pojo.map.pos

/**
 * How a zone is drawn and booked, from the backend's `category`. Its marker bitmaps and details
 * sheet are in group.flowbird.mpp.map.posIcons (PosCategoryViews).
 */
enum class PosCategory(val categoryName: String) {
    ON_STREET("onstreet"),
    POI("poi"),
    ARRIVE("arrive"),
    PARK_BEE("parkbee"),
    VARIOFLEX("varioflex"),
    MINIPARK("minipark");

    /** Marker anchor u, v and info-window anchor u, v: pins touch their point with the bottom edge. */
    fun getMarkerOptions(): Array<Float> =
        if (this == POI) arrayOf(0.5f, 0.5f, 0.5f, 0.5f) else arrayOf(0.5f, 1f, 0.5f, 0f)

    companion object {
        fun fromName(name: String?): PosCategory =
            values().firstOrNull { it.categoryName.equals(name, ignoreCase = true) } ?: ON_STREET
    }
}
