package com.garlato.navitia.sdk.ui.journey.presentation.model

/*** Kind of a favorite address. */
enum class FavoriteType {
    HOME,
    WORK,
    OTHER
}
