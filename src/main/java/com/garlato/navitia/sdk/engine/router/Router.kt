/*
 * Lets separately packaged feature modules and the host app call one another without depending on
 * each other directly. The host and each module register a Data router and a UI router into
 * weak-reference fields. Callers then reach those routers through the nested Data and UI facades
 * that getData and getUi return. Each forwarding method runs three checks in a fixed order before
 * passing its arguments on: the target was registered, the caller's key is allowed on that route,
 * and the weakly held target is still alive. Registration must therefore come before any routed
 * call, and back presses are routed separately by matching the visible fragment's class name to a
 * module.
 */
package com.garlato.navitia.sdk.engine.router

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.router.core.AlreadyInitializedException
import com.garlato.navitia.sdk.engine.router.core.IllegalRouteCallException
import com.garlato.navitia.sdk.engine.router.core.MissingModuleException
import com.garlato.navitia.sdk.engine.router.core.NotInitializedException
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.router.module.AccountRouter
import com.garlato.navitia.sdk.engine.router.module.AppRouter
import com.garlato.navitia.sdk.engine.router.module.AroundMeRouter
import com.garlato.navitia.sdk.engine.router.module.BookmarkRouter
import com.garlato.navitia.sdk.engine.router.module.CrowdsourcingRouter
import com.garlato.navitia.sdk.engine.router.module.JourneyRouter
import com.garlato.navitia.sdk.engine.router.module.ScheduleRouter
import com.garlato.navitia.sdk.engine.router.module.TrafficRouter
import java.lang.ref.WeakReference

/**
 * Usually reached through getInstance, but the constructor is public. A Router built directly has
 * its own empty table, and registrations made on it are invisible to the singleton.
 */
class Router {

    // region Privates

    private var accountDataRef: WeakReference<AccountRouter.Data>? = null
    /**
     * Like the account data reference above it, every module router is held weakly. A null field
     * means register was never called for that slot. A non-null field whose get() returns null
     * means the registered object has since been garbage-collected.
     */
    private var accountUiRef: WeakReference<AccountRouter.UI>? = null
    private var aroundMeDataRef: WeakReference<AroundMeRouter.Data>? = null
    private var aroundMeUiRef: WeakReference<AroundMeRouter.UI>? = null
    /**
     * The two host-app references are the only ones register refuses to overwrite. Module
     * references are replaced whenever register is called again with the right key.
     */
    private var appDataRef: WeakReference<AppRouter.Data>? = null
    private var appUiRef: WeakReference<AppRouter.UI>? = null
    private var bookmarkDataRef: WeakReference<BookmarkRouter.Data>? = null
    private var bookmarkUiRef: WeakReference<BookmarkRouter.UI>? = null
    private var crowdsourcingDataRef: WeakReference<CrowdsourcingRouter.Data>? = null
    private var crowdsourcingUiRef: WeakReference<CrowdsourcingRouter.UI>? = null
    private var journeyDataRef: WeakReference<JourneyRouter.Data>? = null
    private var journeyUiRef: WeakReference<JourneyRouter.UI>? = null
    private var scheduleDataRef: WeakReference<ScheduleRouter.Data>? = null
    private var scheduleUiRef: WeakReference<ScheduleRouter.UI>? = null
    private var trafficDataRef: WeakReference<TrafficRouter.Data>? = null
    private var trafficUiRef: WeakReference<TrafficRouter.UI>? = null

    /**
     * Created once per Router. Because Data and UI are inner classes, these facades are bound to
     * this instance's references and keys, and they stop tracking registrations made on any other
     * Router.
     */
    private val data: Data = Data()
    private val ui: UI = UI()

    /**
     * resolveModule joins a package prefix and presentationPath into fully qualified fragment
     * class names, in the form prefix.presentationPath.subpackage.ClassName.
     */
    private val accountPackage = "com.garlato.navitia.sdk.ui.account"
    private val aroundMePackage = "com.garlato.navitia.sdk.ui.aroundme"
    private val bookmarkPackage = "com.garlato.navitia.sdk.ui.bookmark"
    private val crowdsourcingPackage = "com.garlato.navitia.sdk.ui.crowdsourcing"
    private val journeyPackage = "com.garlato.navitia.sdk.ui.journey"
    private val schedulePackage = "com.garlato.navitia.sdk.ui.schedule"
    private val trafficPackage = "com.garlato.navitia.sdk.ui.traffic"
    private val dataRepositoryPath = "data.repository"
    private val presentationPath = "presentation.ui"

    /**
     * Each module key does two jobs: the module passes it as authKey to register, and as key to
     * the routes it may call. Every comparison is plain string equality against the keys a route
     * allows.
     */
    private val accountKey = "rRxgc0ABw5C8Ka9qLSVhs5UWygax8Jad"

    private val aroundMeKey = "NyJAROUlkg2vLzen0y6Ksqs6Sj9kKZro"

    private val bookmarkKey = "OhojOoerBVUCE6XSu5YzsCEEzOH95Q2x"

    private val crowdsourcingKey = "jb6fCIY0pp5w7Sx3LkzZpkINWpb0tcCk"

    private val journeyKey = "f4FZD56dYETRvJ7UlQS7ZNZa89GtoRz1"

