package group.flowbird.mpp.viewModel.filter

/** A map filter; its name is the key of its on/off state in the app preferences. */
enum class MapFilter {
    PARKING_PRESSURE,
    ON_STREET,
    OFF_STREET,
    GARAGE,
    SURFACE_LOTS,
    SECURE,
    INDOOR,
    OUTDOOR,
    EV_CHARGING,
    ACCESSIBLE,
    ATTENDED,
    RE_ENTRY_ALLOWED,
    MOTORCYCLE,
    BUSES,
    SERVICE_DAYS,
    DELIVERY_ZONES,
}
