package group.flowbird.transit.viewmodel

/** What a parameter change requires: a new price, new proposals, or nothing from the server. */
enum class UpdateProductStatus {
    PRICE,
    PROPOSALS,
    NONE
}
