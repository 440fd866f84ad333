package group.flowbird.mpp.views

/** One row of a [WheelView]: the number it stands for and the text shown. */
data class WheelObject(var value: Int, val string: String)
