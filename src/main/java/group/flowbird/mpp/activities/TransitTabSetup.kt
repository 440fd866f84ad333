/*
 * Stores in app preferences whether the transit tab is enabled for the current location. It then
 * continues login by registering push for the current customer.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.SharedPreferencesManager

internal class TransitTabSetup(private val activity: LoginActivity) {
    private val injector = { ApplicationParkeon.rootComponent?.transitAccessibilityComponent()?.create()?.transitAccessibilityManager() }

    suspend fun run() {
        val prefs = SharedPreferencesManager.getInstance().mAppPrefs
        val editor = prefs.edit()
        // A missing component chain yields null, and the == true comparison turns that into false.
        val enabled = injector()?.isTransitEnabled(
            activity.transitLocationManager.currentLocation,
            activity.getString(R.string.zone005),
        ) == true
        editor.putBoolean("transit_tab_enabled", enabled)
        editor.apply()

        activity.registerPushAndLogin(activity.flowbirdRepository.getAccountRepository().currentCustomer!!)
    }
}
