package lordeno.response.model

/** How a product or a bought ticket is laid out, from its "layout" key. */
enum class LayoutType {
    AUTHORIZATION,
    HTTP_LINK,
    PARKING_SESSION,
    SOCCER_STADIUM,
    TRANSFOLIO,
    UNLOCK_QRCODE,
    DEFAULT;

    object Factory {
        fun getType(key: String?) = key?.let { chkKey -> values().firstOrNull { it.name == chkKey.uppercase() } } ?: DEFAULT
    }
}
