package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A progress bar with the rest time written beside it, ticking once a second. While time is left
 * it counts down; past the end (only when handleAfterError is set) it counts the time up.
 */
class ProgressBarWithText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), CoroutineScope {

    private var job: Job = SupervisorJob()

    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    private var progressView: ProgressView? = null

    private var state: DynamicProgressState? = null

    private var handleAfterError = false

    private var callbackFull: (() -> Unit)? = null

    var fullTime: Int? = null
        private set

    var progressMax: Int
        get() = progressView?.progressBar?.max ?: 0
        set(value) {
            progressView?.progressBar?.max = value
        }

    var progress: Int
        get() = progressView?.progressBar?.progress ?: 0
        set(value) {
            progressView?.progressBar?.progress = value
        }

    var progressText: String?
        get() = progressView?.progressText?.text?.toString()
        set(value) {
            progressView?.progressText?.text = value
        }

    fun initProgress(view: ProgressView, uiParams: UiParams, fullTime: Int, restTime: Int, handleAfterError: Boolean) {
        if (progressView == null) {
            removeAllViews()
            view.inflate(context, this, uiParams)
            progressView = view
        }
        applyState(fullTime, restTime, handleAfterError)
    }

    /** Restarts the ticking from [time]: down, or up when the time is past the end and handleAfterError is set. */
    fun applyState(fullTime: Int, time: Int, handleAfterError: Boolean = this.handleAfterError) {
        this.fullTime = fullTime
        this.handleAfterError = handleAfterError
        stopTicking()
        state = (if (handleAfterError && time > fullTime) IncreaseProgressState(this) else DecreaseProgressState(this))
            .also { it.init(fullTime, time) }
    }

    fun updateProgress(time: Int) {
        state?.updateProgress(time)
    }

    /** Called when a countdown reaches its end. */
    fun setOnCallbackFull(callback: () -> Unit) {
        callbackFull = callback
    }

    fun decreaseIsFinished() {
        val full = fullTime ?: return
        callbackFull?.invoke()
        if (handleAfterError) {
            updateIncreaseInfoText()
            state = IncreaseProgressState(this).also { it.init(full, 0) }
        }
    }

    fun updateDecreaseInfoText() {
        progressView?.infoText?.setText(R.string.transit_progress_time_left)
    }

    fun updateIncreaseInfoText() {
        progressView?.infoText?.setText(R.string.transit_progress_time_over)
    }

    private fun stopTicking() {
        job.cancel()
        job = SupervisorJob()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTicking()
    }
}
