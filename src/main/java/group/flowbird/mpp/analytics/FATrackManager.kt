/*
 * Each track call turns its arguments into a name and a parameter map and passes them to record,
 * which appends an Event and writes a debug log line. All screen calls record under the same
 * screen_view name, with screen_name in the map. User properties and the user id are only stored
 * and are never recorded as events.
 */
package group.flowbird.mpp.analytics

import android.os.Bundle
import android.util.Log
import group.flowbird.mpp.enumeration.CustomerCategory

/**
 * Analytics without a provider: events, screens and user properties are logged and kept in memory.
 */
class FATrackManager {

    data class Event(val name: String, val params: Map<String, Any?>)

    val events = mutableListOf<Event>()
    val userProperties = mutableMapOf<String, String>()
    var userId: String? = null
        private set

    private fun record(name: String, params: Map<String, Any?>) {
        // Appends under a lock on the list itself, so concurrent track calls do not interleave
        // additions.
        synchronized(events) { events.add(Event(name, params)) }
        Log.d(TAG, "$name $params")
    }

    fun trackEvent(category: String, action: String, label: String?, value: Long?) =
        record(action, mapOf("category" to category, "label" to label, "value" to value))

    fun trackEvent(nameKey: String, bundle: Bundle?) =
        record(nameKey, bundle?.keySet()?.associateWith { bundle.get(it) } ?: emptyMap())

    /**
     * The extra pairs are added after screen_name, so a pair keyed screen_name replaces the name.
     */
    fun trackScreen(screenName: String, params: List<Pair<String, String>>?) =
        record(SCREEN_VIEW, mapOf("screen_name" to screenName) + params.orEmpty())

    /**
     * The metric key carries its index: index 2 gives key metric2.
     */
    fun trackScreenWithMetric(screenName: String, index: Int, metric: Float) =
        record(SCREEN_VIEW, mapOf("screen_name" to screenName, "metric$index" to metric))

    fun trackUserTimings(timingIntervalMilliseconds: Long, timingName: String?) =
        record("timing", mapOf("name" to timingName, "value" to timingIntervalMilliseconds))

    fun trackCampaignUserType(screenName: String, category: CustomerCategory?) =
        record(SCREEN_VIEW, mapOf("screen_name" to screenName, "user_type" to category?.toString()))

    fun trackException(description: String, fatal: Boolean) =
        record("exception", mapOf("description" to description, "fatal" to fatal))

    fun setUserProperty(name: String, value: String) {
        userProperties[name] = value
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    companion object {
        private const val TAG = "FATrackManager"
        private const val SCREEN_VIEW = "screen_view"
    }
}
