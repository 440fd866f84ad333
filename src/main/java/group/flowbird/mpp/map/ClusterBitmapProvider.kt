/*
 * Builds marker bitmaps for map clusters by inflating a small layout, colouring it from UiParams
 * and turning the view into a bitmap with UiParamsSetter.createBitmapFromView. getClusterBitmap
 * picks the layout from the group's class and colour key. getClusterPanelBitmap draws the panel
 * form and takes its colours as arguments, so callers can choose other ones. Each call inflates
 * fresh views, so no view is shared between bitmaps.
 */
package group.flowbird.mpp.map

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.CircleClusterBinding
import group.flowbird.mpp.databinding.OffstreetClusterBinding
import group.flowbird.mpp.databinding.PannelClusterBinding
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

/** Marker bitmaps for clusters of zones: a car-park sign, a panel, or a circle with the count. */
object ClusterBitmapProvider {

    /**
     * The checks run in order. An off-street group gets the car-park sign even when its colour
     * carries the panel key, and a null colour never matches the panel case, so it falls through
     * to the circle.
     */
    fun getClusterBitmap(context: Context, group: LatLonGroup, uiParams: UiParams): Bitmap? {
        val inflater = LayoutInflater.from(context)
        return when {
            // mutate gives this view its own drawable state, so the tint does not recolour other
            // users of the same resource.
            group.cls == PosClassType.OFF_STREET -> OffstreetClusterBinding.inflate(inflater).root.let { image ->
                image.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.ic_off_street_parking_type)?.mutate()
                        ?.applyTintColorOnDrawable(uiParams.primary100)
                )
                UiParamsSetter.createBitmapFromView(image)
            }
            // Comparing with true turns a null colour into false.
            group.color?.startsWith(PosMarkerIconDrawableProvider.FLOWBIRD_PANEL_KEY) == true ->
                getClusterPanelBitmap(group, context, uiParams, uiParams.primary100, uiParams.white100)
            else -> CircleClusterBinding.inflate(inflater).let { views ->
                views.textWithBg.text = group.number
                // White text on a primary-tinted circle uses the same colours that the panel case
                // passes.
                views.textWithBg.applyTextColor(uiParams.white100)
                views.textWithBg.background = AppCompatResources.getDrawable(context, R.drawable.circle_border)?.mutate()
                    ?.applyTintColorOnDrawable(uiParams.primary100)
                UiParamsSetter.createBitmapFromView(views.root)
            }
        }
    }

    /** A panel showing the group's [LatLonGroup.number] in [textColor] on [backgroundColor]. */
    fun getClusterPanelBitmap(
        group: LatLonGroup,
        context: Context,
        uiParams: UiParams,
        @ColorInt backgroundColor: Int,
        @ColorInt textColor: Int,
    ): Bitmap? {
        val views = PannelClusterBinding.inflate(LayoutInflater.from(context))
        views.textWithBg.text = group.number
        views.textWithBg.applyTextColor(textColor)
        // The background is tinted with backgroundColor while the text uses textColor, so a caller
        // can swap the brand colours.
        views.textWithBg.background = AppCompatResources.getDrawable(context, R.drawable.ic_parkeon_dynamic_panel_background)
            ?.mutate()?.applyTintColorOnDrawable(backgroundColor)
        return UiParamsSetter.createBitmapFromView(views.root)
    }
}
