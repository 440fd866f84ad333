package group.flowbird.mpp.views

/** What the map's bottom controls show: nothing, parking, or reservation. */
enum class BottomSheetControlsState {
    CLOSED, PARK_MODE, RESERVATION_MODE
}
