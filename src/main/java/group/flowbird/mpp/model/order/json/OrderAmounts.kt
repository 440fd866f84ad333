package group.flowbird.mpp.model.order.json

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import java.math.BigDecimal

/** The amount charged, as a decimal string. */
fun ConfirmationModel.getAmount(repository: FlowbirdRepository?, paymentMethodType: PaymentMethodType?): String = amountText

/** The price of the first period, before any extension. */
fun OrderConfirmationJson.getInitialAmount(repository: FlowbirdRepository?, paymentMethodType: PaymentMethodType?): String? =
    firstOrder?.parkingTicketResponse?.totalAmount
        ?: firstParkingTicketOrder?.amount?.let { BigDecimal.valueOf(it).stripTrailingZeros().toPlainString() }

/** The price of the whole session, extensions included. */
fun OrderConfirmationJson.getFullAmount(repository: FlowbirdRepository?, paymentMethodType: PaymentMethodType?): String? =
    getAmount(repository, paymentMethodType)
