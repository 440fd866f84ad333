package group.flowbird.mpp.fragments.epurse

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.databinding.EpursePaymentLayoutBinding
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.paymentAccount.PaymentAccountLogoProvider

/**
 * Base of the screens that pay into the e-wallet (top-up, auto top-up): the payment method row,
 * picking a method, and amounts typed by the user.
 */
abstract class BaseEPurseTopUpFragment : BaseEPurseFragment() {

    /** The method that pays; null until the user or the defaults pick one. */
    var selectedPaymentMethod: PaymentMethodModel? = null

    @Suppress("UNCHECKED_CAST")
    private val paymentMethodLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TopUpActivityResultListener(this, 1) as androidx.activity.result.ActivityResultCallback<ActivityResult>
    )

    abstract fun getPaymentMethodContainer(): FrameLayout

    /** Pays with [selectedPaymentMethod] once the user has confirmed. */
    abstract fun paymentAction()

    fun getTopUpOrder(): OrderConfirmationJson? = viewModel.topUpOrderCreated.value

    /** The chosen method, else the default saved method that is not an e-wallet. */
    fun getDefaultPaymentMethod(): PaymentMethodModel? {
        selectedPaymentMethod?.let { return it }
        val methods = viewModel.savedPaymentMethods.value.orEmpty().filter { !it.isEPurse }
        selectedPaymentMethod = methods.firstOrNull { it.isDefault } ?: methods.firstOrNull()
        return selectedPaymentMethod
    }

    fun getPaymentMethodView(activity: FragmentActivity, order: OrderConfirmationJson?): View {
        val row = EpursePaymentLayoutBinding.inflate(LayoutInflater.from(activity), getPaymentMethodContainer(), false)
        val method = selectedPaymentMethod
        val type = PaymentMethodType.findForPaymentMethod(method)
        row.title.text = when {
            method == null -> getTranslatedString(R.string.label_choose)
            method.data.maskedPANNumber != null -> method.data.maskedPANNumber
            method.label != null -> method.label
            type != null -> getTranslatedString(type.displayNameId)
            else -> method.cls
        }
        row.icon.setImageResource(
            if (type == null || type == PaymentMethodType.BANK_CARD) PaymentAccountLogoProvider.getPSPLogoRes(method?.data?.cardType)
            else type.iconResId
        )
        row.balance.visibility = View.GONE
        row.root.setOnClickListener { choosePaymentMethod() }
        return row.root
    }

    fun insertPaymentMethodView(view: View) {
        getPaymentMethodContainer().apply {
            removeAllViews()
            addView(view)
        }
    }

    fun choosePaymentMethod() {
        paymentMethodLauncher.launch(PaymentMethodsActivity.getIntent(context, PaymentMethodInteractionMode.ADD_N_PICK))
    }

    /** Pays at once; a method that needs 3-D Secure gets its page from the confirmation. */
    fun check3dsAndPay() {
        if (selectedPaymentMethod == null) choosePaymentMethod() else paymentAction()
    }

    /** An amount typed or shown in the screen ("1,250.50", "12,5"), without its decimals. */
    fun parseAmount(text: String): Long? {
        var digits = text.filter { it.isDigit() || it == '.' || it == ',' }
        digits = if (digits.contains('.')) digits.replace(",", "") else digits.replace(',', '.')
        return digits.toBigDecimalOrNull()?.toLong()
    }

    companion object {
        /** A top-up paid in another screen: the wallet is read again. */
        @JvmStatic
        fun handleTopUpResult(fragment: BaseEPurseTopUpFragment, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return
            fragment.viewModel.accUID.value?.let { fragment.viewModel.getUpdatedEPurseData(it) }
        }

        /** The method picked in the payment methods screen. */
        @JvmStatic
        fun handlePaymentResult(fragment: BaseEPurseTopUpFragment, result: ActivityResult) {
            val data = result.data ?: return
            val method = IntentCompat.getParcelableExtra(data, "chosen_payment_method", PaymentMethodModel::class.java) ?: return
            fragment.selectedPaymentMethod = method
            fragment.viewModel.setTopUpMethod(method)
            val activity = fragment.activity ?: return
            fragment.insertPaymentMethodView(fragment.getPaymentMethodView(activity, fragment.getTopUpOrder()))
        }
    }
}
