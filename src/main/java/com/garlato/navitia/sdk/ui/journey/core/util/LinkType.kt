package com.garlato.navitia.sdk.ui.journey.core.util

/*** Kind of a Navitia paging link of a journeys response. */
enum class LinkType {
    FIRST,
    LAST,
    NEXT,
    PREVIOUS
}
