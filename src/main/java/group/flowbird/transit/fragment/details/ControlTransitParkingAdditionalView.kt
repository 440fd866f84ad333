/*
 * Fills ticket-detail layouts for a parking order taken from ticketing data. The main order goes
 * into an existing view, and each extension gets a newly inflated block appended to a container.
 * Both paths end in applyOrder, which writes titles and colours taken from the owning fragment.
 */
package group.flowbird.transit.fragment.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.AdditionalInfoDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.TransitParkingExtensionInfoBinding
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.formatDetailsDate
import lordeno.response.model.datablock.options.MppParkingMainOrderInformation
import lordeno.response.model.datablock.options.MppParkingOrderExtensionInformation

/** Fills the orders of a parking session bought through ticketing: the main order, then one block per extension. */
class ControlTransitParkingAdditionalView(private val fragment: AbstractFragment) {

    fun applyMainTicketInformation(view: View, info: MppParkingMainOrderInformation?) {
        // A null order hides the view and stops there.
        view.isVisible = info != null
        info ?: return
        applyOrder(AdditionalInfoDetailsTicketTransitBinding.bind(view), info.startTime, info.endTime, info.parkingAmount)
    }

    /**
     * Blocks are only added and never removed, so each call appends to whatever the container
     * already holds.
     */
    fun applyExtensions(container: ViewGroup, extensions: List<MppParkingOrderExtensionInformation>) {
        container.isVisible = extensions.isNotEmpty()
        val inflater = LayoutInflater.from(container.context)
        extensions.forEachIndexed { index, extension ->
            val binding = TransitParkingExtensionInfoBinding.inflate(inflater, container, false)
            // Extensions are numbered from one: the first shows "+1" and the third shows "+3".
            binding.extensionTitle.text = "+${index + 1}"
            binding.extensionTitle.applyTextColor(fragment.uiParams.black100)
            applyOrder(binding.extensionInformation, extension.startTime, extension.endTime, extension.parkingAmount)
            container.addView(binding.root)
        }
    }

    /** Start, end and amount in the first three slots; a missing value leaves its slot hidden. */
    private fun applyOrder(binding: AdditionalInfoDetailsTicketTransitBinding, start: String?, end: String?, amount: String?) {
        val context = binding.root.context
        // Each triple pairs a title view and a value view with the title resource and the text;
        // dates go through formatDetailsDate, and the amount is shown as given.
        listOf(
            Triple(binding.infoFirst, binding.additionalInfoFirst, R.string.confirmation_start to start?.let { formatDetailsDate(it, context) }),
            Triple(binding.infoSecond, binding.additionalInfoSecond, R.string.confirmation_end to end?.let { formatDetailsDate(it, context) }),
            Triple(binding.infoThird, binding.additionalInfoThird, R.string.amount to amount)
        ).forEach { (title, value, content) ->
            val text = content.second
            // Visibility is set on every call, so a reused binding hides slots that no longer have
            // a value.
            title.isVisible = text != null
            value.isVisible = text != null
            if (text != null) {
                title.text = fragment.getTranslatedString(content.first)
                value.text = text
                title.applyTextColor(fragment.uiParams.black100)
                value.applyTextColor(fragment.uiParams.black100)
            }
        }
        // The block itself is always shown, even when all three slots are hidden.
        binding.root.isVisible = true
    }
}
