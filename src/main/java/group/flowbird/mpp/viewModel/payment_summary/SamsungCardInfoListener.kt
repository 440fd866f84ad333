/*
 * Decides whether Samsung Pay can become the initial payment method by matching the user's Samsung
 * Pay cards against the accepted card list. A match rebuilds the method from the order
 * confirmation with pmi, as CardChangeCallback does on true. No match, a null list or a failure
 * re-enables card change on failMode and restores the fallback method.
 */
package group.flowbird.mpp.viewModel.payment_summary

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPayHelper

class SamsungCardInfoListener internal constructor(
    private val listCardAccepted: List<*>,
    private val mode: TicketMode,
    private val viewModel: PayForParkingViewModel,
    private val pmi: PaymentMethodInterface,
    private val failMode: TicketMode,
    errorViewModel: PayForParkingViewModel,
    private val fallbackPaymentMethod: PaymentMethodModel
) : PaymentManager.CardInfoListener {
    override fun onResult(list: List<CardInfo>?) {
        var cardSelectedAvailable = false

        // Look for a Samsung Pay card whose brand is one of the accepted cards
        list?.find { details ->
            listCardAccepted.any { item ->
                val cardName = if (item is CardPayment) item.cardName else item as String
                // Accepted entries are CardPayment objects or plain names, and any other type
                // makes the cast throw. A Samsung card matches when its brand equals the brand the
                // helper gives for an accepted name.
                SamsungPayHelper.getSamsungCardBrand(cardName) == details.brand
            }
        }?.let {
            cardSelectedAvailable = true
        }


        if (cardSelectedAvailable) {
            mode.isCardChangeEnabled = viewModel.uiParams.isChangeCardOnExtensionEnabled
            val paymentMethod = viewModel.orderConfirmation
            if (paymentMethod != null) {
                val v = viewModel.mutableInitialPaymentMethod
                val customerId = viewModel.flowbirdRepository.accountRepository.currentCustomer?.customerId ?: ""
                // pmi.type must be non-null here, because !! throws otherwise.
                v.setValue(PaymentMethodModel.create(customerId, paymentMethod, pmi, mode, pmi.type!!))
            }
        } else {
            failMode.isCardChangeEnabled = true
            viewModel.mutableInitialPaymentMethod.setValue(fallbackPaymentMethod)
        }
    }

    override fun onFailure(errorCode: Int, bundle: Bundle?) {
        failMode.isCardChangeEnabled = true
        viewModel.mutableInitialPaymentMethod.setValue(fallbackPaymentMethod)
    }
}