    private val scheduleKey = "3m2Kvc6fW7NJjFJB6HbO9bCrczmbfBdA"

    private val trafficKey = "cHpk1ZRa2Xi6R0N7sHq9lIfPDZaGKHPj"

    // endregion

    companion object {

        // region Publics

        /*** Get instance of singleton router. */
        @JvmStatic
        @Synchronized
        fun getInstance(): Router {
            // The router is created lazily on the first call and reused afterwards. Both companion
            // methods are @Synchronized on the same companion monitor, so concurrent first calls
            // end up with one shared instance.
            val instance: Router = instance ?: Router()
            this.instance = instance
            return instance
        }

        /*** Reset instance of singleton router. */
        @JvmStatic
        @Synchronized
        fun resetInstance() {
            // Registrations are not carried over to the next instance. After a reset, the host and
            // every module must register again on the Router the next getInstance creates. Code
            // still holding the old Router keeps using its old table.
            instance = null
        }

        // endregion

        // region Singleton

        private var instance: Router? = null

        // endregion
    }

    // region Interfaces

    enum class ModuleType {
        /**
         * One value per module that resolveModule can return. NONE, the last value, marks a
         * fragment it does not recognize, and onBackPressed then hands that fragment to its
         * fallback.
         */
        ACCOUNT,
        AROUND_ME,
        BOOKMARK,
        CROWDSOURCING,
        JOURNEY,
        SCHEDULE,
        TRAFFIC,
        NONE
    }

    /**
     * Groups the data routes. Only the host, bookmark, journey and traffic routers are reachable
     * through it, each via one nested class exposed as a property.
     */
    inner class Data {

        // region Publics

        val app: App = App()
        val bookmark: Bookmark = Bookmark()
        val journey: Journey = Journey()
        val traffic: Traffic = Traffic()

        // endregion

        // region Interfaces

        inner class App {

            // region Publics

            /*** Notify parent app of favorite stations update. */
            fun onUpdateFavoriteStations(key: String) {
                // The order of checks decides which error a caller sees. If the host never
                // registered, this throws NotInitializedException even when the key is also wrong.
                if (appDataRef == null) {
                    throw NotInitializedException("app router", listOf("Bookmark"))
                }

                // Only the bookmark module's key is accepted here. Any other module's key, however
                // valid for its own routes, throws IllegalRouteCallException.
                if (bookmarkKey != key) {
                    throw IllegalRouteCallException("onUpdateFavoriteStations")
                }

                // The reference exists but its referent was garbage-collected, so the host's data
                // router is no longer available.
                if (appDataRef?.get() == null) {
                    throw MissingModuleException("App", "onUpdateBookmark")
                }

                // get() is read a second time here. If the referent is collected between the check
                // above and this line, the safe call skips the notification without throwing.
                appDataRef?.get()?.onUpdateFavoriteStations()
            }

            /*** Book free floating. */
            fun bookFreeFloating(key: String, id: String) {
                // The id goes through unchanged. This router never inspects or validates it.
                if (appDataRef == null) {
                    throw NotInitializedException("app router", listOf("AroundMe"))
                }

                // Only the around-me key may book. The bookmark or journey key is rejected even
                // though both are registered modules.
                if (aroundMeKey != key) {
                    throw IllegalRouteCallException("bookFreeFloating")
                }

                if (appDataRef?.get() == null) {
                    throw MissingModuleException("App", "bookFreeFloating")
                }

                appDataRef?.get()?.onBookFreeFloating(id)
            }

            /*** Book point of interest. */
            fun bookPoi(key: String, poi: String) {
                if (appDataRef == null) {
                    throw NotInitializedException("app router", listOf("AroundMe"))
                }

                // Same gate as bookFreeFloating: only the around-me module may send a point of
                // interest to the host.
                if (aroundMeKey != key) {
                    throw IllegalRouteCallException("bookPoi")
                }

                if (appDataRef?.get() == null) {
                    throw MissingModuleException("App", "bookPoi")
                }

                appDataRef?.get()?.onBookPoi(poi)
            }

            /*** Buy journey. */
            fun buyJourney(key: String) {
                // The host receives no arguments for a purchase, so any journey context must
                // already be known on the host side.
                if (appDataRef == null) {
                    throw NotInitializedException("app router", listOf("journey"))
                }

                // Only the journey module's key passes this check.
                if (journeyKey != key) {
                    throw IllegalRouteCallException("buyJourney")
                }

                if (appDataRef?.get() == null) {
                    throw MissingModuleException("App", "buyJourney")
                }

                appDataRef?.get()?.onBuyJourney()
            }

            // endregion
        }

        /**
         * Forwards to the bookmark module's data router. Single-item routes require one of the
         * allowed caller keys, while the fetch-all routes take no key at all.
         */
        inner class Bookmark {

            // region Publics

            /*** Delete user favorite address. */
            fun deleteAddress(key: String, id: String) {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("AroundMe", "journey"))
                }

                // Two callers are allowed here. With the around-me or the journey key, one
                // comparison is equal and the check passes. With the bookmark module's own key,
                // both comparisons are unequal and the call is rejected.
                if (aroundMeKey != key && journeyKey != key) {
                    throw IllegalRouteCallException("deleteAddress")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "deleteAddress")
                }

