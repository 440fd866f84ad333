package group.flowbird.mpp.views.circlePicker

/** One step of the dial: its length and the free (unpaid) part of it, in the same unit. */
data class CircularViewData(
    val fullStepSize: Float,
    val freeStepSize: Float = 0f,
)
