/*
 * Groups the plain data classes that modules exchange through the router interfaces. They cover
 * journey endpoints and the bookmark kinds for addresses, places of interest, stations and
 * journeys with their sections. Traffic lines are also included. Being data classes, they compare
 * by value, so two bookmarks with equal fields are equal.
 */
package com.garlato.navitia.sdk.engine.router.core

import com.google.android.gms.maps.model.LatLng

/*** Data passed between modules through the router. */
class SharedData {

    /**
     * One end of a journey. isUserLocation flags the device position and is false by default.
     */
    data class JourneyPoint(
        val id: String,
        val name: String,
        val isUserLocation: Boolean = false
    )

    /**
     * Holds coordinates as one string, unlike the LatLng of the POI and station bookmarks.
     */
    data class AddressBookmark(
        val id: String,
        val name: String,
        val address: String,
        val number: Int,
        val city: String,
        val postcode: String,
        val coordinates: String
    )

    data class PoiBookmark(
        val id: String,
        val name: String,
        val position: LatLng,
        val address: String,
        val city: String,
        val postcode: String,
        val category: Int,
        val icon: String,
        val color: String,
        val label: String,
        val type: String,
        val code: String
    )

    /**
     * Has no id; BookmarkRouter.Data fetches and deletes stations by line and station instead.
     */
    data class StationBookmark(
        val name: String,
        val position: LatLng,
        val address: String,
        val city: String,
        val postcode: String,
        val line: String,
        val lineName: String,
        val lineCode: String,
        val lineColor: String,
        val network: String,
        val networkName: String,
        val stopCode: String
    )

    /**
     * One leg of a saved journey, kept as mode, line code and colour.
     */
    data class SectionBookmark(
        val mode: String,
        val code: String,
        val color: String
    )

    /**
     * The sections hold the journey's legs as SectionBookmark values, and favorite is a flag kept
     * with the bookmark.
     */
    data class JourneyBookmark(
        val id: String,
        val name: String,
        val origin: String,
        val destination: String,
        val date: String,
        val time: String,
        val sections: List<SectionBookmark>,
        val favorite: Boolean
    )

    /**
     * Line identity passed to TrafficRouter.Data.addLineAlertSubscriptions.
     */
    data class TrafficLine(
        val id: String,
        val code: String,
        val color: String
    )
}
