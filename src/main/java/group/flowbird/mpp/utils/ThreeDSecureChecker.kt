package group.flowbird.mpp.utils

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.PaymentSecurityRequirement
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodModel
import java.util.Locale
import javax.inject.Inject

/**
 * Tells which check the payment provider asks for before paying with this card: the security type
 * listed for the card's brand among the accepted cards. A brand with none listed pays with 3-D Secure.
 */
class ThreeDSecureChecker(
    private val paymentMethod: PaymentMethodModel,
    private val cardTypeAccepted: List<CardPayment>,
) {
    @Inject
    lateinit var repository: FlowbirdRepository

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    val securityRequirement: PaymentSecurityRequirement
        get() {
            val brand = paymentMethod.data.cardType
            val card = cardTypeAccepted.firstOrNull { it.cardName.equals(brand, ignoreCase = true) }
            return when (card?.type?.uppercase(Locale.ROOT)) {
                "CVV" -> PaymentSecurityRequirement.CVV_UPDATE
                "AVS" -> PaymentSecurityRequirement.AVS
                else -> PaymentSecurityRequirement.THREE_D_SECURE
            }
        }
}
