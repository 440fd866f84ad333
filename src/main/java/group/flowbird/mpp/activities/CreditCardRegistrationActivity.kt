/*
 * Opens the card form for adding, editing or validating a payment card once a customer is signed
 * in. The companion's getIntent and getIntentForEdit pack the action and options into the intent
 * extras. onAuthSuccess reads the payment system from those extras, or from the customer's
 * favourite country, and fetches that provider's settings. It adds them to the same extras and
 * hands the bundle to CreditCardRegistrationFragment. The dialog handler closes the screen.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch

/** Adds, edits or validates a bank card in the payment provider's form. */
class CreditCardRegistrationActivity : AuthenticatedActivity() {

    /** The card payment system of the customer's favourite deployment country. */
    val favouriteDeploymentCountryPaymentSystemName: String?
        get() = TrademarkSingleton.getDeploymentCountry(
            flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode ?: uiParams.defaultFavouriteCountry
        )?.paymentSystemName

    /** The card form is the one of the provider that the payment system names; its settings come from the server. */
    override fun onAuthSuccess() {
        // The intent's extras are reused as the fragment arguments, so every key set by getIntent
        // reaches the fragment. Without extras an empty bundle is used.
        val args = intent.extras ?: Bundle()
        // An explicit payment system wins. Otherwise the favourite country's one is used, falling
        // back to the default favourite country when the customer has no country set.
        val pspId = args.getString(KEY_PAYMENT_SYSTEM) ?: favouriteDeploymentCountryPaymentSystemName
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // With no payment system at all, no request is made and the fragment opens without
                // provider settings.
                if (pspId != null) {
                    val customer = flowbirdRepository.accountRepository.currentCustomer
                    // Any result other than Success, including an error, is ignored here: the
                    // fragment still opens, only without the provider entry.
                    val result = BaseRepository.safeApiCall { Rest.getPaymentServiceProvider(pspId, customer) }
                    (result as? HttpResult.Success)?.data?.let { args.putParcelable(KEY_PAYMENT_SERVICE_PROVIDER, it) }
                }
                // Runs inside the coroutine after the request finishes, so the arguments already
                // hold the provider whenever one was returned.
                goToFragment(CreditCardRegistrationFragment::class.java.canonicalName, args)
            }.manageProgressbarVisibility()
        }
    }

    companion object {
        private const val KEY_ACTION = "card_action"
        private const val KEY_PAYMENT_SYSTEM = "paymentSystemName"
        private const val KEY_PAYMENT_SERVICE_PROVIDER = "com.parkeon-mpp.androidapp.payment_srvice_provider"
        private const val KEY_PAYMENT_MEANS = "com.parkeon-mpp.androidapp.payment_means"
        private const val KEY_SAVING_NEEDED = "saving_functionality_needed"
        private const val KEY_PRODUCT = "ifknown_product"
        private const val KEY_ORDER_ID = "ifknown_order_id"
        const val KEY_PAYMENT_METHODS = "com.parkeon-mpp.androidapp.payment_methods"
        const val KEY_PAYMENT_METHOD_TYPE_NAME = "payment_method_type_name"
        const val KEY_FROM_THANK_YOU = "from_thank_you_screen"

        /**
         * The action travels as its ordinal, so the reader has to map it back by position in
         * CreditCardAction. The payload list is copied into an ArrayList, and a null payload puts
         * a null value under its key.
         */
        fun getIntent(
            context: Context?,
            action: CreditCardAction,
            payload: List<Parcelable>? = null,
            selectedPspId: String? = null,
            orderId: String? = null,
            productType: String? = null,
            isSavingFunctionalityNeeded: Boolean = true,
            paymentMethodTypeName: String? = null,
            fromThankYouScreen: Boolean = false,
        ): Intent = Intent(context, CreditCardRegistrationActivity::class.java).putExtras(
            bundleOf(
                KEY_ACTION to action.ordinal,
                KEY_PAYMENT_SYSTEM to selectedPspId,
                KEY_PAYMENT_METHODS to payload?.let { ArrayList(it) },
                KEY_ORDER_ID to orderId,
                KEY_PRODUCT to productType,
                KEY_SAVING_NEEDED to isSavingFunctionalityNeeded,
                KEY_PAYMENT_METHOD_TYPE_NAME to paymentMethodTypeName,
                KEY_FROM_THANK_YOU to fromThankYouScreen,
            )
        )

        /**
         * Editing names the card by its uid and its own payment system, so onAuthSuccess fetches
         * that card's provider. Saving defaults to false here, unlike in getIntent.
         */
        fun getIntentForEdit(
            context: Context?,
            paymentMethod: PaymentMethodModel,
            isSavingFunctionalityNeeded: Boolean = false,
            orderId: String? = null,
        ): Intent = Intent(context, CreditCardRegistrationActivity::class.java).putExtras(
            bundleOf(
                KEY_ACTION to CreditCardAction.EDIT.ordinal,
                KEY_PAYMENT_MEANS to paymentMethod.uid,
                KEY_PAYMENT_SYSTEM to paymentMethod.pspId,
                KEY_ORDER_ID to orderId,
                KEY_SAVING_NEEDED to isSavingFunctionalityNeeded,
            )
        )

        /** The registration result popup: closing it closes the card screen. */
        @JvmStatic
        fun onRegistrationDialogClick(activity: CreditCardRegistrationActivity, dialog: DialogInterface, which: Int) {
            // Any button, positive or not, dismisses the popup and ends the card screen.
            dialog.dismiss()
            activity.finish()
        }
    }
}
