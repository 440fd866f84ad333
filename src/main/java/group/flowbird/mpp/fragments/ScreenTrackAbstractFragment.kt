/*
 * Base fragment that observes NotificationCenter from onCreate to onDestroy and reports its screen
 * to the host's analytics on every resume. Subclasses set trackScreenNameResId and
 * screenTrackedParams and override onNotification. The tracking helpers forward to the host
 * activity when it implements AnalyticsInterface and do nothing otherwise.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.AnalyticsInterface
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.utils.NotificationCenter

/**
 * Reports its screen to analytics each time it is shown and receives the app's notifications
 * while it exists.
 */
abstract class ScreenTrackAbstractFragment : ViewBindingFragment(), NotificationCenter.Observer {

    /** Screen name sent on each resume; null sends nothing. */
    open val trackScreenNameResId: Int? = null

    /**
     * Pairs of a name resource id and a value; a null value is sent as an empty string.
     */
    open val screenTrackedParams: List<Pair<Int, String?>>? = null

    val analyticsInterface: AnalyticsInterface?
        get() = activity as? AnalyticsInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationCenter.addObserver(this)
    }

    override fun onResume() {
        super.onResume()
        trackScreenNameResId?.let { id ->
            analyticsInterface?.trackScreen(id, screenTrackedParams?.map { it.first to (it.second ?: "") })
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so no notification reaches a fragment that is being
        // destroyed.
        NotificationCenter.removeObserver(this)
        super.onDestroy()
    }

    /**
     * Ignores all notifications unless a subclass overrides it.
     */
    override fun onNotification(id: Int, obj: Any?) {
    }

    fun trackEvent(category: String, action: String, label: String? = null, value: Long? = null) {
        analyticsInterface?.trackEvent(category, action, label, value)
    }

    fun trackEvent(eventName: String, params: Bundle?) {
        analyticsInterface?.trackEvent(eventName, params)
    }

    fun trackScreen(screenName: String, params: List<Pair<String, String>>? = null) {
        analyticsInterface?.trackScreen(screenName, params)
    }

    fun trackScreen(screenNameId: Int, params: List<Pair<Int, String>>? = null) {
        analyticsInterface?.trackScreen(screenNameId, params)
    }

    /**
     * Needs an AbstractActivity host rather than AnalyticsInterface.
     */
    fun trackScreenWithMetric(screenName: String, index: Int, metric: Float) {
        (activity as? AbstractActivity)?.trackScreenWithMetric(screenName, index, metric)
    }

    fun trackCampaignUserType(screenName: String, category: CustomerCategory?) {
        analyticsInterface?.trackCampaignUserType(screenName, category)
    }
}
