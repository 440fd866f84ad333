// Stand-in for the payment SDK's session (no registry serves it): no payment is ever taken. The
// sheet answers Canceled, a saved method is never found and a confirmation answers Canceled.
package io.obrilia

import android.app.Activity
import io.obrilia.payments.paymentlauncher.PaymentResult
import io.obrilia.paymentsession.PaymentMethod
import io.obrilia.paymentsheet.PaymentSheet
import io.obrilia.paymentsheet.PaymentSheetResult

class PaymentSession(private val activity: Activity, private val publishableKey: String) {

    private var clientSecret: String? = null

    fun initPaymentSession(clientSecret: String) {
        this.clientSecret = clientSecret
    }

    fun presentPaymentSheet(configuration: PaymentSheet.Configuration, callback: (PaymentSheetResult) -> Unit) {
        callback(PaymentSheetResult.Canceled)
    }

    fun getCustomerSavedPaymentMethods(callback: (SavedPaymentMethods) -> Unit) {
        callback(SavedPaymentMethods())
    }

    class SavedPaymentMethods {
        val customerLastUsedPaymentMethodData: PaymentMethod = PaymentMethod.Error("No saved payment method")

        fun confirmWithCustomerLastUsedPaymentMethod(callback: (PaymentResult) -> Unit) {
            callback(PaymentResult.Canceled)
        }
    }
}
