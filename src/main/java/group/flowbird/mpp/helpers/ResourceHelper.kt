package group.flowbird.mpp.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.PaymentMethodType
import java.util.Locale

/**
 * Finds the icons of payment methods, vehicle categories and note categories by name:
 * `ic_payment_<method>`, `ic_vehicle_<category>`, `ic_note_category_<category>` and
 * `ic_direct_debit_<type>`, each with a `_default` drawable as fallback.
 */
class ResourceHelper(private val context: Context) {

    private fun drawableId(prefix: String, name: String?): Int {
        val key = name?.lowercase(Locale.ROOT)?.replace(Regex("[^a-z0-9]+"), "_")
        val res = context.resources
        return key?.let { res.getIdentifier("$prefix$it", "drawable", context.packageName) }?.takeIf { it != 0 }
            ?: res.getIdentifier("${prefix}default", "drawable", context.packageName)
    }

    private fun drawable(id: Int, color: Int? = null): Drawable? =
        id.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }?.mutate()?.also { icon ->
            color?.let { DrawableCompat.setTint(icon, it) }
        }

    /** Small icons use the `_small` variant when it exists. */
    fun getPaymentIconId(method: String?, isSmall: Boolean = false): Int =
        (if (isSmall) drawableId("ic_payment_small_", method).takeIf { it != 0 } else null) ?: drawableId("ic_payment_", method)

    /** Enabled icons take [color], the others [iconColor]; small icons use the `_small` variant when it exists. */
    fun getPspIcon(name: String?, isEnabled: Boolean = false, color: Int, iconColor: Int, isSmall: Boolean = false): Drawable? {
        val id = if (isSmall) drawableId("ic_payment_small_", name).takeIf { it != 0 } else null
        return drawable(id ?: getPaymentIconId(name), if (isEnabled) color else iconColor)
    }

    /** The icon of a payment method type, tinted like the named ones. */
    fun getPspIcon(type: PaymentMethodType, isEnabled: Boolean = false, color: Int, iconColor: Int): Drawable? =
        drawable(type.iconResId.takeIf { it != 0 } ?: getPaymentIconId(type.name), if (isEnabled) color else iconColor)

    fun getDirectDebitIcon(validationMethod: String?): Drawable? = drawable(drawableId("ic_direct_debit_", validationMethod))

    /** The add-direct-debit button's icon: the country's own scheme (`ic_direct_debit_<country>`) when it has one, else the validation method's. */
    fun getDirectDebitButtonIcon(validationMethod: String?, countryCode: String?): Drawable {
        val countryIcon = countryCode?.let {
            context.resources.getIdentifier("ic_direct_debit_${it.lowercase(Locale.ROOT)}", "drawable", context.packageName)
        } ?: 0
        return drawable(countryIcon.takeIf { it != 0 } ?: drawableId("ic_direct_debit_", validationMethod))
            ?: ColorDrawable(Color.TRANSPARENT)
    }

    fun getVehicleIconId(category: String?): Int = drawableId("ic_vehicle_", category)

    fun getVehicleIcon(category: String?): Drawable? = drawable(getVehicleIconId(category))

    fun getNoteCategoryIcon(category: NoteCategory?, color: Int? = null): Drawable? =
        drawable(drawableId("ic_note_category_", category?.name), color)

    /**
     * The icons of a ticket table's rows, in order: start (the vehicle's category, or the meter
     * flag for meter tickets), end, duration and fare.
     */
    fun getIconIdsForTable(productType: ProductType?, vehicleCategory: VehicleCategory?): Array<Int> = arrayOf(
        if (productType == ProductType.METER) R.drawable.ic_meter_flag else vehicleCategory?.categoryIconId ?: R.drawable.ic_calendar,
        R.drawable.ic_calendar,
        R.drawable.ic_hourglass,
        R.drawable.ic_euro,
    )

    fun getIconIdsForTable(vehicleCategory: VehicleCategory?): Array<Int> = getIconIdsForTable(null, vehicleCategory)
}
