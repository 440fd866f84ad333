// Stand-in for the payment SDK's confirmation result (no registry serves it).
package io.obrilia.payments.paymentlauncher

sealed class PaymentResult {
    object Completed : PaymentResult()
    object Canceled : PaymentResult()
    data class Failed(val throwable: Throwable) : PaymentResult()
}
