/*
 * Edits two label and value pairs that are stored in the organization's invoice settings.
 * onViewCreated fills the four fields from the invoiceSettings extension. The confirm button opens
 * a Popup, and only its positive button reaches save. save copies the current settings with the
 * four trimmed texts and hands the copy to saveInvoiceSettings, so every other setting is carried
 * over unchanged.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.InvoiceAnnotationFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.views.Popup

/** Two label/value annotations printed on the organization's invoices; saved after a confirmation. */
class InvoiceAnnotationFragment : ScreenTrackAbstractFragment() {

    private val annotationBinding: InvoiceAnnotationFragmentBinding
        get() = binding as InvoiceAnnotationFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        InvoiceAnnotationFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(annotationBinding.toolbar.root)
        with(annotationBinding) {
            headerTextView.root.text = getTranslatedString(R.string.InvoiceSettingsTranslationMap_invoice_annotation)
            val label = getTranslatedString(R.string.InvoiceSettingsTranslationMap_invoice_parameter_label)
            // Both titles share one translated label with a number appended. For example, a label
            // "Parameter" gives "Parameter 1" and "Parameter 2".
            annotationTitle1.text = "$label 1"
            annotationTitle2.text = "$label 2"
            // The settings are read once into a local because the invoiceSettings getter looks the
            // customer up again on every access, so all four fields come from the same object.
            val settings = invoiceSettings
            annotationLabel1.editText?.setText(settings.annotationLabel1)
            annotationValue1.editText?.setText(settings.annotationValue1)
            annotationLabel2.editText?.setText(settings.annotationLabel2)
            annotationValue2.editText?.setText(settings.annotationValue2)
            btnComfirm.text = getTranslatedString(R.string.confirm)
            btnComfirm.setOnClickListener { onViewClick(this@InvoiceAnnotationFragment, it) }
        }
    }

    private fun save() = with(annotationBinding) {
        // Returns the trimmed text of a field, or null when the layout has no EditText. An empty
        // field yields an empty string, not null.
        fun text(field: com.google.android.material.textfield.TextInputLayout) = field.editText?.text?.toString()?.trim()
        // The settings are read again at save time, so the other fields keep whatever values are
        // current when saving.
        saveInvoiceSettings(
            invoiceSettings.copy(
                annotationLabel1 = text(annotationLabel1),
                annotationValue1 = text(annotationValue1),
                annotationLabel2 = text(annotationLabel2),
                annotationValue2 = text(annotationValue2)
            )
        )
    }

    companion object {
        @JvmStatic
        fun onViewClick(fragment: InvoiceAnnotationFragment, view: View) {
            val activity = fragment.activity ?: return
            // The cancel button is given no handler here, so only the confirm button leads to
            // save.
            Popup(activity, fragment.uiParams, R.string.InvoiceSettingsTranslationMap_invoice_annotation).apply {
                setMessage(R.string.confirm)
                setNegativeButton(R.string.cancel)
                setPositiveButton(R.string.confirm) { dialog, which -> onDialogClick(fragment, dialog, which) }
                show()
            }
        }

        @JvmStatic
        fun onDialogClick(fragment: InvoiceAnnotationFragment, dialog: DialogInterface, which: Int) = fragment.save()
    }
}
