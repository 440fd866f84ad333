/*
 * Declares the bookmark module's contract. Data saves, reads and deletes address, POI, station and
 * journey bookmarks as SharedData types. UI opens the favorites screen and handles back presses.
 * Station lookups and deletions take a line and a station, while the other kinds use a single id.
 */
package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.google.android.gms.maps.model.LatLng

/*** Router of the bookmark module. */
interface BookmarkRouter {

    interface Data {
        fun deleteAddress(id: String)
        fun deleteJourney(id: String)
        fun deletePoi(id: String)
        fun deleteStation(line: String, station: String)
        /**
         * Single lookups return a nullable value, so a caller must handle the case where nothing
         * matches.
         */
        fun fetchAddress(id: String): SharedData.AddressBookmark?
        fun fetchAddresses(): List<SharedData.AddressBookmark>
        fun fetchJourney(id: String): SharedData.JourneyBookmark?
        fun fetchJourneys(): List<SharedData.JourneyBookmark>
        fun fetchPoi(id: String): SharedData.PoiBookmark?
        fun fetchPois(): List<SharedData.PoiBookmark>
        fun fetchStation(line: String, station: String): SharedData.StationBookmark?
        fun fetchStations(): List<SharedData.StationBookmark>
        /**
         * Takes id as its last parameter; none of the other save calls takes an id.
         */
        fun saveAddress(
            name: String,
            address: String,
            number: Int,
            city: String,
            postcode: String,
            coordinates: String,
            id: String
        )
        /**
         * Sections are SectionBookmark values, and favorite is stored with the journey.
         */
        fun saveJourney(
            name: String,
            origin: String,
            destination: String,
            date: String,
            time: String,
            sections: List<SharedData.SectionBookmark>,
            favorite: Boolean
        )
        fun savePoi(
            name: String,
            position: LatLng,
            address: String,
            city: String,
            postcode: String,
            category: Int,
            icon: String,
            color: String,
            label: String,
            type: String,
            code: String
        )
        /**
         * No id is given here; stations are fetched and deleted by line and station.
         */
        fun saveStation(
            name: String,
            position: LatLng,
            address: String,
            city: String,
            postcode: String,
            line: String,
            lineName: String,
            lineCode: String,
            lineColor: String,
            network: String,
            networkName: String,
            stopCode: String
        )
    }

    interface UI {
        fun onBackPressed(currentFragment: Fragment)
        /**
         * Shows favorites in viewId through fragmentManager, at tab index, and hands over onBack
         * for the way back.
         */
        fun openFavorites(fragmentManager: FragmentManager, viewId: Int, index: Int, onBack: () -> Unit)
    }
}
