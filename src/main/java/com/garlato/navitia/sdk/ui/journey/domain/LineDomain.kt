package com.garlato.navitia.sdk.ui.journey.domain

/*** A public transport line. */
data class LineDomain(
    val id: String,
    val code: String,
    val color: String,
    val textColor: String,
    val commercialModeId: String,
    val physicalModeId: String,
)
