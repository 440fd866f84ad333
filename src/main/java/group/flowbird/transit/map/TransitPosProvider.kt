package group.flowbird.transit.map

import lordeno.UI

/** The transit points of sale shown on the map. */
class TransitPosProvider(private val ui: UI)
