package group.flowbird.transit.fragment.services

/** How a linked service shows in the services list. */
enum class ServiceStatus {
    LOGGED_IN,
    NOT_LOGGED_IN,
    INFORMATION
}
