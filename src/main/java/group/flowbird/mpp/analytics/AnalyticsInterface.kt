/*
 * Declares the analytics calls: events by category and action or by name with a Bundle, screens by
 * name or string resource id, timings, a customer-category campaign call and the user id.
 */
package group.flowbird.mpp.analytics

import android.os.Bundle
import group.flowbird.mpp.enumeration.CustomerCategory

interface AnalyticsInterface {
    fun trackEvent(category: String, action: String, label: String? = null, value: Long? = null)

    fun trackEvent(eventName: String, params: Bundle?)

    fun trackScreen(screenName: String, params: List<Pair<String, String>>? = null)

    fun trackScreen(screenNameId: Int, params: List<Pair<Int, String>>? = null)

    fun trackUserTimings(timingIntervalMilliseconds: Long, timingName: String?)

    fun trackCampaignUserType(screenName: String, category: CustomerCategory?)

    fun setAnalyticsUserId(userId: String)
}
