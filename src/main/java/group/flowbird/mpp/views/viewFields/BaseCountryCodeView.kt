/*
 * Builds the field's start icon by inflating a small layout with an optional icon and a country
 * flag, rendering it to a bitmap and setting that bitmap as the start icon. The region shown is
 * the explicitly set code, otherwise the stored favourite-country preference, otherwise
 * uiParams.defaultFavouriteCountry. Changing the region or the icon resource id rebuilds the
 * bitmap, and attaching to the window rebuilds it again. leftIconView is lateinit and is assigned
 * only during a rebuild, so it must not be read before the first one.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getBitmapFromView

abstract class BaseCountryCodeView : MTextInputLayout {

    /**
     * Null means no region was set, so getRegionCode falls back to preferences and then to the
     * default.
     */
    private var isoRegion: String? = null
    /**
     * Zero means no left icon, and the icon view in the rendered layout is hidden.
     */
    private var resId : Int = 0

    lateinit var leftIconView: ImageView

    fun getSharedPreferences(): SharedPreferences {
        return context.getParkeonSharedPreference()
    }

    override fun setStartIconDrawable(startIconResId: Int) {
        setResId(startIconResId)
        // Clearing the tint keeps the flag's colours in the bitmap as they were rendered.
        setStartIconTintList(null)
        startIconDrawable = BitmapDrawable(context.resources, getIconWithFlagTextViewLayout().getBitmapFromView())
    }

    /**
     * Changes only the ImageView captured during the last rebuild. It does not regenerate the
     * start icon bitmap.
     */
    fun setLeftIcon(icon: Drawable? = null) {
        leftIconView.setImageDrawable(icon)
    }

    open fun setResId(resId: Int) {
        this.resId = resId
    }

    open fun getResId(): Int = resId


    open fun setRegionCode(isoRegionCode: String) {
        this.isoRegion = isoRegionCode
        // For example, setRegionCode("FR") stores FR, then redraws the bitmap with the current
        // icon id.
        setStartIconDrawable(getResId())
    }

    open fun getRegionCode(): String = isoRegion ?: getSharedPreferences().getString("com.parkeon-mpp.androidapp.favourite_country", null)
    ?: uiParams.defaultFavouriteCountry

    /**
     * The JvmName accessors keep this property's JVM getter and setter from clashing with the
     * explicit getRegionCode and setRegionCode methods.
     */
    var regionCode: String
        @JvmName("regionCodeValue") get() = getRegionCode()
        @JvmName("regionCodeValue") set(value) = setRegionCode(value)

    open fun getIconWithFlagTextViewLayout(): View {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with no parent and is never attached. It exists only to be drawn
        // into a bitmap.
        return inflater.inflate(R.layout.selectedphonecodelayout, null, false).apply {
            // left icon shown next to the flag
            findViewById<ImageView>(2131362936)!!.apply {
                if (getResId() != 0) {
                    setImageDrawable(
                        AppCompatResources.getDrawable(context, getResId())?.applyTintColorOnDrawable(
                            uiParams.primaryIcon100
                        )
                    )
                }
                visibility = if (getResId() != 0) View.VISIBLE else View.GONE
                leftIconView = this
            }

            findViewById<ImageView>(R.id.flagIcon)!!.apply {
                // The flag drawable is looked up only when the flag is visible.
                visibility = if (uiParams.isFlagIconVisible) View.VISIBLE else View.GONE

                if (visibility == View.VISIBLE) {
                    setImageDrawable(ParkeonUtils.getFlagDrawable(context, getRegionCode()))
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redraws on attach, so the bitmap reflects the region and preferences at that moment.
        setStartIconDrawable(getResId())
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
