package group.flowbird.mpp.enumeration

/** Screen a ticket detail was opened from; passed between screens by ordinal. */
enum class OriginScreen {
    CURRENT_PARKINGS,
    HISTORY,
    EWALLET_DASHBOARD
}
