/*
 * Turns a Pos and the branding UiParams into a Bitmap that the map can draw as the marker for that
 * point. The public getPosBitmap checks the cases in a fixed order: space style, off-street class,
 * panel style, static drawable icon, and finally a dynamically inflated pin. Colors come from two
 * lookups. colorIconResIds maps a color key to a ready-made drawable, and getNamedColor maps a
 * plain color key to a color int. resolvePosColor prefers the occupancy status over the color
 * string. The view-based paths inflate a layout, tint it and render it through
 * UiParamsSetter.createBitmapFromView, which is why they are suspend functions.
 */
package group.flowbird.mpp.map.posIcons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.OnstreetMapPanelBinding
import group.flowbird.mpp.databinding.OnstreetMapPanelSmallBinding
import group.flowbird.mpp.databinding.OnstreetMapPanelWithIconBinding
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.model.pojo.map.PosOccupancyStatus
import group.flowbird.mpp.model.pojo.map.pos.ParkingData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.map.pos.SpaceAvailability
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Provides utility functions to generate bitmaps for POS markers
 */
object PosMarkerIconDrawableProvider {

    /**
     * Prefix of Pos.color that sends a marker down the panel path in usesPanelStyle, for example
     * any color starting with "flowbirdPanel".
     */
    const val FLOWBIRD_PANEL_KEY = "flowbirdPanel"

