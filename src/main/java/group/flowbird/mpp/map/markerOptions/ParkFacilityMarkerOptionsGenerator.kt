package group.flowbird.mpp.map.markerOptions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import group.flowbird.mpp.R
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

/** Marker bitmaps for park facilities (cities) shown when the map is zoomed out. */
object ParkFacilityMarkerOptionsGenerator {

    /** The parking flag, in the facility's company colour when it has a valid one. */
    fun getBitmapForParkFacility(context: Context, parkFacility: ParkFacility): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_parking_flag)?.mutate() ?: return null
        val color = parkFacility.companyColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        val flag = color?.let { drawable.applyTintColorOnDrawable(it) } ?: drawable
        return flag.toBitmap(flag.intrinsicWidth, flag.intrinsicHeight)
    }
}
