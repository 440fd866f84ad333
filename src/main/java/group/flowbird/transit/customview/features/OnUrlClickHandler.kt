package group.flowbird.transit.customview.features

/** Opens a link that the user tapped in a transit text. */
interface OnUrlClickHandler {
    fun onUrlClick(url: String)
}
