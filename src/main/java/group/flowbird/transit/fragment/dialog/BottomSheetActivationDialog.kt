/*
 * Bottom sheet that asks how many tickets to activate and reports the choice back through the
 * activity's supportFragmentManager. getInstance puts the maximum, title and message into the
 * arguments, and the getters below read them again on each access. Every exit path ends in
 * sendResultAndDismiss: activate posts the stepper amount, while close, cancel and system cancel
 * post null. onStop closes the sheet without posting anything.
 */
package group.flowbird.transit.fragment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitActivationSheetBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton

class BottomSheetActivationDialog : BottomSheetDialogFragment() {
    private var binding: TransitActivationSheetBinding? = null
    /**
     * Bundle.getInt returns 0 for a missing key, and 0 is mapped to null. For example, 0 becomes
     * null and the stepper is left untouched, while 4 stays 4.
     */
    private val maxAmountTickets get() = arguments?.getInt(ARGUMENT_MAX_AMOUNT_TICKETS)?.takeIf { it != 0 }
    private val title get() = arguments?.getString(ARGUMENT_TITLE)
    private val message get() = arguments?.getString(ARGUMENT_MESSAGE)
    /**
     * Lower bound and starting value for the stepper.
     */
    private val minTickets = 1

    override fun getTheme(): Int = R.style.BottomSheetDialogThemeModule

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TransitActivationSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        setupActivateButton()
    }

    private fun initUI() {
        // If the host is not an AbstractActivity, nothing here is set up, including the close and
        // cancel listeners. Activate is still wired separately by setupActivateButton.
        val activity = activity as? AbstractActivity ?: return
        val uiParams = activity.uiParams
        binding?.apply {
            closeButton.setOnClickListener { onCloseClick() }
            bottomSheetTitle.apply {
                text = this@BottomSheetActivationDialog.title
                applyTextColor(uiParams.textActionColor)
            }
            bottomSheetMessage.apply {
                text = this@BottomSheetActivationDialog.message
                applyTextColor(uiParams.textActionColor)
            }
            numberPlusMinusView.apply {
                // With a maximum of 1 there is nothing to choose, so the stepper is hidden. For
                // example, a maximum of 5 gives setData(1, 5, 1, label). A null maximum leaves the
                // stepper as the layout defines it.
                maxAmountTickets?.run{
                    if (minTickets == this) setVisibility(View.GONE) else setData(
                        minTickets,
                        this,
                        minTickets,
                        activity.getTranslatedString(2131956329)
                    )
                }

            }
            btnActivate.apply {
                text = activity.getTranslatedText(2131956279)
                applyColorOnButton(uiParams.tertiaryButton100)
                applyTextColor(uiParams.white100)
            }
            btnCancel.apply {
                text = activity.getTranslatedText(2131956378)
                applyColorOnButton(uiParams.tertiaryButton100)
                applyTextColor(uiParams.primary100)
                setOnClickListener { onCancelClick() }
            }
        }
    }

    private fun onCloseClick() {
        // Close reports null, the same as cancel, so receivers cannot tell the two apart.
        sendResultAndDismiss(null)
    }

    private fun setupActivateButton() {
        binding?.btnActivate?.setOnClickListener { onActivateClick() }
    }

    private fun onCancelClick() {
        sendResultAndDismiss()
    }

    private fun onActivateClick() {
        // Reads the stepper's current amount; the result is null only when the binding is gone.
        val selectedQuantity = binding?.numberPlusMinusView?.takeIf { binding != null }?.getAmount()
        sendResultAndDismiss(selectedQuantity)
    }

    /**
     * Back press or a tap outside the sheet also reports null.
     */
    override fun onCancel(dialog: DialogInterface) {
        sendResultAndDismiss()
    }

    private fun sendResultAndDismiss(selectedTicketsAmount: Int? = null) {
        // The result is posted only while the sheet is attached to an activity. Listeners
        // registered for BOTTOM_SHEET_REQUEST_CODE_FOR_RESULT receive a bundle whose
        // BOTTOM_SHEET_ACTIVATE_TICKETS_RESULT entry is an Int or null.
        activity?.run {
            supportFragmentManager.setFragmentResult(
                BOTTOM_SHEET_REQUEST_CODE_FOR_RESULT,
                bundleOf(BOTTOM_SHEET_ACTIVATE_TICKETS_RESULT to selectedTicketsAmount)
            )
        }
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        // Any stop, such as the app going to the background, closes the sheet without sending a
        // result. The state-loss variant avoids an exception after the state has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        const val BOTTOM_SHEET_ACTIVATE_TICKETS_RESULT = "bottom_sheet_activate_tickets_result"
        const val BOTTOM_SHEET_REQUEST_CODE_FOR_RESULT = "request_code_for_result"
        private const val ARGUMENT_MAX_AMOUNT_TICKETS = "max_amount_tickets"
        private const val ARGUMENT_TITLE = "title"
        private const val ARGUMENT_MESSAGE = "message"

        fun getInstance(
            maxAmountTickets: Int,
            title: String,
            message: String
        ): BottomSheetActivationDialog {
            val bottomSheetActivationDialog = BottomSheetActivationDialog()
            val bundleOf = bundleOf(
                ARGUMENT_MAX_AMOUNT_TICKETS to maxAmountTickets,
                ARGUMENT_TITLE to title,
                ARGUMENT_MESSAGE to message
            )
            bottomSheetActivationDialog.arguments = bundleOf
            return bottomSheetActivationDialog
        }
    }
}
