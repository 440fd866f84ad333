/*
 * Holds a chosen payment method type and PSP id, with an optional model and an interface that
 * defaults to null.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.model.order.json.PaymentMethodInterface

data class PaymentTypeSelectionData(
    val paymentType: PaymentMethodType,
    val pspId: String,
    val paymentMethodModel: PaymentMethodModel?,
    val paymentMethodInterface: PaymentMethodInterface? = null
)
