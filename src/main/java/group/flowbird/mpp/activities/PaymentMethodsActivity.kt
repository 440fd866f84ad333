package group.flowbird.mpp.activities

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.PaymentTypeListFragment
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface

/**
 * The payment means of the account: to pick one for a payment (given the means the order
 * accepts), or to add and edit them from the account menu.
 */
class PaymentMethodsActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        val mode = intent.getParcelableExtra<PaymentMethodInteractionMode>(KEY_MODE)
            ?: PaymentMethodInteractionMode.ADD_N_PICK
        val paymentMethods = intent.getParcelableArrayListExtra<PaymentMethodInterface>(KEY_PAYMENT_METHODS)
        // From the account menu the list of the stored methods opens; it leads to the type list to add one.
        // A pick among stored methods (those of the order, else the customer's) opens that list too: a tapped
        // method or an added one is handed back. With none stored the type list opens, and the caller adds the card.
        val hasStoredMethods = paymentMethods?.any { !it.uid.isNullOrEmpty() }
            ?: !flowbirdRepository.accountRepository.paymentMethods.isNullOrEmpty()
        if (mode == PaymentMethodInteractionMode.ADD_N_EDIT || hasStoredMethods) {
            goToFragment(
                PaymentMethodsRecyclerFragment::class.java.canonicalName,
                bundleOf("com.parkeon-mpp.androidapp.mode_edit" to mode, "payment methods" to paymentMethods)
            )
            return
        }
        goToFragment(
            PaymentTypeListFragment::class.java.canonicalName,
            BasePaymentTypeListFragment.createArguments(mode, paymentMethods)
        )
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // 40: a stored method tapped in the list while picking
        if (id == 40 && intent.getParcelableExtra<PaymentMethodInteractionMode>(KEY_MODE) != PaymentMethodInteractionMode.ADD_N_EDIT) {
            setResult(RESULT_OK, Intent().putExtra("chosen_payment_method", obj as PaymentMethodModel as Parcelable))
            finish()
        }
    }

    companion object {
        private const val KEY_MODE = "payment_methods_interaction_mode"
        private const val KEY_PAYMENT_METHODS = "payment_methods_accepted"
        const val KEY_FROM_MENU = "payment_methods_from_menu"

        fun getIntent(
            context: Context?,
            paymentMethods: List<PaymentMethodInterface>? = null,
            mode: PaymentMethodInteractionMode = PaymentMethodInteractionMode.ADD_N_PICK,
            isFromMenu: Boolean = false,
        ): Intent = Intent(context, PaymentMethodsActivity::class.java)
            .putExtra(KEY_MODE, mode as Parcelable)
            .putExtra(KEY_FROM_MENU, isFromMenu)
            .putParcelableArrayListExtra(KEY_PAYMENT_METHODS, paymentMethods?.let { ArrayList(it) })

        fun getIntent(context: Context?, interactionMode: PaymentMethodInteractionMode): Intent =
            getIntent(context, null, interactionMode)
    }
}
