package group.flowbird.mpp.activities.save_payment_methods_initializers

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.SavePaymentMethodActivity
import group.flowbird.mpp.activities.SavingScreenParameters
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel

/**
 * Offers to keep a payment method that was just used to pay: opens the saving screen with the
 * options of the flow it came from; the result comes back through the given launcher.
 */
interface SavingPaymentMethodInitializer {
    val isLabelAvailable: Boolean
    val isUseForBusinessAvailable: Boolean

    fun showActivity(
        activity: ResultActivity,
        paymentMethod: PaymentMethodModel,
        confirmationModel: ConfirmationModel?,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val type = PaymentMethodType.findForPaymentMethod(paymentMethod)
        val isBusiness = activity.flowbirdRepository.accountRepository.currentCustomer?.category == CustomerCategory.BUSINESS
        val parameters = SavingScreenParameters(
            paymentMethodModel = paymentMethod,
            title = activity.getTranslatedString(R.string.cc_save_payment_method_on_success),
            description = activity.getTranslatedString(R.string.credit_card_save_policy),
            paymentMethodIconResId = type?.iconResId?.takeIf { it != 0 },
            paymentMethodTitle = paymentMethod.label ?: type?.let { activity.getTranslatedString(it.displayNameId) },
            isMakeDefaultAvailable = true,
            isUseForBusinessAvailable = isUseForBusinessAvailable && isBusiness,
            isLabelAvailable = isLabelAvailable,
        )
        launcher.launch(
            Intent(activity, SavePaymentMethodActivity::class.java)
                .putExtras(SavePaymentMethodFragment.getArguments(confirmationModel, parameters))
        )
    }
}

/** A bank card used for a parking payment. */
object ParkingSaveBankCardInit : SavingPaymentMethodInitializer {
    override val isLabelAvailable = true
    override val isUseForBusinessAvailable = true
}

/** A third-party payment service used for a parking payment. */
object ThirdPartyPspSaveInit : SavingPaymentMethodInitializer {
    override val isLabelAvailable = false
    override val isUseForBusinessAvailable = true
}

/** A bank card used for the e-wallet automatic top-up. */
object EPurseAutoTopUpSaveBankCardInit : SavingPaymentMethodInitializer {
    override val isLabelAvailable = true
    override val isUseForBusinessAvailable = false
}

/** A bank card used for an e-wallet top-up. */
object EPurseTopUpSaveBankCardInit : SavingPaymentMethodInitializer {
    override val isLabelAvailable = true
    override val isUseForBusinessAvailable = false
}
