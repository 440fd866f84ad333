/*
 * Edits the e-mail address in the organization's invoice settings. The field starts from the
 * stored address. On confirm, onViewClick trims the input and checks it against Android's e-mail
 * pattern. Only when it matches does it clear the field error and save a copy of the settings with
 * the new address through saveInvoiceSettings.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.InvoiceEmailFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment

/** The address the organization's invoices are e-mailed to. */
class InvoiceEmailFragment : ScreenTrackAbstractFragment() {

    private val emailBinding: InvoiceEmailFragmentBinding
        get() = binding as InvoiceEmailFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        InvoiceEmailFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(emailBinding.toolbar.root)
        with(emailBinding) {
            headerTextView.root.text = getTranslatedString(R.string.InvoiceSettingsTranslationMap_invoice_invoice_email)
            mailTextInputField.editText?.setText(invoiceSettings.email)
            btnComfirm.text = getTranslatedString(R.string.confirm)
            btnComfirm.setOnClickListener { onViewClick(this@InvoiceEmailFragment, it) }
        }
    }

    companion object {
        /** An address that is not an e-mail address is refused in the field. */
        @JvmStatic
        fun onViewClick(fragment: InvoiceEmailFragment, view: View) = with(fragment.emailBinding) {
            // A missing EditText or missing text becomes an empty string, which fails the pattern
            // check below, so an empty field is never saved.
            val email = mailTextInputField.editText?.text?.toString()?.trim().orEmpty()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                mailTextInputField.error = fragment.getTranslatedString(R.string.error_missing_email)
                return@with
            }
            // The error is cleared before saving, so an earlier refusal does not stay on screen.
            mailTextInputField.error = null
            fragment.saveInvoiceSettings(fragment.invoiceSettings.copy(email = email))
        }
    }
}
