package com.garlato.navitia.sdk.engine.toolbox.io

/*** The error ids that a Navitia response may carry, grouped by how the screens report them. */
enum class NavitiaError(vararg val ids: String) {
    DATE_OUT_OF_BOUNDS("date_out_of_bounds"),
    ADDRESS_OUTSIDE_VALIDITY_AREA("no_origin", "no_destination", "no_origin_nor_destination"),
    NO_SOLUTION("no_solution"),
    UNKNOWN;

    companion object {
        fun fromId(id: String?): NavitiaError = values().firstOrNull { id in it.ids } ?: UNKNOWN
    }
}
