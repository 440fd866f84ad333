package group.flowbird.mpp.rest

/** Which of the customer's orders the order list asks for. */
enum class ParkingSessionMode(val value: String) {
    ACTIVE("active"),
    UPCOMING("upcoming"),
    HISTORY("history"),
}
