package group.flowbird.mpp.map.posIcons

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import group.flowbird.mpp.initializers.pos.OnStreetPosDetails
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider.getSpaceStyleBitmap
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider.isSpaceStyle
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** The zone's marker; a selected space-style zone gets its selected variant. */
suspend fun PosCategory.getPosBitmap(context: Context, pos: Pos, uiParams: UiParams, isSelected: Boolean = false): Bitmap? =
    if (pos.isSpaceStyle()) pos.getSpaceStyleBitmap(context, isSelected)
    else PosMarkerIconDrawableProvider.getPosBitmap(context, pos, uiParams)

/** The small icon of the zone's class, [size] px square (the drawable's own size when null). */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun PosCategory.getShortPosBitmap(context: Context, pos: Pos, uiParams: UiParams, size: Float? = null): Bitmap? {
    val drawable = AppCompatResources.getDrawable(context, pos.cls.iconRes) ?: return null
    return drawable.toBitmap(size?.toInt() ?: drawable.intrinsicWidth, size?.toInt() ?: drawable.intrinsicHeight)
}

/** Fills the bottom sheet of [initData] with the details of its zone. */
@Suppress("UnusedReceiverParameter")
fun PosCategory.showDetails(initData: PosDetailsInitData, parkReservationData: ParkReservationData?) {
    OnStreetPosDetails().initPosDetails(initData, parkReservationData)
}
