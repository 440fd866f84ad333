/*
 * Builds a horizontal row of setup steps, one inflated item per entry of STEPS, each with its
 * icon, name and connecting lines. All items are then coloured from the UI params. init must run
 * before setItemsColor has anything to colour, and setItemsColor can be called again later to
 * recolour the same items.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.TranslationsActivity
import group.flowbird.mpp.databinding.ItemAccountSetupStepBarBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** The steps of the guided account setup in a row: vehicle, rate plan, billing address, payment. */
class AccountSetupStepBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * The bindings built by the last init call, which are the items setItemsColor recolours.
     */
    private val items = mutableListOf<ItemAccountSetupStepBarBinding>()

    init {
        orientation = HORIZONTAL
    }

    fun init(uiParams: UiParams) {
        // Clearing both views and bindings first lets init run again without doubling the steps.
        removeAllViews()
        items.clear()
        val inflater = LayoutInflater.from(context)
        STEPS.forEachIndexed { index, (icon, text) ->
            val item = ItemAccountSetupStepBarBinding.inflate(inflater, this, false)
            item.itemIcon.setImageResource(icon)
            // Uses the activity's translation when the context is a TranslationsActivity,
            // otherwise the plain resource string.
            item.itemText.text = (context as? TranslationsActivity)?.getTranslatedString(text) ?: context.getString(text)
            // the line runs between the steps, so the outer ends have none
            item.itemDivider1.visibility = if (index == 0) View.INVISIBLE else View.VISIBLE
            // With the four steps, index 0 hides its left line and index 3 its right line, so the
            // lines only join neighbours.
            item.itemDivider2.visibility = if (index == STEPS.lastIndex) View.INVISIBLE else View.VISIBLE
            // Width 0 with weight 1 gives every step an equal share of the row.
            addView(item.root, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            items.add(item)
        }
        setItemsColor(uiParams.primary100)
    }

    fun setItemsColor(@ColorInt color: Int) {
        items.forEach {
            ImageViewCompat.setImageTintList(it.itemIcon, ColorStateList.valueOf(color))
            it.itemText.setTextColor(color)
            it.itemDivider1.setBackgroundColor(color)
            it.itemDivider2.setBackgroundColor(color)
        }
    }

    private companion object {
        val STEPS = listOf(
            R.drawable.ic_vehicle to R.string.settings_vehicles,
            R.drawable.ic_rate_plan to R.string.rate_plans_confirm_title,
            R.drawable.ic_payment_details to R.string.billing_address_title,
            R.drawable.ic_payment_card to R.string.payment_step,
        )
    }
}
