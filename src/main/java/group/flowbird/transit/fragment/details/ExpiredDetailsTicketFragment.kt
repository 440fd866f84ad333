/*
 * Shows one expired ticket, read only, from an ExpiredProduct passed in the arguments under
 * KEY_PRODUCT. onViewCreated wraps the ticket's bought-product data in a BoughtProduct. It fills
 * the header, description and dates from that product's data block and hides the rows that an
 * expired ticket does not use.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ExpiredDetailsTicketTransitFragmentBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.formatDetailsDate

/** A ticket from the history: its picture, name, description and validity dates, read only. */
class ExpiredDetailsTicketFragment : TransitDetailsFragment() {

    /**
     * Casts the binding made by initViewBinding, so it is valid only while the view exists.
     */
    private val ticketBinding: ExpiredDetailsTicketTransitFragmentBinding
        get() = binding as ExpiredDetailsTicketTransitFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ExpiredDetailsTicketTransitFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(ticketBinding.toolbar.root, true)
        @Suppress("DEPRECATION")
        val expired = arguments?.getSerializable(KEY_PRODUCT) as? ExpiredProduct ?: return
        val product = BoughtProduct(expired.boughtProduct)
        val data = product.dataBlock?.dataBlockContent?.dataBlockData
        with(ticketBinding) {
            progressTime.visibility = View.GONE
            layoutTicketToBuy.transitTicketLabel.text = expired.label
            Glide.with(layoutTicketToBuy.transitTicketImage.context).load(expired.image)
                .into(layoutTicketToBuy.transitTicketImage)
            description.text = product.dataBlockInfo?.descriptionBig?.let { ApplicationUtils.formatHtmlString(it) }
            // The start date has no fallback, so the field is left empty when the data block has
            // none.
            startDateTv.text = data?.startDate?.let { formatDetailsDate(it, context) }
            // The data block's end date wins, and the ExpiredProduct's own end date is used only
            // when the block has none; if both are null the field is left empty.
            endDateTv.text = (data?.endDate ?: expired.endDate)?.let { formatDetailsDate(it, context) }
            listOf(descriptionTitle, description, startTitle, startDateTv, endTitle, endDateTv).forEach {
                it.applyTextColor(uiParams.black100)
            }
            // The purchase date and price rows are hidden and never filled on this screen.
            listOf(purchaseTitle, purchaseDateTxt, priceTitle, totalPriceTv).forEach { it.visibility = View.GONE }
        }
    }

    private companion object {
        const val KEY_PRODUCT = "product"
    }
}
