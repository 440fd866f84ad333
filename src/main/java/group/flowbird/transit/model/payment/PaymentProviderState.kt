package group.flowbird.transit.model.payment

/** Who takes the payment of a basket. */
sealed class PaymentProviderState

/** The customer's own cards, through the payment system [paymentSystem]. */
data class FlowbirdPaymentProviderState(val paymentSystem: String) : PaymentProviderState()

/** The operator's own payment page (third-party service [thirdPartAdapterId]). */
data class ThirdPartyPaymentProviderState(val operatorId: String, val thirdPartAdapterId: String) : PaymentProviderState()
