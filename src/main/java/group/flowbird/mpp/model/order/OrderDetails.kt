/*
 * Holds what an order's screens show besides the price: its id, note, product type, zone class and
 * a few flags. getPosDrawable turns the zone class into an icon tinted with the primary colour.
 * SpecificPeriod maps a backend period id to a message resource.
 */
package group.flowbird.mpp.model.order

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

/**
 * autoRenewal is the only var and defaults to null, so it can change after construction while
 * every other field stays fixed.
 */
data class OrderDetails(
    val orderId: String?,
    val note: String?,
    val productType: ProductType? = null,
    val posClass: PosClassType? = null,
    val pedestrianNavigationActive: Boolean = false,
    var autoRenewal: Boolean? = null,
) {

    /** The off-street or on-street icon of the order's zone, in the primary colour. */
    fun getPosDrawable(context: Context, uiParams: UiParams): Drawable? =
        AppCompatResources.getDrawable(
            context,
            if (posClass == PosClassType.OFF_STREET) R.drawable.ic_off_street_parking_type else R.drawable.ic_on_street_parking_type
        )?.applyTintColorOnDrawable(uiParams.primary100)

    /** A tariff period that changed the price of a session, as the order names it. */
    enum class SpecificPeriod(val id: String, @StringRes val messageId: Int) {
        // The id string is what getById compares against, ignoring case.
        FREE("free", R.string.specific_period_free_message),
        REDUCED("reduced", R.string.specific_period_reduced_message);

        companion object {
            /**
             * A null or unknown id returns null; "FREE" and "free" both return FREE.
             */
            @JvmStatic
            fun getById(id: String?): SpecificPeriod? = values().firstOrNull { it.id.equals(id, ignoreCase = true) }
        }
    }
}
