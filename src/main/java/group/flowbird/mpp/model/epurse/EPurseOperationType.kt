package group.flowbird.mpp.model.epurse

/** Filter of the e-wallet history: every operation, parking payments only or top-ups only. */
enum class EPurseOperationType {
    UNDEFINED,
    PARKING,
    TOP_UP,
}
