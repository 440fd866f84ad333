package group.flowbird.mpp.views.circlePicker

/** Follows a [CircularProgressView] as it is turned. */
interface OnProgressListener {
    /** A step ray at [angle] was drawn in [color]. */
    fun onRayUpdated(angle: Float, color: Int)

    /** The dial reached the step at [value] degrees. */
    fun onStepChanged(value: Float)
}
