package group.flowbird.mpp.enumeration

/** Map filter screen variants of a deployment country. */
enum class FilterStyle {
    DEFAULT,
    SMART_DELIVERY
}
