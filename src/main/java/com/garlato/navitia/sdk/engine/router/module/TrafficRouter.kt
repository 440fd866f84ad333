/*
 * Declares the traffic module's contract. Data manages line alert subscriptions, and every call
 * answers through a callback instead of a return value. UI opens the traffic screen.
 */
package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlato.navitia.sdk.engine.router.core.SharedData

/*** Router of the traffic module. */
interface TrafficRouter {

    interface Data {
        /**
         * Takes TrafficLine values and answers a Boolean, while the other calls take line ids and
         * answer a list of ids.
         */
        fun addLineAlertSubscriptions(lines: List<SharedData.TrafficLine>, callback: (Boolean) -> Unit)
        fun getSubscribedLines(lines: List<String>, callback: (List<String>) -> Unit)
        fun getUnsubscribedLines(lines: List<String>, callback: (List<String>) -> Unit)
        fun removeLineAlertSubscriptions(lines: List<String>, callback: (List<String>) -> Unit)
    }

    interface UI {
        fun onBackPressed(currentFragment: Fragment)
        fun openTraffic(fragmentManager: FragmentManager, viewId: Int, onBack: () -> Unit)
    }
}
