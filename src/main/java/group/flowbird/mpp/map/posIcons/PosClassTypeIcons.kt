/*
 * Maps a zone class, which may be null, to how its marker looks: whether it is off-street, whether
 * it is panel style, its main icon and its optional badge.
 */
package group.flowbird.mpp.map.posIcons

import androidx.annotation.DrawableRes
import group.flowbird.mpp.R
import group.flowbird.mpp.model.pojo.map.pos.PosClassType

/**
 * These are declared on the nullable type, so a null class reads false instead of failing.
 */
val PosClassType?.isOffStreetType: Boolean
    get() = this == PosClassType.OFF_STREET

/** Classes drawn as a panel with their own icon instead of a coloured pin. */
val PosClassType?.isIconPanelStyle: Boolean
    get() = this == PosClassType.BUS || this == PosClassType.SERVICE_DAYS || this == PosClassType.SMART_DELIVERY

/**
 * Every class not listed here, and null, uses the on-street icon.
 */
@get:DrawableRes
val PosClassType?.iconRes: Int
    get() = when (this) {
        PosClassType.OFF_STREET -> R.drawable.ic_off_street_parking_type
        PosClassType.ACCESSIBLE -> R.drawable.ic_vehicle_pmr
        PosClassType.SMART_DELIVERY -> R.drawable.ic_delivery
        else -> R.drawable.ic_on_street_parking_type
    }

@get:DrawableRes
val PosClassType?.badgeIcon: Int?
    get() = when (this) {
        // Only these two classes carry a badge; every other class, and null, gets null.
        PosClassType.ACCESSIBLE -> R.drawable.ic_vehicle_pmr
        PosClassType.SMART_DELIVERY -> R.drawable.ic_delivery
        else -> null
    }
