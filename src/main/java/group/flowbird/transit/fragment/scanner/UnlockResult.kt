package group.flowbird.transit.fragment.scanner

/** How an unlock from the scanner ended; sent back to the ticket list with the product. */
enum class UnlockResult {
    SUCCESS,
    FAILURE
}
