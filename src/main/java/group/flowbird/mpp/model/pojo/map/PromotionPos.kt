/*
 * Describes map markers that promote another app, each with icons, a package name and a position,
 * taken from a fixed list in the companion. Each marker plugs into the map object base type with
 * its own coordinates, and can render its point icon as a bitmap at the drawable's own size.
 */
package group.flowbird.mpp.model.pojo.map

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.hk.R
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.utils.ParkeonUtils
import java.io.Serializable

data class PromotionPos(
    val targetName: String,
    @DrawableRes val posIconId: Int,
    @DrawableRes val launcherIconId: Int,
    val promotionPackage: String,
    val latitude: Double,
    val longitude: Double,
    @StringRes val titleId: Int = R.string.promotion_download_title,
    @StringRes val textId: Int = R.string.promotion_download
) : BaseGoogleMapObject(), Serializable {
    /**
     * Title and id are always empty strings; only the coordinates come from the fields.
     */
    override val objectTitle: String
        get() = ""
    override val objectId: String
        get() = ""
    override val objectLatitude: Double
        get() = latitude
    override val objectLongitude: Double
        get() = longitude

    fun getPosIcon(context: Context): Bitmap? {
        AppCompatResources.getDrawable(context, posIconId).let { drawable ->
            val width = drawable?.intrinsicWidth
            val height = drawable?.intrinsicHeight
            // Returns null when the resource yields no drawable; otherwise the bitmap takes the
            // drawable's intrinsic width and height.
            if (drawable != null && width != null && height != null) {
                return ParkeonUtils.drawableToBitmap(drawable, width, height)
            }
        }

        return null
    }

    companion object {
        /**
         * Builds a new list on each call, holding one entry that keeps the default title and text
         * strings.
         */
        fun getPromotionPoses(): List<PromotionPos> {
            return listOf(
                PromotionPos(
                    targetName = "HKeMeter",
                    posIconId = R.drawable.hk_epark_logo,
                    launcherIconId = R.drawable.hk_logo,
                    promotionPackage = "hktd.flowbirdapp.com",
                    latitude = 22.262809700000001,
                    longitude = 114.1898399
                )
            )
        }
    }
}
