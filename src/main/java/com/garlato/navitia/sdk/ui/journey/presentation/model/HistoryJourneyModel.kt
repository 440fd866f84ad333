/*
 * Journey list row recalling a past search's origin and destination by name and id; view type 6.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class HistoryJourneyModel(
    val from: String,
    val fromId: String,
    val to: String,
    val toId: String,
    val historyId: String
) : JourneyListItemModel() {

    override val viewType: Int = 6
}
