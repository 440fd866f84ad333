/*
 * Holds the chosen vehicle size and extra add-ons as shared app-wide state; reset() returns it to
 * the empty default.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.map.pos.GeneralOption

object AddOnsObject {

    var vehicleSize: GeneralOption? = null
    var otherAddons: HashSet<GeneralOption> = hashSetOf()

    val isDefault: Boolean get() = vehicleSize == null && otherAddons.isEmpty()

    fun reset() {
        vehicleSize = null
        otherAddons.clear()
    }

}
