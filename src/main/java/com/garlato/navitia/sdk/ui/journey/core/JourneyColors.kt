/*
 * Parses the host's hex strings into UIColor values once, at construction; the origin and
 * destination marker colors start as the secondary color and can be replaced through chained
 * calls.
 */
package com.garlato.navitia.sdk.ui.journey.core

import com.garlato.navitia.sdk.engine.design.UIColor

/**
 * Colors of the journey screens, from hex strings ("#RRGGBB").
 */
class JourneyColors(
    primary: String,
    actionButtonAndLink: String,
    tertiary: String = "#FFFFFF"
) {
    val primary: UIColor = UIColor.from(primary)
    val secondary: UIColor = UIColor.from(actionButtonAndLink)
    val tertiary: UIColor = UIColor.from(tertiary)

    /**
     * Initialized from the already parsed secondary, so it must stay declared after it; both
     * setters return this for chaining.
     */
    var originIconColor: UIColor = this.secondary
        private set
    var destinationIconColor: UIColor = this.secondary
        private set

    fun originIcon(hex: String) = apply { originIconColor = UIColor.from(hex) }

    fun destinationIcon(hex: String) = apply { destinationIconColor = UIColor.from(hex) }
}
