// Stand-in for the fraud-profiling SDK wrapper: no device profile is sent anywhere; a profiling run
// only opens a new session id, kept where the app reads it.
package group.flowbird.mpp.threatmetrix

import android.app.Activity
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.translation.SharedPreferencesManager
import java.util.UUID

class ThreatMetrixProvider(
    private val activity: Activity,
    private val countryCode: String?,
    private val currentLat: Double?,
) {
    constructor(activity: Activity, customer: CustomerModel) : this(activity, customer.favouriteCountryCode, null)

    fun doProfiling() {
        SharedPreferencesManager.getInstance().mAppPrefs.edit()
            .putString("ThreatMetrixSessionId", UUID.randomUUID().toString())
            .apply()
    }
}
