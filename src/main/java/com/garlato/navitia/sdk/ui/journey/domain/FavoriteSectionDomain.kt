package com.garlato.navitia.sdk.ui.journey.domain

/*** A section of a saved journey: its mode and, for public transport, the line's code and color. */
internal data class FavoriteSectionDomain(
    val mode: String,
    val code: String,
    val color: String,
)
