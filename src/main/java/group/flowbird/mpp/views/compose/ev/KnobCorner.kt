package group.flowbird.mpp.views.compose.ev

/** The quarter of the dial the knob is dragged in; crossing the top between them wraps the value. */
enum class KnobCorner {
    TopLeft, TopRight, BottomRight, BottomLeft
}
