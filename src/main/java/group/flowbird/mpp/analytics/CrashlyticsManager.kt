package group.flowbird.mpp.analytics

import android.util.Log

/** Reports non-fatal problems; no crash-reporting service is wired in, so they go to the log. */
object CrashlyticsManager {
    private const val TAG = "CrashReport"

    fun report(message: String) {
        Log.w(TAG, message)
    }

    fun report(throwable: Throwable) {
        Log.w(TAG, throwable.message, throwable)
    }
}
