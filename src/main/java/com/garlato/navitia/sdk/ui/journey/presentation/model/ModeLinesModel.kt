package com.garlato.navitia.sdk.ui.journey.presentation.model

/*** The lines of one commercial mode serving a place. */
data class ModeLinesModel(
    val mode: String,
    val lines: List<LineModel>
)