                bookmarkDataRef?.get()?.deleteAddress(id)
            }

            /*** Delete user favorite journey. */
            fun deleteJourney(key: String, id: String) {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("journey"))
                }

                // Narrower than deleteAddress: here only the journey key is accepted.
                if (journeyKey != key) {
                    throw IllegalRouteCallException("deleteJourney")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "deleteJourney")
                }

                bookmarkDataRef?.get()?.deleteJourney(id)
            }

            /*** Delete user favorite point of interest. */
            fun deletePoi(key: String, id: String) {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("AroundMe", "journey"))
                }

                // Same two allowed callers as deleteAddress, around-me and journey.
                if (aroundMeKey != key && journeyKey != key) {
                    throw IllegalRouteCallException("deletePoi")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "deletePoi")
                }

                bookmarkDataRef?.get()?.deletePoi(id)
            }

            /*** Delete user favorite station. */
            fun deleteStation(key: String, line: String, station: String) {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("AroundMe", "Schedule"))
                }

                // Stations can be deleted from the around-me or the schedule module. The line and
                // station strings are forwarded in that order, and together they identify the
                // entry.
                if (aroundMeKey != key && scheduleKey != key) {
                    throw IllegalRouteCallException("deleteStation")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "deleteStation")
                }

                bookmarkDataRef?.get()?.deleteStation(line, station)
            }

            /*** Fetch user favorite address. */
            fun fetchAddress(key: String, id: String): SharedData.AddressBookmark? {
                // The result is whatever the bookmark router returns for this id, null included.
                // The safe-call chain below also yields null if the referent is collected after
                // the liveness check.
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("AroundMe"))
                }

                if (aroundMeKey != key) {
                    throw IllegalRouteCallException("fetchAddress")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "fetchAddress")
                }

                return bookmarkDataRef?.get()?.fetchAddress(id)
            }

            /*** Fetch all user favorite addresses. */
            fun fetchAddresses(): List<SharedData.AddressBookmark> {
                // No key parameter, so any holder of the router can read every saved address. The
                // not-registered and collected-referent exceptions still apply.
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf())
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "fetchAddresses")
                }

                // The elvis turns a null from the safe-call chain into an empty list, so this
                // method never returns null.
                return bookmarkDataRef?.get()?.fetchAddresses() ?: listOf()
            }

            /*** Fetch user favorite journey. */
            fun fetchJourney(key: String, id: String): SharedData.JourneyBookmark? {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("journey"))
                }

                // Only the journey module may look up a single saved journey. fetchJourneys below
                // has no such restriction.
                if (journeyKey != key) {
                    throw IllegalRouteCallException("fetchJourney")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "fetchJourney")
                }

                return bookmarkDataRef?.get()?.fetchJourney(id)
            }

            /*** Fetch all user favorite journeys. */
            fun fetchJourneys(): List<SharedData.JourneyBookmark> {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf())
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "fetchJourneys")
                }

                // Like fetchAddresses, an empty list stands in for a null from the chain.
                return bookmarkDataRef?.get()?.fetchJourneys() ?: listOf()
            }

            /*** Fetch user favorite point of interest. */
            fun fetchPoi(key: String, id: String): SharedData.PoiBookmark? {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("AroundMe"))
                }

                // Single point-of-interest lookups are reserved for the around-me key.
                if (aroundMeKey != key) {
                    throw IllegalRouteCallException("fetchPoi")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "fetchPoi")
                }

                return bookmarkDataRef?.get()?.fetchPoi(id)
            }

            /*** Fetch all user favorite point of interests. */
            fun fetchPois(): List<SharedData.PoiBookmark> {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf())
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "fetchPois")
                }

                return bookmarkDataRef?.get()?.fetchPois() ?: listOf()
            }

            /*** Fetch user favorite station. */
            fun fetchStation(key: String, line: String, station: String): SharedData.StationBookmark? {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("AroundMe", "Schedule"))
                }

                // Same gate as deleteStation: the around-me or the schedule key.
                if (aroundMeKey != key && scheduleKey != key) {
                    throw IllegalRouteCallException("fetchStation")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "fetchStation")
                }

                return bookmarkDataRef?.get()?.fetchStation(line, station)
            }

            /*** Fetch all user favorite stations. */
            fun fetchStations(): List<SharedData.StationBookmark> {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf())
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "fetchStations")
                }

                // The fallback to an empty list matches the other fetch-all methods.
                return bookmarkDataRef?.get()?.fetchStations() ?: listOf()
            }

            /*** Save favorite address. */
            fun saveAddress(
                key: String,
                name: String,
                address: String,
                number: Int,
                city: String,
                postcode: String,
                coordinates: String,
                id: String
            ) {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("AroundMe"))
                }

                if (aroundMeKey != key) {
                    throw IllegalRouteCallException("saveAddress")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "saveAddress")
                }

                // Every argument except the key is forwarded by position. All but number are
                // Strings, so a swapped pair would still compile. Keep this order aligned with the
                // bookmark router's saveAddress.
                bookmarkDataRef?.get()?.saveAddress(name, address, number, city, postcode, coordinates, id)
            }

            /*** Save favorite journey. */
            fun saveJourney(
                key: String,
                name: String,
                origin: String,
                destination: String,
                date: String,
                time: String,
                sections: List<SharedData.SectionBookmark>,
                favorite: Boolean
            ) {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("Journey"))
                }

                // Saving a journey is allowed only with the journey module's key.
                if (journeyKey != key) {
                    throw IllegalRouteCallException("saveJourney")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "saveJourney")
                }

                // The key is the only value not passed on. sections and favorite reach the
                // bookmark router exactly as given.
                bookmarkDataRef?.get()?.saveJourney(name, origin, destination, date, time, sections, favorite)
            }

            /*** Save favorite point of interest. */
            fun savePoi(
                key: String,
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
            ) {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("AroundMe"))
                }

                // Saving a point of interest is reserved for the around-me key.
                if (aroundMeKey != key) {
                    throw IllegalRouteCallException("savePoi")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "savePoi")
                }

                // Eleven values are forwarded by position. Apart from position and category they
                // are all Strings, so only this call site keeps them in the right slots.
                bookmarkDataRef?.get()?.savePoi(name, position, address, city, postcode, category, icon, color, label, type, code)
            }

            /*** Save favorite station. */
            fun saveStation(
                key: String,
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
            ) {
                if (bookmarkDataRef == null) {
                    throw NotInitializedException("Bookmark", listOf("AroundMe", "Schedule"))
                }

                // Same two allowed callers as the other station routes: around-me and schedule.
                if (aroundMeKey != key && scheduleKey != key) {
                    throw IllegalRouteCallException("saveStation")
                }

                if (bookmarkDataRef?.get() == null) {
                    throw MissingModuleException("Book", "saveStation")
                }

                // Twelve values go through in declaration order. Eleven of them are Strings, so a
                // reordering here would not be caught by the compiler.
                bookmarkDataRef?.get()?.saveStation(
                    name,
                    position,
                    address,
                    city,
                    postcode,
                    line,
                    lineName,
                    lineCode,
                    lineColor,
                    network,
                    networkName,
                    stopCode
                )
            }

            // endregion
        }

        /**
         * The only data route into the journey module, callable with the around-me or the bookmark
         * key.
         */
        inner class Journey {

            // region Publics

            /*** Search journeys. */
            fun searchJourneys(
                key: String,
                id: String,
                from: SharedData.JourneyPoint,
                to: SharedData.JourneyPoint,
                modes: List<String>,
                forbidden: Set<String>,
                direct: Boolean,
                callback: ((Boolean) -> Unit)
            ) {
                if (journeyDataRef == null) {
                    throw NotInitializedException("Journey", listOf("AroundMe", "Bookmark"))
                }

                // The journey module's own key is not in the allowed set, so it cannot start a
                // search through this route.
                if (aroundMeKey != key && bookmarkKey != key) {
                    throw IllegalRouteCallException("searchJourneys")
                }

                if (journeyDataRef?.get() == null) {
                    throw MissingModuleException("Journey", "searchJourneys")
                }

                // The outcome arrives through callback rather than a return value. None of the
                // checks above invoke callback, so on failure the thrown exception is the only
                // signal. If the referent vanishes after the checks, callback is never called.
                journeyDataRef?.get()?.searchJourneys(id, from, to, modes, forbidden, direct, callback)
            }

            // endregion
        }

        /**
         * Alert-subscription routes into the traffic module. All four accept only the journey key.
         */
        inner class Traffic {

            // region Publics

            /*** Register to line alert. */
            fun addLineAlertSubscriptions(
                key: String,
                lines: List<SharedData.TrafficLine>,
                callback: ((Boolean) -> Unit)
            ) {
                if (trafficDataRef == null) {
                    throw NotInitializedException("Traffic", listOf("Journey"))
                }

                if (journeyKey != key) {
                    throw IllegalRouteCallException("addLineAlertSubscription")
                }

                if (trafficDataRef?.get() == null) {
                    throw MissingModuleException("Traffic", "addLineAlertSubscription")
                }

                // The lines here are TrafficLine objects, while the other three traffic routes
                // take line identifiers as Strings.
                trafficDataRef?.get()?.addLineAlertSubscriptions(lines, callback)
            }

            /*** Get subscribed lines. */
            fun getSubscribedLines(key: String, lines: List<String>, callback: ((List<String>) -> Unit)) {
                // The callback receives a List<String>. Which of the given lines it contains is
                // decided by the traffic router, not here.
                if (trafficDataRef == null) {
                    throw NotInitializedException("Traffic", listOf("Journey"))
                }

                if (journeyKey != key) {
                    throw IllegalRouteCallException("getSubscribedLines")
                }

                if (trafficDataRef?.get() == null) {
                    throw MissingModuleException("Traffic", "getSubscribedLines")
                }

                trafficDataRef?.get()?.getSubscribedLines(lines, callback)
            }

            /*** Get unsubscribed lines. */
            fun getUnsubscribedLines(key: String, lines: List<String>, callback: ((List<String>) -> Unit)) {
                // Mirrors getSubscribedLines: the same checks and the same callback type.
                if (trafficDataRef == null) {
                    throw NotInitializedException("Traffic", listOf("Journey"))
                }

                if (journeyKey != key) {
                    throw IllegalRouteCallException("getUnsubscribedLines")
                }

                if (trafficDataRef?.get() == null) {
                    throw MissingModuleException("Traffic", "getUnsubscribedLines")
                }

                trafficDataRef?.get()?.getUnsubscribedLines(lines, callback)
            }

            /*** Unregister to line alert. */
            fun removeLineAlertSubscriptions(key: String, lines: List<String>, callback: ((List<String>) -> Unit)) {
                // Removal reports back a list of strings, whereas addLineAlertSubscriptions
                // reports a Boolean.
                if (trafficDataRef == null) {
                    throw NotInitializedException("Traffic", listOf("Journey"))
                }

                if (journeyKey != key) {
                    throw IllegalRouteCallException("removeLineAlertSubscriptions")
                }

                if (trafficDataRef?.get() == null) {
                    throw MissingModuleException("Traffic", "removeLineAlertSubscriptions")
                }

                trafficDataRef?.get()?.removeLineAlertSubscriptions(lines, callback)
            }

            // endregion
        }

        // endregion
    }

    /**
     * Groups the navigation routes. App reaches the host app's UI router; Bookmark, Journey and
     * Traffic open screens inside those modules on a FragmentManager the caller supplies.
     */
    inner class UI {

        // region Publics

        val app: App = App()
        val bookmark: Bookmark = Bookmark()
        val journey: Journey = Journey()
        val traffic: Traffic = Traffic()

        // endregion

        // region Interfaces

        inner class App {

            // region Publics

            /*** Dispatch back press to the module owning the current fragment. */
            fun onBackPressed(fm: FragmentManager, fallback: ((Fragment) -> Unit)) {
                // Takes the fragment added last to the manager. last() throws
                // NoSuchElementException when the manager holds no fragments, so this needs at
                // least one.
                var fragment: Fragment = fm
                    .fragments
                    .last()

                // When that fragment is a NavHostFragment, the screen checked is the last fragment
                // of its child manager. The elvis keeps the outer fragment only when the cast
                // fails; an empty child list makes last() throw.
                fragment = (fragment as? NavHostFragment)
                    ?.childFragmentManager
                    ?.fragments
                    ?.last()
                    ?: fragment

                // For example, a MapFragment from the around-me presentation map package resolves
                // to AROUND_ME, and the back press goes to aroundMeUiRef.
                val module: ModuleType = resolveModule(fragment)

                // No key or liveness checks run here. If the owning module's UI router was never
                // registered or has been collected, the safe call does nothing and fallback is not
                // called either. Only NONE reaches fallback.
                when (module) {
                    ModuleType.ACCOUNT -> accountUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.AROUND_ME -> aroundMeUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.BOOKMARK -> bookmarkUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.CROWDSOURCING -> crowdsourcingUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.JOURNEY -> journeyUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.SCHEDULE -> scheduleUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.TRAFFIC -> trafficUiRef?.get()?.onBackPressed(fragment)
                    else -> fallback(fragment)
                }
            }

            /*** Open account via parent app. */
            fun openAccountViaHost(key: String) {
                // Host UI routes run the same three checks as the data routes, in the same order,
                // against appUiRef.
                if (appUiRef == null) {
                    throw NotInitializedException("app router", listOf("AroundMe"))
                }

                // Only the around-me module may ask the host to open the account screen.
                if (aroundMeKey != key) {
                    throw IllegalRouteCallException("openAccountViaHost")
                }

                if (appUiRef?.get() == null) {
                    throw MissingModuleException("App", "openAccountViaHost")
                }

                appUiRef?.get()?.openAccountViaHost()
            }

            /*** Open external navigation via parent app. */
            fun openExternalNavigation(
                key: String,
                origin: LatLng,
                originName: String,
                destination: LatLng,
                destinationName: String,
                mode: AppRouter.UI.ExternalNavigationMode
            ) {
                if (appUiRef == null) {
                    throw NotInitializedException("app router", listOf("Journey"))
                }

                // Only the journey key passes. The mode type comes from the host router's own
                // interface.
                if (journeyKey != key) {
                    throw IllegalRouteCallException("openExternalNavigation")
                }

                if (appUiRef?.get() == null) {
                    throw MissingModuleException("App", "openExternalNavigation")
                }

                // Origin and destination each travel as a LatLng plus a display name. The host
                // decides how to hand them to external navigation.
                appUiRef?.get()?.openExternalNavigation(
                    origin,
                    originName,
                    destination,
                    destinationName,
                    mode
                )
            }

            /*** Open favorites via parent app. */
            fun openFavoritesViaHost(key: String, tab: Int = 0) {
                // tab defaults to 0 when the caller omits it. What each tab number means is left
                // to the host.
                if (appUiRef == null) {
                    throw NotInitializedException("app router", listOf("AroundMe", "Journey"))
                }

                if (aroundMeKey != key && journeyKey != key) {
                    throw IllegalRouteCallException("openFavoritesViaHost")
                }

                if (appUiRef?.get() == null) {
                    throw MissingModuleException("App", "openFavoritesViaHost")
                }

                appUiRef?.get()?.openFavoritesViaHost(tab)
            }

            /*** Open journeys via parent app. */
            fun openJourneysViaHost(key: String, from: SharedData.JourneyPoint? = null, to: SharedData.JourneyPoint? = null) {
                // from and to default to null, and nulls are forwarded to the host as-is.
                if (appUiRef == null) {
                    throw NotInitializedException("app router", listOf("AroundMe", "Bookmark"))
                }

                if (aroundMeKey != key && bookmarkKey != key) {
                    throw IllegalRouteCallException("openJourneysViaHost")
                }

                if (appUiRef?.get() == null) {
                    throw MissingModuleException("App", "openJourneysViaHost")
                }

                appUiRef?.get()?.openJourneysViaHost(from, to)
            }

            /*** Open roadmap via parent app. */
            fun openRoadmapViaHost(key: String, id: String) {
                if (appUiRef == null) {
                    throw NotInitializedException("app router", listOf("AroundMe", "Bookmark"))
                }

                // Same caller gate as openJourneysViaHost: the around-me or the bookmark key.
                if (aroundMeKey != key && bookmarkKey != key) {
                    throw IllegalRouteCallException("openRoadmapViaHost")
                }

                if (appUiRef?.get() == null) {
                    throw MissingModuleException("App", "openRoadmapViaHost")
                }

                appUiRef?.get()?.openRoadmapViaHost(id)
            }

            /*** Open traffic via parent app. */
            fun openTrafficViaHost(key: String) {
                if (appUiRef == null) {
                    throw NotInitializedException("app router", listOf("AroundMe"))
                }

                // Only the around-me key may ask the host to open traffic.
                if (aroundMeKey != key) {
                    throw IllegalRouteCallException("openTrafficViaHost")
                }

                if (appUiRef?.get() == null) {
                    throw MissingModuleException("App", "openTrafficViaHost")
                }

                appUiRef?.get()?.openTrafficViaHost()
            }

            // endregion
        }

        inner class Bookmark {

            // region Publics

            /*** Open favorites fragment. */
            fun openFavorites(
                key: String,
                manager: FragmentManager,
                tab: Int,
                index: Int = 0,
                callback: (() -> Unit) = {}
            ) {
                // index defaults to 0 and callback to a no-op lambda, so callers may omit both.
                // All four values reach the bookmark UI router unchanged.
                if (bookmarkUiRef == null) {
                    throw NotInitializedException("Bookmark", listOf("AroundMe", "Journey"))
                }

                // Favorites can be opened from the around-me or the journey module.
                if (aroundMeKey != key && journeyKey != key) {
                    throw IllegalRouteCallException("openFavorites")
                }

                if (bookmarkUiRef?.get() == null) {
                    throw MissingModuleException("Bookmark", "openFavorites")
                }

                bookmarkUiRef?.get()?.openFavorites(manager, tab, index, callback)
            }

            // endregion
        }

        inner class Journey {

            // region Publics

            /*** Open journeys fragment. */
            fun openJourneys(
                key: String,
                manager: FragmentManager,
                tab: Int,
                from: SharedData.JourneyPoint? = null,
                to: SharedData.JourneyPoint? = null,
                callback: () -> Unit = {}
            ) {
                if (journeyUiRef == null) {
                    throw NotInitializedException("journey", listOf("AroundMe", "Bookmark"))
                }

                // The around-me or the bookmark key passes. A call from within the journey module
                // itself is rejected.
                if (aroundMeKey != key && bookmarkKey != key) {
                    throw IllegalRouteCallException("openJourneys")
                }

                if (journeyUiRef?.get() == null) {
                    throw MissingModuleException("Journey", "openJourneys")
                }

                journeyUiRef?.get()?.openJourneys(manager, tab, from, to, callback)
            }

            /*** Open roadmap fragment. */
            fun openRoadmap(
                key: String,
                manager: FragmentManager,
                tab: Int,
                id: String,
                callback: (() -> Unit) = {}
            ) {
                if (journeyUiRef == null) {
                    throw NotInitializedException("journey", listOf("AroundMe", "Bookmark"))
                }

                // Only the around-me key passes here. A bookmark-module caller gets
                // IllegalRouteCallException despite passing the first check.
                if (aroundMeKey != key) {
                    throw IllegalRouteCallException("openRoadmap")
                }

                if (journeyUiRef?.get() == null) {
                    throw MissingModuleException("Journey", "openRoadmap")
                }

                // tab and id go to the journey UI router unchanged, together with the caller's
                // FragmentManager.
                journeyUiRef?.get()?.openRoadmap(manager, tab, id, callback)
            }

            // endregion
        }

        inner class Traffic {

            // region Publics

            /*** Open traffic. */
            fun openTraffic(
                key: String,
                manager: FragmentManager,
                tab: Int,
                callback: (() -> Unit) = {}
            ) {
                // Traffic screens are opened only from the around-me module.
                if (trafficUiRef == null) {
                    throw NotInitializedException("Traffic", listOf("AroundMe"))
                }

                if (aroundMeKey != key) {
                    throw IllegalRouteCallException("openTraffic")
                }

                if (trafficUiRef?.get() == null) {
                    throw MissingModuleException("Traffic", "openTraffic")
                }

                trafficUiRef?.get()?.openTraffic(manager, tab, callback)
            }

            // endregion
        }

        // endregion
    }

    // endregion

    // region Publics

    /*** Get data routers. */
    fun getData(): Data {
        // Returns the same Data object on every call; it is created together with the Router.
        return data
    }

    /*** Get ui routers. */
    fun getUi(): UI {
        return ui
    }

    /*** Register data router from parent app. */
    fun register(appData: AppRouter.Data): Router {
        // The host can register its data router once per Router instance. A second call throws
        // even if the first referent was collected, because the field stays non-null.
        if (appDataRef != null) {
            throw AlreadyInitializedException("appDataRouter")
        }

        // Only a weak reference is stored, so the host must keep its own strong reference to
        // appData for its routes to keep working.
        appDataRef = WeakReference(appData)

        // Returning this lets registrations chain, as in
        // getInstance().register(appData).register(appUi).
        return this
    }

    /*** Register ui router from parent app. */
    fun register(appUi: AppRouter.UI): Router {
        // Same once-only rule as the data overload, tracked separately, so data and UI can be
        // registered in either order.
        if (appUiRef != null) {
            throw AlreadyInitializedException("appUiRouter")
        }

        appUiRef = WeakReference(appUi)

        return this
    }

    /*** Register data router from account module. */
    fun register(accountData: AccountRouter.Data, authKey: String): Router {
        // Module registrations require the module's own key. Unlike the host overloads they can be
        // repeated, with each call replacing the stored reference.
        if (accountKey != authKey) {
            throw IllegalRouteCallException("register(Account)")
        }

        accountDataRef = WeakReference(accountData)

        return this
    }

    /*** Register ui router from account module. */
    fun register(accountUi: AccountRouter.UI, authKey: String): Router {
        if (accountKey != authKey) {
            throw IllegalRouteCallException("register(Account)")
        }

        accountUiRef = WeakReference(accountUi)

        return this
    }

    /*** Register data router from aroundMe module. */
    fun register(aroundMeData: AroundMeRouter.Data, authKey: String): Router {
        // A wrong key throws before anything is stored, so the previous registration, if any,
        // stays in place.
        if (aroundMeKey != authKey) {
            throw IllegalRouteCallException("register(AroundMe)")
        }

        aroundMeDataRef = WeakReference(aroundMeData)

        return this
    }

    /*** Register ui router from aroundMe module. */
    fun register(aroundMeUi: AroundMeRouter.UI, authKey: String): Router {
        if (aroundMeKey != authKey) {
            throw IllegalRouteCallException("register(AroundMe)")
        }

        aroundMeUiRef = WeakReference(aroundMeUi)

        return this
    }

    /*** Register data router from Bookmark module. */
    fun register(bookmarkData: BookmarkRouter.Data, authKey: String): Router {
        // Bookmark data must be registered before any Data.bookmark route; until then, those
        // routes throw NotInitializedException.
        if (bookmarkKey != authKey) {
            throw IllegalRouteCallException("register(Bookmark)")
        }

        bookmarkDataRef = WeakReference(bookmarkData)

        return this
    }

    /*** Register ui router from Bookmark module. */
    fun register(bookmarkUi: BookmarkRouter.UI, authKey: String): Router {
        if (bookmarkKey != authKey) {
            throw IllegalRouteCallException("register(Bookmark)")
        }

        bookmarkUiRef = WeakReference(bookmarkUi)

        return this
    }

    /*** Register data router from Crowdsourcing module. */
    fun register(crowdsourcingData: CrowdsourcingRouter.Data, authKey: String): Router {
        if (crowdsourcingKey != authKey) {
            throw IllegalRouteCallException("register(Crowdsourcing)")
        }

        crowdsourcingDataRef = WeakReference(crowdsourcingData)

        return this
    }

    /*** Register ui router from Crowdsourcing module. */
    fun register(crowdsourcingUi: CrowdsourcingRouter.UI, authKey: String): Router {
        if (crowdsourcingKey != authKey) {
            throw IllegalRouteCallException("register(Crowdsourcing)")
        }

        crowdsourcingUiRef = WeakReference(crowdsourcingUi)

        return this
    }

    /*** Register data router from Journey module. */
    fun register(journeyData: JourneyRouter.Data, authKey: String): Router {
        // Registering here enables searchJourneys. The journey UI overload below separately
        // enables openJourneys and openRoadmap.
        if (journeyKey != authKey) {
            throw IllegalRouteCallException("register(Journey)")
        }

        journeyDataRef = WeakReference(journeyData)

        return this
    }

    /*** Register ui router from Journey module. */
    fun register(journeyUi: JourneyRouter.UI, authKey: String): Router {
        if (journeyKey != authKey) {
            throw IllegalRouteCallException("register(Journey)")
        }

        journeyUiRef = WeakReference(journeyUi)

        return this
    }

    /*** Register data router from Schedule module. */
    fun register(scheduleData: ScheduleRouter.Data, authKey: String): Router {
        if (scheduleKey != authKey) {
            throw IllegalRouteCallException("register(Schedule)")
        }

        scheduleDataRef = WeakReference(scheduleData)

        return this
    }

    /*** Register ui router from Schedule module. */
    fun register(scheduleUi: ScheduleRouter.UI, authKey: String): Router {
        if (scheduleKey != authKey) {
            throw IllegalRouteCallException("register(Schedule)")
        }

        scheduleUiRef = WeakReference(scheduleUi)

        return this
    }

    /*** Register data router from Traffic module. */
    fun register(trafficData: TrafficRouter.Data, authKey: String): Router {
        // Registering here enables the four Data.traffic subscription routes.
        if (trafficKey != authKey) {
            throw IllegalRouteCallException("register(Traffic)")
        }

        trafficDataRef = WeakReference(trafficData)

        return this
    }

    /*** Register ui router from Traffic module. */
    fun register(trafficUi: TrafficRouter.UI, authKey: String): Router {
        if (trafficKey != authKey) {
            throw IllegalRouteCallException("register(Traffic)")
        }

        trafficUiRef = WeakReference(trafficUi)

        return this
    }

    // endregion

    // region Privates

    // Maps a fragment to its owning module by its fully qualified class name.
    private fun resolveModule(fragment: Fragment): ModuleType {
        // canonicalName is null for anonymous and local classes, and those resolve to NONE below.
        val className = fragment.javaClass.canonicalName

        if (className.isNullOrBlank()) {
            return ModuleType.NONE
        }

        // Matching uses exact equality on the full class name. Subclasses, renamed classes or
        // moved packages therefore fall through to NONE and reach the back-press fallback.
        return when {
            // For example, "$accountPackage.$presentationPath.signin.SignInFragment" expands to
            // "com.garlato.navitia.sdk.ui.account.presentation.ui.signin.SignInFragment".
            className == "$accountPackage.$presentationPath.authenticated.AuthenticatedFragment" ||
                    className == "$accountPackage.$presentationPath.edit.EditFragment" ||
                    className == "$accountPackage.$presentationPath.signin.SignInFragment"
            -> ModuleType.ACCOUNT

            // Both the around-me and bookmark modules define an AutoCompletionFragment. Only the
            // package prefix keeps them apart.
            className == "$aroundMePackage.$presentationPath.map.MapFragment" ||
                    className == "$aroundMePackage.$presentationPath.autocompletion.AutoCompletionFragment" ||
                    className == "$aroundMePackage.$presentationPath.filter.FilterFragment"
            -> ModuleType.AROUND_ME

            className == "$bookmarkPackage.$presentationPath.autocompletion.AutoCompletionFragment" ||
                    className == "$bookmarkPackage.$presentationPath.bookmark.FavoriteFragment" ||
                    className == "$bookmarkPackage.$presentationPath.bookmark.FavoriteModalBottomSheetDialogFragment"
            -> ModuleType.BOOKMARK

            // Crowdsourcing and schedule both have DestinationsFragment and StationsFragment. Each
            // pair differs only in its prefix.
            className == "$crowdsourcingPackage.$presentationPath.crowd.CrowdFragment" ||
                    className == "$crowdsourcingPackage.$presentationPath.destinations.DestinationsFragment" ||
                    className == "$crowdsourcingPackage.$presentationPath.lines.LinesFragment" ||
                    className == "$crowdsourcingPackage.$presentationPath.stations.StationsFragment" ||
                    className == "$crowdsourcingPackage.$presentationPath.thanks.ThanksFragment"
            -> ModuleType.CROWDSOURCING

            // The journey module's FavoriteModalBottomSheetDialogFragment is a different class
            // from the bookmark module's and maps to JOURNEY.
            className == "$journeyPackage.$presentationPath.guidance.GuidanceFragment" ||
                    className == "$journeyPackage.$presentationPath.journeys.DateTimeDialogFragment" ||
                    className == "$journeyPackage.$presentationPath.journeys.FavoriteModalBottomSheetDialogFragment" ||
                    className == "$journeyPackage.$presentationPath.journeys.JourneysFragment" ||
                    className == "$journeyPackage.$presentationPath.ridesharing.RidesharingFragment" ||
                    className == "$journeyPackage.$presentationPath.roadmap.RoadmapFragment"
            -> ModuleType.JOURNEY

            // This MapFragment is distinct from the around-me one and maps to SCHEDULE.
            className == "$schedulePackage.$presentationPath.destinations.DestinationsFragment" ||
                    className == "$schedulePackage.$presentationPath.home.HomeFragment" ||
                    className == "$schedulePackage.$presentationPath.map.MapFragment" ||
                    className == "$schedulePackage.$presentationPath.schedule.ScheduleFragment" ||
                    className == "$schedulePackage.$presentationPath.stations.StationsFragment"
            -> ModuleType.SCHEDULE

            // A third AutoCompletionFragment, this one under the traffic alerts package.
            className == "$trafficPackage.$presentationPath.alerts.AutoCompletionFragment" ||
                    className == "$trafficPackage.$presentationPath.alerts.EditAlertFragment" ||
                    className == "$trafficPackage.$presentationPath.alerts.MyAlertsFragment" ||
                    className == "$trafficPackage.$presentationPath.alldisruptions.AllDisruptionsFragment" ||
                    className == "$trafficPackage.$presentationPath.alldisruptions.FilterBottomSheetDialogFragment" ||
                    className == "$trafficPackage.$presentationPath.disruptions.DisruptionsFragment" ||
                    className == "$trafficPackage.$presentationPath.networks.NetworksFragment"
            -> ModuleType.TRAFFIC

            else -> ModuleType.NONE
        }
    }

    // endregion
}