    /**
     * Prefix of Pos.color that makes isSpaceStyle true. getPosBitmap checks it before every other
     * case, so it wins even for off-street classes.
     */
    const val SPACE_THEME = "space"
    /**
     * Maps color keys to specific drawable resource IDs
     */
    private val colorIconResIds: HashMap<String?, Int> = hashMapOf(
        "teal" to R.drawable.ic_pos_marker_teal,
        "darkgreen" to R.drawable.ic_pos_marker_darkgreen,
        "green" to R.drawable.ic_pos_marker_green,
        "yellow" to R.drawable.ic_pos_marker_yellow,
        "orange" to R.drawable.ic_pos_marker_orange,
        "red" to R.drawable.ic_pos_marker_red,
        "darkred" to R.drawable.ic_pos_marker_darkred,
        "pink" to R.drawable.ic_pos_marker_pink,
        "purple" to R.drawable.ic_pos_marker_purple,
        "blue" to R.drawable.ic_pos_marker_blue,
        "darkblue" to R.drawable.ic_pos_marker_darkblue,
        "black" to R.drawable.ic_pos_marker_black,
        "brown" to R.drawable.ic_pos_marker_brown,
        "gray" to R.drawable.ic_pos_marker_gray,
        "whoosh" to R.drawable.ic_pos_marker_whoosh,
        InterParkingOperator.SIS.operatorName to R.drawable.ic_pos_marker_sis,
        InterParkingOperator.SIS.operatorName + ".black" to R.drawable.ic_pos_marker_sis_black,
        InterParkingOperator.SIS.operatorName + ".blue" to R.drawable.ic_pos_marker_sis_blue,
        InterParkingOperator.SIS.operatorName + ".brown" to R.drawable.ic_pos_marker_sis_brown,
        InterParkingOperator.SIS.operatorName + ".darkblue" to R.drawable.ic_pos_marker_sis_darkblue,
        InterParkingOperator.SIS.operatorName + ".darkgreen" to R.drawable.ic_pos_marker_sis_darkgreen,
        InterParkingOperator.SIS.operatorName + ".darkred" to R.drawable.ic_pos_marker_sis_darkred,
        InterParkingOperator.SIS.operatorName + ".gray" to R.drawable.ic_pos_marker_sis_gray,
        InterParkingOperator.SIS.operatorName + ".green" to R.drawable.ic_pos_marker_sis_green,
        InterParkingOperator.SIS.operatorName + ".orange" to R.drawable.ic_pos_marker_sis_orange,
        InterParkingOperator.SIS.operatorName + ".pink" to R.drawable.ic_pos_marker_sis_pink,
        InterParkingOperator.SIS.operatorName + ".purple" to R.drawable.ic_pos_marker_sis_purple,
        InterParkingOperator.SIS.operatorName + ".red" to R.drawable.ic_pos_marker_sis_red,
        InterParkingOperator.SIS.operatorName + ".teal" to R.drawable.ic_pos_marker_sis_teal,
        InterParkingOperator.SIS.operatorName + ".whoosh" to R.drawable.ic_pos_marker_sis_whoosh,
        InterParkingOperator.SIS.operatorName + ".yellow" to R.drawable.ic_pos_marker_sis_yellow,
        InterParkingOperator.CITYPARK.operatorName to R.drawable.ic_pos_marker_citypark,
        InterParkingOperator.CITYPARK.operatorName + ".black" to R.drawable.ic_pos_marker_citypark_black,
        InterParkingOperator.CITYPARK.operatorName + ".blue" to R.drawable.ic_pos_marker_citypark_blue,
        InterParkingOperator.CITYPARK.operatorName + ".brown" to R.drawable.ic_pos_marker_citypark_brown,
        InterParkingOperator.CITYPARK.operatorName + ".darkblue" to R.drawable.ic_pos_marker_citypark_darkblue,
        InterParkingOperator.CITYPARK.operatorName + ".darkgreen" to R.drawable.ic_pos_marker_citypark_darkgreen,
        InterParkingOperator.CITYPARK.operatorName + ".darkred" to R.drawable.ic_pos_marker_citypark_darkred,
        InterParkingOperator.CITYPARK.operatorName + ".gray" to R.drawable.ic_pos_marker_citypark_gray,
        InterParkingOperator.CITYPARK.operatorName + ".green" to R.drawable.ic_pos_marker_citypark_green,
        InterParkingOperator.CITYPARK.operatorName + ".orange" to R.drawable.ic_pos_marker_citypark_orange,
        InterParkingOperator.CITYPARK.operatorName + ".pink" to R.drawable.ic_pos_marker_citypark_pink,
        InterParkingOperator.CITYPARK.operatorName + ".purple" to R.drawable.ic_pos_marker_citypark_purple,
        InterParkingOperator.CITYPARK.operatorName + ".red" to R.drawable.ic_pos_marker_citypark_red,
        InterParkingOperator.CITYPARK.operatorName + ".teal" to R.drawable.ic_pos_marker_citypark_teal,
        InterParkingOperator.CITYPARK.operatorName + ".whoosh" to R.drawable.ic_pos_marker_citypark_whoosh,
        InterParkingOperator.CITYPARK.operatorName + ".yellow" to R.drawable.ic_pos_marker_citypark_yellow,
        InterParkingOperator.PKP.operatorName to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".black" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".blue" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".brown" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".darkblue" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".darkgreen" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".darkred" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".gray" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".green" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".orange" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".pink" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".purple" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".red" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".teal" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".whoosh" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.PKP.operatorName + ".yellow" to R.drawable.ic_pos_marker_pkp,
        InterParkingOperator.WAYTOPARK.operatorName to R.drawable.ic_pos_marker_waytopark,
        InterParkingOperator.WAYTOPARK.operatorName + ".yellow" to R.drawable.ic_pos_marker_waytopark,
        InterParkingOperator.CONTIPARK.operatorName + ".darkblue" to R.drawable.ic_pos_marker_contipark_darkblue,
        InterParkingOperator.CONTIPARK.operatorName + ".blue" to R.drawable.ic_pos_marker_contipark_darkblue,
        InterParkingOperator.YELLOWBRICK.operatorName to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".black" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".blue" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".brown" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".darkblue" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".darkgreen" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".darkred" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".gray" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".green" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".orange" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".pink" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".purple" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".red" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".teal" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".whoosh" to R.drawable.ic_pos_marker_yellowbrick,
        InterParkingOperator.YELLOWBRICK.operatorName + ".yellow" to R.drawable.ic_pos_marker_yellowbrick,
    )

    /**
     * Fallback used by getIconResId when the color is null or is not an exact key of
     * colorIconResIds, for example "magenta".
     */
    private val defaultIconResId = R.drawable.ic_pos_marker_whoosh

