package com.garlato.navitia.sdk.ui.journey.core.util

/*** Kind of place an auto-completion row stands for. */
enum class AutoCompletionType {
    ADDRESS,
    ADMINISTRATIVE_REGION,
    MY_POSITION,
    POI,
    STOP_AREA
}
