package com.garlato.navitia.sdk.ui.journey.presentation.model

/*** A step of the guidance; viewType picks its holder. */
abstract class GuidanceItemModel(val viewType: Int) {
    abstract val duration: Int
    abstract val polylineIndex: Int
}
