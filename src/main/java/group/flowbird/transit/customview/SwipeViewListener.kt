package group.flowbird.transit.customview

interface SwipeViewListener {
    fun onOpen()

    fun onClose()
}
