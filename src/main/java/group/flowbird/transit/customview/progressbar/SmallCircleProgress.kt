package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.R

/**
 * Layout supplies circleProgressBar and numberProgress.
 */
class SmallCircleProgress : CommonCircleInit(R.layout.progress_small_circle)