    /**
     * Convenience overload for callers that have only a class and a color. It builds a throwaway
     * Pos with an empty id, a space availability of "1" and the color "darkblue" when posColor is
     * null, then delegates to the main overload.
     */
    @JvmStatic
    suspend fun getPosBitmap(context: Context, posClass: PosClassType?, posColor: String?, uiParams: UiParams): Bitmap? {
        return getPosBitmap(
            context = context,
            pos = Pos(
                _id = "",
                color = posColor ?: "darkblue",
                parkingData = ParkingData(space = SpaceAvailability(null, "1", null)),
                cls = posClass
            ),
            uiParams = uiParams,
        )
    }

    /**
     * Picks the marker style for a Pos. customFontSize only reaches the panel path; null or a
     * value of 0 or below keeps the layout's own text size.
     */
    @JvmStatic
    suspend fun getPosBitmap(
        context: Context,
        pos: Pos,
        uiParams: UiParams,
        customFontSize: Float? = null
    ): Bitmap? {
        // The order of these branches decides the style when several could match. A Pos whose
        // color starts with "space" never reaches the off-street or panel checks, and the static
        // icon is used only after both panel checks fail.
        return when {
            pos.isSpaceStyle() -> pos.getSpaceStyleBitmap(context)
            pos.cls.isOffStreetType -> {
                // The PARK_BEE short bitmap serves as the shape for every off-street class,
                // whatever pos.category holds. A null result from it makes the whole branch return
                // null.
                val shortPosBitmap: Bitmap? = PosCategory.PARK_BEE.getShortPosBitmap(context, pos, uiParams)

                val bitmap = shortPosBitmap?.let {
                    val paint = Paint().apply {
                        // SRC_ATOP keeps the alpha of each source pixel and replaces its color, so
                        // the shape stays the same and is filled with the resolved color. The !!
                        // requires resolvePosColor to find a color: either a status is set, or the
                        // color string is one of getNamedColor's keys.
                        colorFilter = PorterDuffColorFilter(resolvePosColor(context, pos)!!, PorterDuff.Mode.SRC_ATOP)
                    }
                    // Create a new bitmap with the size of the original bitmap
                    val tintedBitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)

                    // Create a canvas to draw onto the new bitmap
                    val canvas = Canvas(tintedBitmap)

                    // Draw the original bitmap onto the canvas with the tinting paint
                    canvas.drawBitmap(it, 0f, 0f, paint)

                    // 'tintedBitmap' now contains the original bitmap with the applied tint color
                    tintedBitmap
                }
                bitmap
            }
            usesPanelStyle(pos) -> getPanelStyleOnStreetBitmap(
                context = context,
                pos = pos,
                uiParams = uiParams,
                customFontSize = customFontSize
            )
            // The static drawable icon is used only when the dynamic icon feature is off.
            // ACCESSIBLE points that reach this branch always go to the inflated dynamic pin
            // instead.
            !uiParams.isDynamicPosIconFeature && pos.cls != PosClassType.ACCESSIBLE -> getIconBitmap(context, pos)
            else -> getDynamicOnStreetBitmap(context, pos)
        }
    }

    fun Pos.isSpaceStyle(): Boolean =
        color.startsWith(SPACE_THEME)

    /**
     * True when the Pos class is flagged for the icon panel. Both usesPanelStyle and
     * getPanelStyleOnStreetBitmap call it, so those classes end up in getPanelWithIconBitmap.
     */
    private fun isIconPanelStyle2(pos: Pos): Boolean = pos.cls.isIconPanelStyle

    /**
     * Any one of the three conditions is enough. An EV point uses the panel even when its color
     * and class would not select it.
     */
    private fun usesPanelStyle(pos: Pos): Boolean =
        pos.color.startsWith(FLOWBIRD_PANEL_KEY)
            || isIconPanelStyle2(pos)
            || Pos.isEVPos(pos)

    /**
     * VARIOFLEX and MINIPARK get the marker with a corner layer on top. The bitmap takes the
     * drawable's intrinsic size, so the resource itself sets the marker dimensions.
     */
    private fun getIconBitmap(context: Context, pos: Pos): Bitmap? {
        val drawable = getPosDrawable(context, pos.color, (pos.category == PosCategory.VARIOFLEX || pos.category == PosCategory.MINIPARK))
        return ParkeonUtils.drawableToBitmap(drawable, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    /**
     * Builds the space-style marker from one of three drawables. The selected drawable takes
     * priority over the occupied one, and the plain default is used only when the point is neither
     * selected nor has a status.
     */
    fun Pos.getSpaceStyleBitmap(context: Context, isSelected: Boolean = false): Bitmap? {
        val posColor = resolvePosColor(context, this)!!
        // Any non-null status counts as occupied here, Disabled included, so a disabled space is
        // drawn on the occupied outline before the overlay is added.
        val isOccupied = status != null

        val isDisabled = status == PosOccupancyStatus.Disabled

        val posBitmap: Bitmap? = when {
            isSelected -> {
                val drawable = AppCompatResources.getDrawable(
                    context,
                    if (isOccupied) R.drawable.ic_map_space_expired_outer_selected
                    else R.drawable.ic_map_space_selected
                ) as LayerDrawable? // Cast to LayerDrawable

                drawable?.let { tintLayerToBitmap(it, posColor) }
            }

            isOccupied -> {
                val drawable = AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_map_space_expired_outer
                ) as LayerDrawable?

                drawable?.let { tintLayerToBitmap(it, posColor) }
            }

            else -> {
                val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_map_space_default)
                // SRC mode replaces the drawable's pixels with the color, unlike the LayerDrawable
                // branches above, which recolor only the icon layer.
                val tintedDrawable = drawable?.applyTintColorOnDrawable(posColor, PorterDuff.Mode.SRC)
                tintedDrawable?.toBitmapOrNull()
            }
        }

        return if (isDisabled) {
            val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_handicapped)
            val overlayDrawable = drawable?.mutate()
            // The handicapped drawable is drawn over the full bitmap in place. The !! requires
            // that one of the branches above produced a bitmap.
            drawDrawableOnBitmap(posBitmap!!, overlayDrawable)
        } else {
            posBitmap
        }
    }

    /**
     * Recolors only the layer with id layer_icon, which must be a GradientDrawable, and leaves the
     * other layers as they are before rendering the whole stack.
     */
    private fun tintLayerToBitmap(layerDrawable: LayerDrawable, posColor: Int): Bitmap? {
        val iconLayer = layerDrawable.findDrawableByLayerId(R.id.layer_icon)
        (iconLayer as GradientDrawable).setColor(posColor)

        return layerDrawable.toBitmapOrNull()
    }

    /**
     * When a status is set, the status color wins and the color string is ignored. Otherwise the
     * color string is looked up in getNamedColor, after removing a leading operator prefix when
     * one of the InterParkingOperator names matches. Example: "green" matches no operator, stays
     * "green" and resolves to the moss color. Keys that getNamedColor does not know give null.
     */
    private fun resolvePosColor(context: Context, pos: Pos): Int? {
        return pos.status?.let {
            getStatusColor(context, pos)
        } ?: run {
            // If the color is not defined yet (pos.status  == null), we're checking if it starts from the operator name
            val interParkingOperator = InterParkingOperator.values().find { operator -> operator.operatorName?.let { pos.color.startsWith(it) } == true }
            getNamedColor(context, pos.color.removePrefix("${interParkingOperator}."))
        }
    }

    /**
     * Occupied points always get the dynamic red theme color. Any other point uses the color
     * resource carried by its status, so this must only be called with a non-null status.
     */
    private fun getStatusColor(context: Context, pos: Pos): Int {
        val colorResId = if (pos.isOccupied) R.color.theme_dynamic_red
        else pos.status!!.posColor
        return ContextCompat.getColor(context, colorResId)
    }

    /**
     * Draws onto the given bitmap rather than a copy and returns that same instance. A null
     * drawable leaves the bitmap unchanged.
     */
    private fun drawDrawableOnBitmap(bitmap: Bitmap, drawable: Drawable?): Bitmap {
        val canvas = Canvas(bitmap)
        canvas.apply {
            drawable?.setBounds(0, 0, width, height)
            drawable?.draw(this)
        }
        return bitmap
    }

    /**
     * Inflates the pin layout, puts the class icon in the sign view and tints the pin. Only plain
     * color keys resolve, so for an operator-prefixed or unknown color the pin keeps the tint from
     * the layout.
     */
    @JvmStatic
    @SuppressLint("InflateParams")
    suspend fun getDynamicOnStreetBitmap(context: Context, pos: Pos): Bitmap? {
        // Holds a resolved color int, or null, despite its name.
        val posColorResId = getNamedColor(context, pos.color)

        val views = LayoutInflater.from(context).inflate(R.layout.onstreet_map_icon, null, false)

        val pin = views.findViewById<AppCompatImageView>(R.id.iv_pin)
        views.findViewById<AppCompatImageView>(R.id.iv_sign)?.apply {
            setImageDrawable(AppCompatResources.getDrawable(context, pos.cls.iconRes))
        }

        posColorResId?.let {
            pin?.applyTintColorOnImageView(it)
        }

        return UiParamsSetter.createBitmapFromView(views)
    }

    @JvmStatic
    private suspend fun getPanelStyleOnStreetBitmap(
        context: Context,
        pos: Pos,
        uiParams: UiParams,
        customFontSize: Float?
    ): Bitmap? {
        // Icon-panel classes are handed off before anything is inflated, so nothing below applies
        // to them.
        if (isIconPanelStyle2(pos)) {
            return getPanelWithIconBitmap(context, pos, uiParams)
        }

        val views = OnstreetMapPanelBinding.inflate(LayoutInflater.from(context))
        // mutate gives this drawable its own state, so the tint below does not carry over to other
        // users of the same resource.
        val backgroundDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_parkeon_dynamic_panel_background)?.mutate()
        // A hardcoded color from UiParams overrides both the status color and the named color for
        // every panel marker.
        val posColor = uiParams.hardcodedOnStreetPosColor ?: resolvePosColor(context, pos)

        posColor?.let {
            backgroundDrawable?.applyTintColorOnDrawable(it)
            views.badgeIcon.apply {
                background = background.applyTintColorOnDrawable(it)
            }
        }
        // The badge and its white stroke are shown or hidden together. An EV point whose class has
        // no badge still shows one, using ic_map_bee.
        if (pos.cls.badgeIcon == null && !Pos.isEVPos(pos)) {
            views.badgeIcon.visibility = View.GONE
            views.badgeWhiteStroke.visibility = View.GONE
        } else {
            val badge = pos.cls.badgeIcon ?: R.drawable.ic_map_bee
            views.badgeIcon.visibility = View.VISIBLE
            views.badgeWhiteStroke.visibility = View.VISIBLE
            views.badgeIcon.setImageDrawable(AppCompatResources.getDrawable(context, badge))
        }

        views.background.setImageDrawable(backgroundDrawable)

        // The price text is set only when pinText has content. A blank pinText leaves whatever
        // text the layout defines.
        if (pos.pinText.isNotNullOrBlank()) {
            customFontSize?.takeIf { it > 0 }?.let {
                views.costOnstreetPin.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            }
            views.costOnstreetPin.text = pos.pinText
            // The match is a substring match, so "yellow" and any prefixed key containing it get
            // primaryButton100 text. All other colors, for example "darkblue", get white100.
            if (pos.color.contains("yellow")) {
                views.costOnstreetPin.applyTextColor(uiParams.primaryButton100)
            } else {
                views.costOnstreetPin.applyTextColor(uiParams.white100)
            }
        }
        return UiParamsSetter.createBitmapFromView(views.root)
    }

    /**
     * The map is rebuilt and every color is resolved on each call. It has the same fifteen plain
     * keys as colorIconResIds, and any other key, including operator-prefixed ones, returns null.
     */
    private fun getNamedColor(context: Context, key: String): Int? = hashMapOf(
        "teal" to ContextCompat.getColor(context, R.color.blackberry_ice),
        "darkgreen" to ContextCompat.getColor(context, R.color.helios),
        "green" to ContextCompat.getColor(context, R.color.moss),
        "yellow" to ContextCompat.getColor(context, R.color.lemon),
        "orange" to ContextCompat.getColor(context, R.color.electric_orange),
        "red" to ContextCompat.getColor(context, R.color.sweet_tooth),
        "darkred" to ContextCompat.getColor(context, R.color.vamp),
        "pink" to ContextCompat.getColor(context, R.color.pink_punch),
        "purple" to ContextCompat.getColor(context, R.color.baby_grape),
        "blue" to ContextCompat.getColor(context, R.color.dolphin),
        "darkblue" to ContextCompat.getColor(context, R.color.dodgers_blue),
        "black" to ContextCompat.getColor(context, R.color.cruiser),
        "brown" to ContextCompat.getColor(context, R.color.barberry),
        "gray" to ContextCompat.getColor(context, R.color.reef),
        "whoosh" to ContextCompat.getColor(context, R.color.skyward),
    ).get(key)

    /**
     * The layered variant always goes through createLayerDrawable. The single-drawable variant
     * throws IllegalArgumentException when the resource cannot be loaded.
     */
    private fun getPosDrawable(context: Context, color: String?, isVarioflexOrMiniPark: Boolean): Drawable {
        val iconResId = getIconResId(color)
        return if (isVarioflexOrMiniPark) {
            createLayerDrawable(context, iconResId)
        } else {
            AppCompatResources.getDrawable(context, iconResId)
                ?: throw IllegalArgumentException("Can not find drawable for color $color with resId $iconResId")
        }
    }

    /**
     * Lookup uses the exact key with no prefix stripping, so an operator-prefixed color only
     * matches its own entry. Null and unknown keys both fall back to the whoosh marker.
     */
    private fun getIconResId(color: String?): Int {
        return color?.let {
            colorIconResIds[it] ?: defaultIconResId
        } ?: defaultIconResId
    }

    /**
     * Layers draw in array order, so the corner resource is painted on top of the marker.
     */
    @JvmStatic
    private fun createLayerDrawable(context: Context, drawableResId: Int): LayerDrawable {
        val drawables = arrayOf(
            AppCompatResources.getDrawable(context, drawableResId),
            AppCompatResources.getDrawable(context, R.drawable.map_variPin_corner)
        )
        return LayerDrawable(drawables)
    }

    /**
     * Chooses the wide panel with a price only when pinTextActive is set and pinText has content;
     * otherwise it uses the small panel that shows only the icon. Both panels tint a mutated copy
     * of their background with the resolved color, and the !! requires that color to resolve. Both
     * use the class icon tinted white100.
     */
    private suspend fun getPanelWithIconBitmap(context: Context, pos: Pos, uiParams: UiParams): Bitmap? {
        val inflater = LayoutInflater.from(context)
        val posColor = resolvePosColor(context, pos)!!
        val iconDrawable = AppCompatResources.getDrawable(context, pos.cls.iconRes)
        val tintedIconDrawable = iconDrawable?.mutate()?.applyTintColorOnDrawable(uiParams.white100)

        val viewBinding = if (pos.pinTextActive && pos.pinText.isNotNullOrBlank()) {
            OnstreetMapPanelWithIconBinding.inflate(inflater).apply {
                val backgroundDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_parkeon_dynamic_panel_background)
                    ?.mutate()?.applyTintColorOnDrawable(posColor)

                this.background.setImageDrawable(backgroundDrawable)
                this.cost.text = pos.pinText
                this.cost.applyColor(uiParams.white100)
                this.icon.setImageDrawable(tintedIconDrawable)
            }
        } else {
            OnstreetMapPanelSmallBinding.inflate(inflater).apply {
                val backgroundDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_parkeon_dynamic_panel_background_small)
                    ?.mutate()?.applyTintColorOnDrawable(posColor)
                this.background.setImageDrawable(backgroundDrawable)
                this.icon.setImageDrawable(tintedIconDrawable)
            }
        }
        val view = viewBinding.root
        return UiParamsSetter.createBitmapFromView(view)
    }
}
