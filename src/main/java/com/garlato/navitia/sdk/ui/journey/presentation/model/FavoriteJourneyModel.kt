/*
 * Describes one bookmarked journey as a row of the saved list, with the labels and ids of both
 * ends.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

/*** A bookmarked journey of the saved list. */
data class FavoriteJourneyModel(
    val from: String,
    val fromId: String,
    val to: String,
    val toId: String,
    val travelId: String,
    val isBikeSpecific: Boolean = false,
    var isLoading: Boolean = false
) : JourneyListItemModel() {

    /**
     * Constant row kind that picks this row's holder, the same for every favorite journey.
     */
    override val viewType: Int = 7
}
