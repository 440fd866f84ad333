/*
 * A details screen for one fine, read from the FineResponseJson that createArguments puts in the
 * bundle. onViewCreated fills the detail fields once, hides the location and card fields, and
 * shows the PDF row only when it can be used. A tap on that row downloads the receipt for the
 * fine's shortId through the base class, behind its storage permission check.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.FineOrderDetailsFragmentBinding
import group.flowbird.mpp.fragments.BaseDownloadPdfFragment
import group.flowbird.mpp.model.order.json.FineResponseJson
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.getDateFromString
import java.util.Currency

/** The details of a fine (FPS) from the history or the fine search, with its receipt download. */
class FineOrderDetailsFragment(override val trackScreenNameResId: Int? = null) : BaseDownloadPdfFragment() {

    /**
     * Casts the base class's binding to the type that initViewBinding inflates.
     */
    private val fineBinding: FineOrderDetailsFragmentBinding
        get() = binding as FineOrderDetailsFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FineOrderDetailsFragmentBinding =
        FineOrderDetailsFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an AbstractActivity host or a fine argument, the view is left unfilled.
        val activity = activity as AbstractActivity? ?: return
        val fine = requireArguments().getSerializable(KEY_FINE) as FineResponseJson? ?: return
        // Currency.getInstance throws IllegalArgumentException for an unknown code. runCatching
        // turns that into a null currency, and the amount is still formatted.
        val currency = fine.currency?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
        with(fineBinding) {
            activity.setDefaultToolbar(toolbar.root, true)
            headerTextView.root.text = getTranslatedString(R.string.order_kind_fine)
            fineNumberDetailsField.setText(fine.shortId)
            fineAmountDetailsField.setText(ParkeonUtils.getFreeOrAmountLabel(activity, fine.amount?.toString(), currency))
            // The total shows the same amount as the fine; nothing is added to it here.
            totalAmountDetailsField.setText(ParkeonUtils.getFreeOrAmountLabel(activity, fine.amount?.toString(), currency))
            vehicleDetailsField.setText(fine.vehiclePlate)
            // A date that cannot be parsed leaves the field with no text.
            paymentTimeDetailsField.setText(fine.issueDate.getDateFromString()?.getCustomDateTypeOne(activity))
            fineNoteField.setText(fine.status)
            listOf(locationDetailsField, cardDetailsField).forEach { it.isVisible = false }
            // Hidden when PDF export is off in the branding or when the fine has no shortId.
            pdfDetailsField.isVisible = uiParams.isPDFExportEnabled && fine.shortId != null
            pdfDetailsField.setOnClickListener {
                // The shortId is checked again at tap time, so a null id makes the tap do nothing.
                fine.shortId?.let { id ->
                    runDownloadManagerWithStoragePermissionCheck {
                        downloadTicketPDF(flowbirdRepository.accountRepository.currentCustomer, id)
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_FINE = "fine_order_details"

        /**
         * The fine goes into the bundle as a Serializable, which is how onViewCreated reads it
         * back.
         */
        fun createArguments(fine: FineResponseJson): Bundle = bundleOf(KEY_FINE to fine)
    }
}
