package group.flowbird.mpp.activities

import android.os.Bundle
import group.flowbird.mpp.utils.NotificationCenter

/**
 * Reports its screen to analytics when shown and receives the app's notifications while alive.
 */
abstract class ScreenTrackAbstractActivity : AbstractActivity(), NotificationCenter.Observer {

    /** Screen name sent on each resume; null sends nothing. */
    abstract val trackScreenNameResId: Int?

    open val screenTrackedParams: List<Pair<Int, String>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationCenter.addObserver(this)
    }

    override fun onResume() {
        super.onResume()
        trackScreenNameResId?.let { trackScreen(it, screenTrackedParams) }
    }

    override fun onDestroy() {
        NotificationCenter.removeObserver(this)
        super.onDestroy()
    }

    override fun onNotification(id: Int, obj: Any?) {
    }
}
