/*
 * Request body that carries a token's uid, payment system, optional payment method and customer,
 * and passes all four up to UpdateTokenReqModel.
 */
package group.flowbird.mpp.model.models

data class DeleteTokenReqModel(
    private val uid: String,
    private val paymentSystem: String,
    private val paymentMethod: String? = null,
    private val customer: String
) : UpdateTokenReqModel(
    uid = uid,
    paymentSystem = paymentSystem,
    paymentMethod = paymentMethod,
    customer = customer
) {
    /**
     * Builds the request from a stored payment method. pspId is used before cls for both the
     * system and the method. If both are missing, paymentSystem becomes an empty string while
     * paymentMethod stays null, and a missing uid also becomes an empty string.
     */
    constructor(
        fullCustomerId: String,
        paymentMethod: PaymentMethodModel
    ) : this(
        uid = paymentMethod.uid ?: "",
        paymentSystem = paymentMethod.data.pspId ?: paymentMethod.cls ?: "",
        paymentMethod = paymentMethod.data.pspId ?: paymentMethod.cls,
        customer = fullCustomerId
    )
}
