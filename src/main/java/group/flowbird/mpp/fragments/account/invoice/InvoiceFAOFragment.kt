/*
 * Edits the first and last name of the person the invoices are addressed to. Both fields start
 * from the stored settings. Confirming saves a copy of the current settings with the two trimmed
 * names through saveInvoiceSettings, with no check and no confirmation dialog, so blank fields are
 * sent as empty strings.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.InvoiceFaoFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment

/** The person the organization's invoices are for the attention of. */
class InvoiceFAOFragment : ScreenTrackAbstractFragment() {

    private val faoBinding: InvoiceFaoFragmentBinding
        get() = binding as InvoiceFaoFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        InvoiceFaoFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(faoBinding.toolbar.root)
        with(faoBinding) {
            headerTextView.root.text = getTranslatedString(R.string.InvoiceSettingsTranslationMap_invoice_fao)
            // A null stored name leaves the field empty.
            firstNameTextInputField.editText?.setText(invoiceSettings.faoFirstName)
            lastNameTextInputField.editText?.setText(invoiceSettings.faoLastName)
            btnComfirm.text = getTranslatedString(R.string.confirm)
            btnComfirm.setOnClickListener { onViewClick(this@InvoiceFAOFragment, it) }
        }
    }

    companion object {
        @JvmStatic
        fun onViewClick(fragment: InvoiceFAOFragment, view: View) = with(fragment.faoBinding) {
            // The settings are read again at click time, so only the two names change and every
            // other value keeps its current state.
            fragment.saveInvoiceSettings(
                fragment.invoiceSettings.copy(
                    faoFirstName = firstNameTextInputField.editText?.text?.toString()?.trim(),
                    faoLastName = lastNameTextInputField.editText?.text?.toString()?.trim()
                )
            )
        }
    }
}
