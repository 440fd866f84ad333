package com.garlato.navitia.sdk.ui.journey.core.util

/*** What a car section leads to. */
enum class SectionQualifier {
    NONE,
    PARK_AND_RIDE
}
