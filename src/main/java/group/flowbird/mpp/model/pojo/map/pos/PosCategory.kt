package group.flowbird.mpp.model.pojo.map.pos

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.initializers.pos.OnStreetPosDetails
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.map.posIcons.iconRes
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** How a zone is drawn and booked, from the backend's `category`. */
enum class PosCategory(val categoryName: String) {
    ON_STREET("onstreet"),
    POI("poi"),
    ARRIVE("arrive"),
    PARK_BEE("parkbee"),
    VARIOFLEX("varioflex"),
    MINIPARK("minipark");

    suspend fun getPosBitmap(context: Context, pos: Pos, uiParams: UiParams, isSelected: Boolean = false): Bitmap? =
        with(PosMarkerIconDrawableProvider) {
            if (pos.isSpaceStyle()) pos.getSpaceStyleBitmap(context, isSelected) else getPosBitmap(context, pos, uiParams)
        }

    /** The small icon of the zone's class, [size] px square (rounded down) (the drawable's own size when null). */
    fun getShortPosBitmap(context: Context, pos: Pos, uiParams: UiParams, size: Float? = null): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, pos.cls.iconRes) ?: return null
        return ParkeonUtils.drawableToBitmap(drawable, size?.toInt() ?: drawable.intrinsicWidth, size?.toInt() ?: drawable.intrinsicHeight)
    }

    /** Marker anchor u, v and info-window anchor u, v: pins touch their point with the bottom edge. */
    fun getMarkerOptions(): Array<Float> =
        if (this == POI) arrayOf(0.5f, 0.5f, 0.5f, 0.5f) else arrayOf(0.5f, 1f, 0.5f, 0f)

    /** Fills the bottom sheet of [initData] with the details of its zone. */
    fun showDetails(initData: PosDetailsInitData, parkReservationData: ParkReservationData?) {
        OnStreetPosDetails().initPosDetails(initData, parkReservationData)
    }

    companion object {
        fun fromName(name: String?): PosCategory =
            values().firstOrNull { it.categoryName.equals(name, ignoreCase = true) } ?: ON_STREET
    }
}
