package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

/*** A ridesharing offer of the results; [uniqueId] also names its row for the shared transition. */
data class RidesharingOffer(val uniqueId: String)
