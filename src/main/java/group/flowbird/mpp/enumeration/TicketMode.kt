package group.flowbird.mpp.enumeration

/** What an order does to a parking ticket. */
enum class TicketMode {
    CREATE,
    EXTEND,
    OFFSTREET_EXTEND,
    STOP,
    PLATE_UPDATE;

    /** Whether the payment card may be changed in this mode; set by the payment screens as they learn it. */
    var isCardChangeEnabled: Boolean = false
}
