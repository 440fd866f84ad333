/*
 * Runs a repeating callback tied to a lifecycle. A CountDownTimer starts at construction and ticks
 * every countDownInterval ms, but it calls onTimerListener(true) only while isTicking is set.
 * startTimer and stopTimer only flip flags, and the timer itself keeps running until ON_DESTROY
 * cancels it. ON_PAUSE stops ticking, and ON_RESUME fires the listener once and restarts ticking.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class CustomTimer(
    millisInFuture: Long = Long.MAX_VALUE,
    countDownInterval: Long = 1000,
    lifecycle: Lifecycle,
    private val onTimerListener: (Boolean) -> Unit
) {
    /**
     * Starts false, so ticks are ignored until startTimer is first called.
     */
    internal var isTicking = false
    private var isRunning = false
    private var isStopped = false

    init {
        val timer = createTimer(
            millisInFuture,
            countDownInterval
        ).start()

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                if (isRunning) stopTimer()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // Only a timer stopped earlier restarts. The listener runs at once rather than
                // waiting up to one interval for the next tick.
                if (isStopped) {
                    onTimerListener(true)
                    startTimer()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                timer.cancel()
            }
        })
    }

    private fun createTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer {
        return object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                if (isTicking) onTimerListener(true)
            }

            override fun onFinish() {}
        }
    }

    fun startTimer() {
        isTicking = true
        isRunning = true
        isStopped = false
    }

    fun stopTimer() {
        isTicking = false
        isRunning = false
        isStopped = true
    }
}
