/*
 * Reacts to each loaded payment-methods result. The list goes to the fragment first. Then the cls
 * value of every method is gathered into one analytics user property. When the result follows a
 * deletion, a success dialog is shown, and its button calls the companion's onDialogMessageClick,
 * which may show a further message before dismissing.
 */
package group.flowbird.mpp.fragments.account

import android.content.DialogInterface
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel

/**
 * Handles newly loaded payment methods: passes them to the fragment, reports their kinds to
 * analytics and, after a deletion, shows the success dialog.
 */
internal class PaymentMethodsDataHandler(
    private val fragment: BasePaymentMethodsRecyclerFragment
) {
    fun handlePaymentMethods(data: PaymentMethodsRecyclerViewModel.PaymentMethodsData) {
        fragment.onPaymentMethodsLoaded(data.paymentMethods)

        // Keeps one entry per method, nulls and repeats included, so methods with cls A, A and
        // null give the property value "[A, A, null]".
        val methodList = ArrayList<String?>()
        data.paymentMethods?.forEach {
            methodList.add(it.cls)
        }
        // Skipped when the list is null or empty; a fragment with no activity also skips the call
        // through the nullable cast.
        if (methodList.isNotEmpty())
            (fragment.activity as AbstractActivity?)?.setAnalyticsUserProperty(
                fragment.getString(R.string.analytics_event_method_payment),
                methodList.toString()
            )

        //to show successMessage dialog
        if (data.isAfterDelete) {
            // True only when the deleted method was the default and some remaining method has a
            // non-empty uid; only then does the click also show the default-removed message.
            val dialogMessageId: Boolean =
                if (data.isDefaultDeleted)
                    data.paymentMethods?.firstOrNull { isNotNullOrEmpty(it.uid) } != null
                else
                    false

            fragment.showAlertDialog(
                null,
                R.string.payment_success_message,
                false,
                DialogInterface.OnClickListener { dialog, id ->
                    onDialogMessageClick(dialogMessageId, fragment, dialog, id)
                }
            )
        }
    }

    companion object {
        fun onDialogMessageClick(
            displayMessage: Boolean,
            fragment: BasePaymentMethodsRecyclerFragment,
            dialog: DialogInterface,
            id: Int
        ) = dismissWithMessage(displayMessage, fragment, dialog, id)

        private fun dismissWithMessage(
            displayMessage: Boolean,
            fragment: BasePaymentMethodsRecyclerFragment,
            dialog: DialogInterface,
            id: Int
        ) {
            if (displayMessage)
                fragment.displayMessage(R.string.default_payment_removed_success_message)
            dialog.dismiss()
        }
    }
}
