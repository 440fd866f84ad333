package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.ui.journey.core.util.Title
import com.garlato.navitia.sdk.ui.journey.R

/**
 * Settings of the journey module, given by the host to [JourneyUI.init].
 *
 * @param coverage the Navitia coverage, e.g. "us-mi"
 * @param timezone the coverage's time zone id, e.g. "America/Detroit"
 * @param navitiaUrl the base URL of the Navitia API, ending in "/"
 */
class JourneyConfiguration(
    val coverage: String,
    val timezone: String,
    val environment: JourneyEnvironment = JourneyEnvironment.PROD,
    val colors: JourneyColors,
    val features: JourneyFeatures = JourneyFeatures(),
    val icons: JourneyIcons = JourneyIcons(),
    journeyTransportCategories: List<JourneyTransportCategory> = emptyList(),
    val disruptionColors: JourneyDisruptionColors? = null,
    val navitiaUrl: String = "http://127.0.0.1:8080/v1/"
) {
    /**
     * Shared by the screens: toggling a category in the quick settings changes it here.
     */
    val transportCategories: MutableList<JourneyTransportCategory> = journeyTransportCategories.toMutableList()

    fun title(context: Context, title: Title): String = context.getString(title.res)

    /**
     * The system font at the weight of [style]; numbers use the monospace family.
     */
    fun font(context: Context, type: FontType, style: FontStyle): Typeface {
        val family = if (type == FontType.NUMERIC) Typeface.MONOSPACE else Typeface.SANS_SERIF
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(family, style.weight, false)
        } else {
            Typeface.create(family, if (style.weight >= 600) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /*** Marker of the origin field, in the origin icon color. */
    fun departureIcon(context: Context): Drawable? =
        tinted(context, R.drawable.navitia_journey_ic_departure, colors.originIconColor.value)

    /*** Marker of the destination field, in the destination icon color. */
    fun arrivalIcon(context: Context): Drawable? =
        tinted(context, R.drawable.navitia_journey_ic_arrival, colors.destinationIconColor.value)

    private fun tinted(context: Context, id: Int, color: Int): Drawable? =
        ContextCompat.getDrawable(context, id)?.mutate()?.let { drawable ->
            DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, color) }
        }
}
