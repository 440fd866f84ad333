package group.flowbird.transit.customview.progressbar

/** How a [ProgressBarWithText] moves: counting the rest time down, or the time past it up. */
abstract class DynamicProgressState {
    abstract fun init(fullTime: Int, restTime: Int)

    abstract fun updateProgress(time: Int)
}
