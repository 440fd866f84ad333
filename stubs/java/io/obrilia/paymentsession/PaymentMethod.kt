// Stand-in for the payment SDK's saved payment method (no registry serves it).
package io.obrilia.paymentsession

sealed class PaymentMethod {
    data class Card(
        val name: String,
        val cardScheme: String,
        val expiryDate: String,
        val cardNumber: String,
    ) : PaymentMethod()

    data class Wallet(val walletType: String) : PaymentMethod()

    data class Error(val message: String) : PaymentMethod()
}
