package group.flowbird.mpp.enumeration

/** What an order does to a parking ticket. */
enum class TicketMode {
    CREATE,
    EXTEND,
    OFFSTREET_EXTEND,
    STOP,
    PLATE_UPDATE
}
