/*
 * Counts elapsed time upward with no end: the bar stays full while the text shows a counter that
 * starts at the rest time and grows by one each second. updateProgress only resets the counter,
 * and the running loop shows the new value on its next tick.
 */
package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.roundToMinutes
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class IncreaseProgressState(private val progressBarWithText: ProgressBarWithText) : DynamicProgressState() {

    private var progressTimeText: Int by Delegates.notNull()

    override fun init(fullTime: Int, restTime: Int) {

        // The info text switches only once the rest time has reached the full time.
        if (restTime >= fullTime) {
            progressBarWithText.updateIncreaseInfoText()
        }
        progressTimeText = restTime

        progressBarWithText.apply {
            progressMax = fullTime
            progress = fullTime
            launch {
                coroutineScope {
                    // This loop stops only when its coroutine is cancelled, since delay is the
                    // loop's only exit point.
                    while (true) {
                        this@apply.progressText =
                            DateUtil.getStringDateHolder(context, roundToMinutes(progressTimeText))
                        ++progressTimeText
                        delay(1000)
                    }
                }
            }
        }
    }

    override fun updateProgress(time: Int) {
        this.progressTimeText = time
    }
}
