package group.flowbird.mpp.utils

import android.content.Context
import android.os.SystemClock
import androidx.annotation.StringRes
import group.flowbird.mpp.analytics.AnalyticsInterface

/** Measures how long a screen takes to show, from its creation to its first display. */
class ScreenLoadingTracker(private val context: Context, @StringRes private val screenNameId: Int) {

    private var startTime = 0L

    fun handleScreenLoadingStart() {
        startTime = SystemClock.elapsedRealtime()
    }

    /** Sends the time since the start once; later calls wait for the next start. */
    fun handleScreenLoadingFinished() {
        if (startTime == 0L) return
        (context as? AnalyticsInterface)?.trackUserTimings(SystemClock.elapsedRealtime() - startTime, context.getString(screenNameId))
        startTime = 0L
    }
}
