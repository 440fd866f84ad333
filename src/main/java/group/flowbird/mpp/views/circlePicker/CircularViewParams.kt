package group.flowbird.mpp.views.circlePicker

import androidx.annotation.ColorInt

/** Colours and behaviour of a [CircularProgressView]. */
data class CircularViewParams(
    val progressStrokeWidthDP: Float,
    @ColorInt val progressPrimaryColor: Int,
    @ColorInt val freeColor: Int,
    @ColorInt val fpsColor: Int,
    @ColorInt val rayColor: Int,
    @ColorInt val textInactiveColor: Int,
    @ColorInt val textActiveColor: Int,
    @ColorInt val thumbStrokeColor: Int,
    /** The wheel stops at the last step instead of turning further. */
    val isWheelBlockMaxStep: Boolean = false,
)
