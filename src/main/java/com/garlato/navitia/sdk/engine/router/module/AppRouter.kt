/*
 * Declares the callbacks the host app implements so that modules can reach it. Data receives data
 * events, and UI opens screens that the host owns. LatLng and SharedData.JourneyPoint carry
 * positions and endpoints across this boundary.
 */
package com.garlato.navitia.sdk.engine.router.module

import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.google.android.gms.maps.model.LatLng

/*** Implemented by the host app to receive calls from the modules. */
interface AppRouter {

    interface Data {
        fun onUpdateFavoriteStations()
        fun onBookFreeFloating(id: String)
        fun onBookPoi(poi: String)
        fun onBuyJourney()
    }

    interface UI {
        /**
         * Travel mode passed to openExternalNavigation.
         */
        enum class ExternalNavigationMode {
            WALKING,
            BIKE,
            CAR
        }

        fun openAccountViaHost()
        /**
         * Both ends are given as coordinates plus display names.
         */
        fun openExternalNavigation(
            origin: LatLng,
            originName: String,
            destination: LatLng,
            destinationName: String,
            mode: ExternalNavigationMode
        )
        fun openFavoritesViaHost(tab: Int)
        /**
         * Either end may be null.
         */
        fun openJourneysViaHost(from: SharedData.JourneyPoint?, to: SharedData.JourneyPoint?)
        fun openRoadmapViaHost(id: String)
        fun openTrafficViaHost()
    }
}
