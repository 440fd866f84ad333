/*
 * Converts white-branding colour parameters into the journey SDK's colour set as #RRGGBB strings.
 */
package group.flowbird.mpp.journey

import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

private fun Int.toHexString(): String {
    // Masking drops the alpha byte, so 0x80FF0000 becomes "#FF0000".
    return "#%06X".format(0xFFFFFF and this)
}


fun UiParams.toJourneyColors() = JourneyColors(
    primary = primary100.toHexString(),
    actionButtonAndLink = accent100.toHexString()
).apply {
    originIcon(success100.toHexString())
    destinationIcon(accent100.toHexString())
}
