/*
 * Runs a countdown: it sets the bar's maximum to the full time, then each second shows the
 * remaining time and lowers the bar until zero, and then reports completion. An update passes the
 * new time, together with the owner's full time, back to applyState.
 */
package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.roundToMinutes
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DecreaseProgressState(private val progressBarWithText: ProgressBarWithText) : DynamicProgressState() {

    override fun init(fullTime: Int, restTime: Int) {
        progressBarWithText.updateDecreaseInfoText()
        var progressTimeText: Int = restTime
        progressBarWithText.apply {
            progressMax = fullTime
            launch {
                coroutineScope {
                    var progressTimer = restTime
                    // For example, restTime 3 gives four ticks showing 3, 2, 1 and then "0", with
                    // progress going 3, 2, 1, 0, before decreaseIsFinished is called.
                    while (progressTimeText >= 0) {
                        this@apply.progressText = if (progressTimeText == 0) {
                            "0"
                        } else {
                            DateUtil.getStringDateHolder(context, roundToMinutes(progressTimeText))
                        }
                        this@apply.progress = progressTimer--
                        --progressTimeText
                        delay(1000)
                    }
                    this@apply.decreaseIsFinished()
                }
            }
        }
    }

    override fun updateProgress(time: Int) {
        // An update is ignored while the full time is unknown.
        progressBarWithText.fullTime?.let {
            progressBarWithText.applyState(it, time)
        }
    }
}
