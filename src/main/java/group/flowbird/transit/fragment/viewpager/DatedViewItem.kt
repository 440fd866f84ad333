package group.flowbird.transit.fragment.viewpager

/** The time of one row after a timer tick: its position, full duration and remaining seconds. */
data class DatedViewItem(
    val position: Int,
    val duration: Int,
    val restTime: Int
)
